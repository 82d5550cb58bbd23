/*
 * Emits the rules that fetchRules returns for a session as a single SignoList.
 */
package com.tordavan.epsmobile.features.signo.data

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun SignoRulesRepositoryImpl.collectRulesFlow(
    sessionId: String,
    collector: FlowCollector<SignoList>,
) {
    collector.emit(fetchRules(sessionId))
}
