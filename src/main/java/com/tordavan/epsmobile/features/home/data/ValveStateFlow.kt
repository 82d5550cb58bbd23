/*
 * Maps each emitted homepage to its valve state, one emission per upstream value. Each collect
 * subscribes to the upstream anew.
 */
package com.tordavan.epsmobile.features.home.data

import com.tordavan.epsmobile.features.home.data.model.HomepageResponse
import com.tordavan.epsmobile.features.home.data.model.ValveStateResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValveStateFlow(
    private val upstream: Flow<HomepageResponse?>
): Flow<ValveStateResponse?> {

    override suspend fun collect(collector: FlowCollector<ValveStateResponse?>) {
        upstream.collect { response ->
            val valveState = response?.systemLastState?.valveState
            collector.emit(valveState)
        }
    }
}
