/*
 * Exposes invoice observation and download as flows, and fetches invoices from the API into the
 * local bill table. Each flow builder hands its own collector, as first argument, to a same-named
 * helper that does the work. fetchInvoices writes the API rows to the database before mapping
 * those same entities to the returned bills.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import android.content.Context
import app.mapper.toBill
import com.tordavan.epsmobile.core.model.Bill
import network.api.EpsApiService
import com.tordavan.epsmobile.core.utils.SessionFeatureHelper
import com.tordavan.epsmobile.database.dao.BillDao
import com.tordavan.epsmobile.database.model.BillEntity
import repository.BillDownloadRepository
import android.net.Uri
import kotlinx.coroutines.flow.flow

class BillsRepositoryImpl(
    internal val api: EpsApiService,
    internal val billDao: BillDao,
    internal val featureHelper: SessionFeatureHelper,
    internal val context: Context
) : BillDownloadRepository {

    fun observeInvoices(sessionId: String) =
        flow<List<Bill>> { observeInvoices(this, sessionId) }

    override fun downloadInvoice(sessionId: String, bill: Bill, billId: String) =
        flow<Uri> { downloadInvoice(this, sessionId, bill, billId) }

    /**
     * Fetches the list of invoices from the API
     * and stores them in the local database
     */
    suspend fun fetchInvoices(sessionId: String): List<Bill> {
        // Each API label is matched to a bill type by name, ignoring case; a label with no
        // matching type becomes MONTH_SUBSCRIPTION.
        val invoices = api.getInvoices(sessionId, "0").map { infoInvoice ->
            val libelleId = BillEntity.Type.values().find { it.name.equals(infoInvoice.libelle.name, ignoreCase = true) } ?: BillEntity.Type.MONTH_SUBSCRIPTION
            BillEntity(
                id = infoInvoice.idInvoice,
                type = libelleId,
                date = infoInvoice.date,
                amount = infoInvoice.amount,
                includingVat = infoInvoice.includingVat,
                pdfAvailable = infoInvoice.pdfAvailable
            )
        }
        // Rows are stored before mapping, so a failing insert throws before any list is returned.
        billDao.insertAll(invoices)
        // The detailed-bills flag is read again for each entity while mapping.
        return invoices.map { entity -> entity.toBill(featureHelper.hasDetailedBills()) }
    }
}
