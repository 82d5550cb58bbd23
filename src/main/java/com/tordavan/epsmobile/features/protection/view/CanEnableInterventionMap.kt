package com.tordavan.epsmobile.features.protection.view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collection re-collects source, emitting one Boolean per pair in the same order.
 */
class CanEnableInterventionMap(val source: Flow<Pair<Number, Number>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Maps each pair from the source to whether intervention can be enabled
        source.collect(CanEnableInterventionMapCollector(collector))
    }
}
