package com.tordavan.epsmobile.features.bills.views

import com.tordavan.epsmobile.core.model.WsError

/** The state of the bill-opening (download/open) step. Distinct from [BillsResult]. */
internal sealed interface BillsUiState {
    /**
     * Ready is the initial state and is restored after a download completes or is cancelled.
     */
    object Ready : BillsUiState

    object Loading : BillsUiState

    data class Error(val error: WsError) : BillsUiState
}
