package com.tordavan.epsmobile.features.signo.views.inout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

internal class InitRuleCollector(
    private val viewModel: SignoRuleInOutEditViewModel
) {
    /**
     * Captures the state first, then suspends collecting non-null rules until ruleFlow completes.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.currentState = viewModel.stateProvider.get()
        viewModel.ruleFlow.filterNotNull().collect(RuleUpdateCollector(viewModel))
    }
}
