/*
 * Models a toggle's request status as four sealed states; only Error carries data, and none holds
 * the toggle's on or off value.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import com.tordavan.epsmobile.core.model.WsError

sealed interface ToggleState {

    /**
     * Disabled is a distinct singleton from Idle, so a when must branch on each separately.
     */
    data object Disabled : com.tordavan.epsmobile.feature.camera.configuration.ToggleState {
        override fun toString(): String {
            return "Disabled"
        }
    }

    data object Idle : com.tordavan.epsmobile.feature.camera.configuration.ToggleState {
        override fun toString(): String {
            return "Idle"
        }
    }

    data object Loading : com.tordavan.epsmobile.feature.camera.configuration.ToggleState {
        override fun toString(): String {
            return "Loading"
        }
    }

    data class Error(val error: WsError) : com.tordavan.epsmobile.feature.camera.configuration.ToggleState
}
