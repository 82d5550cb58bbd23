/*
 * Fetches the bill's invoice for the session, passes the response stream and file name to j1_2.k,
 * and emits the Uri it returns to the collector.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import android.net.Uri
import com.tordavan.epsmobile.core.model.Bill
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.j1_2

internal suspend fun BillsRepositoryImpl.downloadInvoice(
    collector: FlowCollector<Uri>,
    sessionId: String,
    bill: Bill,
    fileName: String
) {
    val response = api.getInvoiceView(sessionId, bill.id)

    // Save to file and emit URI
    val fileUri = j1_2.k(context, response.source().inputStream(), fileName)
    // The emit happens only after saving returns, so an exception from the request or the save
    // reaches the caller and nothing is emitted.
    collector.emit(fileUri)
}
