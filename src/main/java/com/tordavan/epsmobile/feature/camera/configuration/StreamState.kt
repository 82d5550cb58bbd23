/*
 * Models obtaining a stream address as three sealed states with no Idle, so Loading is the only
 * state without data.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import com.tordavan.epsmobile.core.model.WsError

sealed interface StreamState {

    data object Loading : com.tordavan.epsmobile.feature.camera.configuration.StreamState {
        override fun toString(): String {
            return "Loading"
        }
    }

    /**
     * Holds the address as a raw String, not parsed.
     */
    data class Success(val streamingUri: String) : com.tordavan.epsmobile.feature.camera.configuration.StreamState

    data class Error(val error: WsError) : com.tordavan.epsmobile.feature.camera.configuration.StreamState
}
