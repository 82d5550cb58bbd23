/*
 * Message detail screen state: Loading until fetched, then MessageLoaded with the Message or Error
 * with a WsError.
 */
package com.tordavan.epsmobile.features.messages.views.detail

import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.features.messages.domain.model.Message

sealed interface DetailUiState {
    data object Loading : DetailUiState
    data class MessageLoaded(val message: Message) : DetailUiState
    data class Error(val error: WsError) : DetailUiState
}
