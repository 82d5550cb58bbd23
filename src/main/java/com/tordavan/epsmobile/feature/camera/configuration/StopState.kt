/*
 * Models a stop request as four sealed states, matching SaveState in shape but as a separate type,
 * so a when over one cannot accept the other.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import com.tordavan.epsmobile.core.model.WsError

sealed interface StopState {

    data object Idle : com.tordavan.epsmobile.feature.camera.configuration.StopState {
        override fun toString(): String {
            return "Idle"
        }
    }

    data object Loading : com.tordavan.epsmobile.feature.camera.configuration.StopState {
        override fun toString(): String {
            return "Loading"
        }
    }

    data object Success : com.tordavan.epsmobile.feature.camera.configuration.StopState {
        override fun toString(): String {
            return "Success"
        }
    }

    /**
     * Equality compares the WsError, so a repeated identical failure gives an equal state.
     */
    data class Error(val error: WsError) : com.tordavan.epsmobile.feature.camera.configuration.StopState
}
