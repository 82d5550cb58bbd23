/*
 * Models a camera movement as six sealed states; a when over MovementState must handle all six,
 * including RequestToStop alongside Moving and Success.
 */
package com.tordavan.epsmobile.feature.camera.configuration

sealed interface MovementState {

    data object Idle : com.tordavan.epsmobile.feature.camera.configuration.MovementState {
        override fun toString(): String {
            return "Idle"
        }
    }

    data object Loading : com.tordavan.epsmobile.feature.camera.configuration.MovementState {
        override fun toString(): String {
            return "Loading"
        }
    }

    data object RequestToStop : com.tordavan.epsmobile.feature.camera.configuration.MovementState {
        override fun toString(): String {
            return "RequestToStop"
        }
    }

    data object Success : com.tordavan.epsmobile.feature.camera.configuration.MovementState {
        override fun toString(): String {
            return "Success"
        }
    }

    data object Moving : com.tordavan.epsmobile.feature.camera.configuration.MovementState {
        override fun toString(): String {
            return "Moving"
        }
    }

    /**
     * Unlike the other state types here, the error is any Throwable, so it can carry failures that
     * are not a WsError; equality compares that Throwable.
     */
    data class Error(val error: Throwable) : com.tordavan.epsmobile.feature.camera.configuration.MovementState
}
