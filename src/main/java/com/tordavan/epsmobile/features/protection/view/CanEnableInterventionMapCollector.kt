package com.tordavan.epsmobile.features.protection.view

import kotlinx.coroutines.flow.FlowCollector

class CanEnableInterventionMapCollector(val downstream: FlowCollector<Boolean>) : FlowCollector<Pair<Number, Number>> {
    /**
     * toInt truncates first, so fractions count as zero: (0.5, 0) emits false, (0, 3) emits true.
     */
    override suspend fun emit(value: Pair<Number, Number>) {
        val (a, b) = value
        // Intervention can be enabled when either value is non-zero
        downstream.emit((b.toInt() != 0 || a.toInt() != 0))
    }
}
