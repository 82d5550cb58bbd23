/*
 * Recomputes the shared no-contact flag each time the selected smartphone set changes, checking
 * the view model's emails and phone numbers.
 */
package com.tordavan.epsmobile.features.signo.views.inout

import androidx.lifecycle.MediatorLiveData
import com.tordavan.epsmobile.core.model.Smartphone

internal class AnyContactNotifSmartphonesObserver(
    private val liveData: MediatorLiveData<Boolean>,
    private val viewModel: SignoRuleInOutEditViewModel
) : Function1<Set<Smartphone>?, Unit> {
    override fun invoke(smartphones: Set<Smartphone>?) {
        // Null or empty set, null or empty emails and null or empty phones give true; any
        // non-empty one gives false.
        val z = (smartphones?.isEmpty() != false)
                && viewModel.emails.getValue().isNullOrEmpty()
                && viewModel.phoneNumbers.getValue().isNullOrEmpty()
        liveData.setValue(z)
    }
}
