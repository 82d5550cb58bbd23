/*
 * Models the outcome of fetching a Camera as four sealed states, so every when over
 * CameraLoadState must cover Idle, Loading, Success and Error.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.model.camera.Camera

sealed interface CameraLoadState {

    data object Idle : com.tordavan.epsmobile.feature.camera.configuration.CameraLoadState {
        override fun toString(): String {
            return "Idle"
        }
    }

    data object Loading : com.tordavan.epsmobile.feature.camera.configuration.CameraLoadState {
        override fun toString(): String {
            return "Loading"
        }
    }

    /**
     * Success and Error compare equal by their wrapped Camera or WsError, so two loads of an equal
     * camera yield equal states.
     */
    data class Success(val camera: Camera) : com.tordavan.epsmobile.feature.camera.configuration.CameraLoadState

    data class Error(val error: WsError) : com.tordavan.epsmobile.feature.camera.configuration.CameraLoadState
}
