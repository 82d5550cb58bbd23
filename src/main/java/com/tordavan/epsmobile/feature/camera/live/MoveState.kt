package com.tordavan.epsmobile.feature.camera.live

/**
 * Sealed: a when over MoveState must cover all six states, including RequestToStopState.
 */
sealed interface MoveState {
    data object IdleState : MoveState
    data object MoveLoadingState : MoveState
    data object MovingState : MoveState
    data object MoveSuccessState : MoveState
    data class ErrorState(val error: Throwable) : MoveState

    data object RequestToStopState: MoveState
}
