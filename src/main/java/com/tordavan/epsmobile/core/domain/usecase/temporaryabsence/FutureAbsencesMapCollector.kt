/*
 * Removes the absences whose id matches excludedId from each emitted list before forwarding it
 * downstream.
 */
package com.tordavan.epsmobile.core.domain.usecase.temporaryabsence

import com.tordavan.epsmobile.core.model.TemporaryAbsence
import kotlinx.coroutines.flow.FlowCollector

class FutureAbsencesMapCollector<T>(
    private val downstream: FlowCollector<T>,
    private val excludedId: Long?
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit(
            (value as List<TemporaryAbsence>).filterNot {
                // With excludedId null nothing is removed; with 7, every absence with id 7 is
                // dropped and the others keep their order.
                excludedId != null && it.id == excludedId
            } as T
        )
    }
}
