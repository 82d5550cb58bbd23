package com.tordavan.epsmobile.core.data.repository.impl

import com.tordavan.epsmobile.core.model.Bill
import kotlinx.coroutines.flow.FlowCollector
import app.mapper.toBill

/**
 * Fetches only when the cache is empty; any cached row skips the network entirely.
 */
internal suspend fun BillsRepositoryImpl.observeInvoices(collector: FlowCollector<List<Bill>>, sessionId: String) {
    // Emit bills from the local database or fetch them
    val bills = if (!billDao.hasAny()) {
        // No cached bills, fetch them
        fetchInvoices(sessionId)
    } else {
        // Return cached bills
        val billEntities = billDao.getAll()
        // Settings snapshot is re-read once per bill.
        billEntities.map { it.toBill(featureHelper.hasDetailedBills()) }
    }
    collector.emit(bills)
}
