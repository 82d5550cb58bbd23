/*
 * Emits a delete-confirmation event holding a callback, and the rule is posted to the view model's
 * deletion trigger only when that callback runs.
 */
package com.tordavan.epsmobile.features.signo.views.inout

import com.tordavan.epsmobile.features.signo.data.model.entities.InOutRule

internal class DeleteRuleConfirmationHandler(
    private val viewModel: SignoRuleInOutEditViewModel,
    private val rule: InOutRule,
) {

    suspend fun confirm() {
        viewModel.events.emit(
            SignoRuleInOutEditViewModel.Event.ConfirmDeleteRule {
                viewModel.deletingRuleTrigger.postValue(rule)
            }
        )
    }

}
