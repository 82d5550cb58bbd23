/*
 * Sorts every emitted list before forwarding it downstream.
 */
package com.tordavan.epsmobile.core.domain.usecase.signo

import com.tordavan.epsmobile.core.model.Smartphone
import kotlinx.coroutines.flow.FlowCollector

class SmartphonesFlowMapCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // compareBy puts false before true, so negating isThisPhone puts the current phone first;
        // for example [B, this, A] becomes [this, A, B].
        val smartphones = (value as List<Smartphone>)
            .sortedWith(compareBy({ !it.isThisPhone }, { it.name }))

        downstream.emit(smartphones as T)
    }
}
