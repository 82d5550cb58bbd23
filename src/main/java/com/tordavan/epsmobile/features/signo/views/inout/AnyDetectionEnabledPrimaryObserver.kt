/*
 * Publishes whether entry or exit detection is on whenever the entry flag changes.
 */
package com.tordavan.epsmobile.features.signo.views.inout

import androidx.lifecycle.MediatorLiveData

internal class AnyDetectionEnabledPrimaryObserver(
    private val liveData: MediatorLiveData<Boolean>,
    private val viewModel: SignoRuleInOutEditViewModel
) : Function1<Boolean?, Unit> {
    override fun invoke(isEntryEnabled: Boolean?) {
        // The input must not be null because `!!` throws on null; when entry is off, a null exit
        // flag falls back to false.
        val z = if (!isEntryEnabled!!) {
            viewModel.exitDetectionEnabled.getValue() ?: false
        } else true
        liveData.setValue(z)
    }
}
