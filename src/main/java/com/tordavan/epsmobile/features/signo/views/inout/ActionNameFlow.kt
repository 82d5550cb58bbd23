/*
 * Turns a stream of Boolean flags into action names: each true becomes the add name and each false
 * becomes the edit name.
 */
package com.tordavan.epsmobile.features.signo.views.inout

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class ActionNameFlow(private val source: Flow<Boolean>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.map {
            if (it) "AddSignoRuleInOut" else "EditSignoRuleInOut"
        }.collect(collector)
    }
}
