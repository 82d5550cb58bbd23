/*
 * Presents a flow of database absence lists as a flow of model lists; collecting it collects the
 * source through the mapping collector, so each emission is converted as it arrives.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import com.tordavan.epsmobile.core.model.TemporaryAbsence
import com.tordavan.epsmobile.database.model.TemporaryAbsenceEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FutureAbsencesLocalMapFlow(
    private val flow: Flow<List<TemporaryAbsenceEntity>>,
) : Flow<List<TemporaryAbsence>> {
    override suspend fun collect(collector: FlowCollector<List<TemporaryAbsence>>) {
        flow.collect(FutureAbsencesLocalMapCollector(collector))
    }
}
