/*
 * Publishes whether entry or exit detection is on whenever the exit flag changes.
 */
package com.tordavan.epsmobile.features.signo.views.inout

import androidx.lifecycle.MediatorLiveData

internal class AnyDetectionEnabledSecondaryObserver(
    private val liveData: MediatorLiveData<Boolean>,
    private val viewModel: SignoRuleInOutEditViewModel
) : Function1<Boolean?, Unit> {
    override fun invoke(isExitEnabled: Boolean?) {
        // The input must not be null because `!!` throws on null; when exit is off, a null entry
        // flag falls back to false.
        val z = if (!isExitEnabled!!) {
            viewModel.entryDetectionEnabled.getValue() ?: false
        } else true
        liveData.setValue(z)
    }
}
