/*
 * Recomputes a shared flag each time the emails list changes, reading phone numbers and selected
 * smartphones from the view model.
 */
package com.tordavan.epsmobile.features.signo.views.inout

import androidx.lifecycle.MediatorLiveData
import com.tordavan.epsmobile.core.model.Email

internal class AnyContactNotifEmailsObserver(
    private val liveData: MediatorLiveData<Boolean>,
    private val viewModel: SignoRuleInOutEditViewModel
) : Function1<List<Email>?, Unit> {
    override fun invoke(emails: List<Email>?) {
        // True only when all three channels are null or empty; `?.isEmpty() != false` treats a
        // null emails list the same as an empty one.
        liveData.setValue(
            (emails?.isEmpty() != false)
                    && viewModel.phoneNumbers.getValue().isNullOrEmpty()
                    && viewModel.selectedSmartphones.getValue().isNullOrEmpty()
        )
    }
}
