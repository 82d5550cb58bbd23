/*
 * Deletion phases: Inactive when idle or done, Loading, or Error holding the WsError.
 */
package com.tordavan.epsmobile.features.messages.views.detail

import com.tordavan.epsmobile.core.model.WsError

sealed interface DeleteState {
    data object Loading : DeleteState
    data object Inactive : DeleteState
    data class Error(val error: WsError) : DeleteState
}
