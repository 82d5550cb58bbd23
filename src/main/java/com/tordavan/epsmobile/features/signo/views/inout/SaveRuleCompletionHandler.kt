/*
 * Emits a success event whose message depends on the mode: the creation-finished string when
 * isCreation is true, otherwise the modification-finished string.
 */
package com.tordavan.epsmobile.features.signo.views.inout

import com.tordavan.protection24.R

internal class SaveRuleCompletionHandler(
    private val viewModel: SignoRuleInOutEditViewModel,
) {

    suspend fun notifySaved() {
        viewModel.events.emit(
            SignoRuleInOutEditViewModel.Event.GoToSuccess(
                viewModel.context.getString(
                    if (viewModel.isCreation.value) R.string.ihm_signo_termine
                    else R.string.ihm_signo_modification_termine
                )
            )
        )
    }

}
