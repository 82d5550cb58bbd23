/*
 * Recomputes the shared no-contact flag each time the phone number list changes, combining it with
 * the emails and selected smartphones currently held in the view model.
 */
package com.tordavan.epsmobile.features.signo.views.inout

import androidx.lifecycle.MediatorLiveData
import com.tordavan.epsmobile.core.model.PhoneNumber

internal class AnyContactNotifPhonesObserver(
    private val liveData: MediatorLiveData<Boolean>,
    private val viewModel: SignoRuleInOutEditViewModel
) : Function1<List<PhoneNumber>?, Unit> {
    override fun invoke(phoneNumbers: List<PhoneNumber>?) {
        // true when no contact channel is configured at all
        val z = (phoneNumbers?.isEmpty() != false)
                && viewModel.emails.getValue().isNullOrEmpty()
                && viewModel.selectedSmartphones.getValue().isNullOrEmpty()
        // A null phone list counts as empty, so null, null, null publishes true.
        liveData.setValue(z)
    }
}
