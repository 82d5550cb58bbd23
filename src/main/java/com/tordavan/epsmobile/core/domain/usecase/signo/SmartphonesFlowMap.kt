/*
 * Wraps the upstream smartphone list flow so that each list it emits reaches the collector sorted,
 * with the current phone first and the rest ordered by name.
 */
package com.tordavan.epsmobile.core.domain.usecase.signo

import com.tordavan.epsmobile.core.data.repository.impl.SmartphonesListFlowMap
import com.tordavan.epsmobile.core.model.Smartphone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SmartphonesFlowMap(
    private val upstream: SmartphonesListFlowMap,
) : Flow<List<Smartphone>> {
    override suspend fun collect(collector: FlowCollector<List<Smartphone>>) {
        // Each collect call wraps the given collector in a new sorting collector and starts its
        // own upstream collection.
        upstream.collect(SmartphonesFlowMapCollector(collector))
    }
}
