/*
 * Models the result of a save call as four sealed states: three singletons without data and Error,
 * which carries a WsError for the failure.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import com.tordavan.epsmobile.core.model.WsError

sealed interface SaveState {

    data object Idle : com.tordavan.epsmobile.feature.camera.configuration.SaveState {
        override fun toString(): String {
            return "Idle"
        }
    }

    data object Loading : com.tordavan.epsmobile.feature.camera.configuration.SaveState {
        override fun toString(): String {
            return "Loading"
        }
    }

    /**
     * Success holds no data, so nothing the save returns beyond completion is kept in this state.
     */
    data object Success : com.tordavan.epsmobile.feature.camera.configuration.SaveState {
        override fun toString(): String {
            return "Success"
        }
    }

    data class Error(val error: WsError) : com.tordavan.epsmobile.feature.camera.configuration.SaveState
}
