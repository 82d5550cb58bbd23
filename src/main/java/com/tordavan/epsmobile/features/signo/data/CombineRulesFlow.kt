/*
 * Combines several rule-list flows into one flow of SignoList. The file-level Suppress lets the
 * code call kotlinx's internal combineInternal. combineInternal keeps the latest value of each
 * source in an array built by CombineRulesFlowArrayFactory. Each time the sources change, it
 * passes that array to combineRulesTransform, which emits the snapshot.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.tordavan.epsmobile.features.signo.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

internal class CombineRulesFlow(private val flows: Array<out Flow<List<*>?>>) : Flow<SignoList> {
    override suspend fun collect(collector: FlowCollector<SignoList>) {
        collector.combineInternal(flows, CombineRulesFlowArrayFactory(flows)) { combineRulesTransform(it) }
    }
}
