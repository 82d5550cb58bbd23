/*
 * Wraps the local absences flow and passes each list it emits through a collector that drops the
 * absence whose id equals excludedId. When excludedId is null, lists pass through unchanged.
 */
package com.tordavan.epsmobile.core.domain.usecase.temporaryabsence

import com.tordavan.epsmobile.core.data.repository.impl.FutureAbsencesLocalMapFlow
import com.tordavan.epsmobile.core.model.TemporaryAbsence
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that filters locally stored temporary absences.
 */
class FutureAbsencesMap(
    private val upstream: FutureAbsencesLocalMapFlow,
    private val excludedId: Long?,
) : Flow<List<TemporaryAbsence>> {

    override suspend fun collect(collector: FlowCollector<List<TemporaryAbsence>>) {
        // Each collect call wraps the collector in a new filtering collector that carries the same
        // excludedId.
        upstream.collect(FutureAbsencesMapCollector(collector, excludedId))
    }
}
