package com.tordavan.epsmobile.feature.camera.live

/**
 * Sealed: a when over MoveState must cover all six states, including RequestToStop.
 */
sealed interface MoveState {
    data object Idle : MoveState
    data object Loading : MoveState
    data object Moving : MoveState
    data object Success : MoveState
    data class Error(val error: Throwable) : MoveState

    data object RequestToStop: MoveState
}
