/*
 * Models the three outcomes of loading the bill list: still loading, loaded bills, or a WsError
 * failure.
 */
package com.tordavan.epsmobile.features.bills.views

import com.tordavan.epsmobile.core.model.Bill
import com.tordavan.epsmobile.core.model.WsError

/** Result of loading the bill list. */
internal sealed interface BillsResult {
    object Loading : BillsResult

    data class Success(val bills: List<Bill>) : BillsResult

    data class Error(val error: WsError) : BillsResult
}
