/*
 * Sealed set of four preview states; only IdleState and ErrorState carry data.
 */
package com.tordavan.epsmobile.feature.camera.live

sealed interface PreviewState {
    data object LoadingState : PreviewState
    data class IdleState(val centered: Boolean) : PreviewState
    data class ErrorState(val error: Throwable) : PreviewState
    data object UnavailableState : PreviewState
}
