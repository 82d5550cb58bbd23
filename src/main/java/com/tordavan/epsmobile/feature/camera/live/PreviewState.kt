package com.tordavan.epsmobile.feature.camera.live

/**
 * Sealed, so a when over PreviewState must cover all four states to be exhaustive.
 */
sealed interface PreviewState {
    data object Loading : PreviewState
    data class Idle(val centered: Boolean) : PreviewState
    data class Error(val error: Throwable) : PreviewState
    data object Unavailable : PreviewState
}
