/*
 * Lets a collector of model absences receive lists of database absences by converting each list,
 * element by element with toModel, before passing it downstream.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import app.mapper.toModel
import com.tordavan.epsmobile.core.model.TemporaryAbsence
import com.tordavan.epsmobile.database.model.TemporaryAbsenceEntity
import kotlinx.coroutines.flow.FlowCollector

class FutureAbsencesLocalMapCollector(
    private val downstream: FlowCollector<List<TemporaryAbsence>>,
) : FlowCollector<List<TemporaryAbsenceEntity>> {
    override suspend fun emit(value: List<TemporaryAbsenceEntity>) {
        downstream.emit(value.map { it.toModel() })
    }
}
