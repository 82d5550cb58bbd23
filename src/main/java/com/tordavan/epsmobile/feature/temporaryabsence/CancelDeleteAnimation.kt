package com.tordavan.epsmobile.feature.temporaryabsence

import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi

// Moves the swiped item back into its resting position.
@OptIn(ExperimentalMaterialApi::class)
internal suspend fun cancelDeleteAnimation(dismissState: DismissState) {
    // Suspends until the animation ends; cancelling the calling coroutine stops it partway.
    dismissState.animateTo(DismissValue.Default)
}
