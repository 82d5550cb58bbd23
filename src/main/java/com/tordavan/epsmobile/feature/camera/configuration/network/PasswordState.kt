/*
 * Closed set of outcomes for submitting Wi-Fi credentials: EmbeddedError marks whether the network
 * was unauthorized, while Error carries the WsError itself.
 */
package com.tordavan.epsmobile.feature.camera.configuration.network

import com.tordavan.epsmobile.core.model.WsError

sealed interface PasswordState {
    data object Idle : PasswordState

    data object Loading : PasswordState

    data class EmbeddedError(val isUnAuthorizedNetwork: Boolean = false) : PasswordState

    data class Error(val error: WsError) : PasswordState

    data object Success : PasswordState
}
