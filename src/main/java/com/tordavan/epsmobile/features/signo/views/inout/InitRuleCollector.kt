/*
 * Feeds each non-null rule from the view model's currentRule flow into a RuleUpdateCollector,
 * which copies the rule's fields into the view model's edit state.
 */
package com.tordavan.epsmobile.features.signo.views.inout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

internal class InitRuleCollector(
    private val viewModel: SignoRuleInOutEditViewModel
) {
    /**
     * Suspends collecting non-null rules until currentRule completes.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.currentRule.filterNotNull().collect(RuleUpdateCollector(viewModel))
    }
}
