/*
 * Two bottom-sheet helpers: a drag handle drawn as a small rounded Surface bar, and a wrapper
 * around Material's rememberModalBottomSheetState with app defaults. The wrapper fixes only the
 * initial value, the spring stiffness and the skipping of the half-expanded state. Callers still
 * pass confirmValueChange, which by default accepts every transition.
 */
package com.tordavan.epsmobile.core.ui.component

import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The coloured bar is width by height, 32 by 4 dp by default. The 22 dp vertical padding sits
 * outside the Surface's shape, so the handle takes 48 dp of height without the bar getting any
 * bigger.
 */
@Composable
fun BottomSheetDragHandle(
    modifier: Modifier = Modifier,
    width: Dp = 32.dp,
    height: Dp = 4.dp,
    color: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.4f)
) {
    Surface(
        modifier = modifier.padding(vertical = 22.dp),
        shape = MaterialTheme.shapes.medium,
        color = color
    ) {
        Box(Modifier.size(width = width, height = height))
    }
}

// Starts hidden, skips the half-expanded state and uses a softer spring.
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun rememberModalBottomSheetState(
    confirmValueChange: (ModalBottomSheetValue) -> Boolean = { true }
): ModalBottomSheetState {
    // The fully qualified name picks Material's function rather than this wrapper of the same
    // name.
    val state: ModalBottomSheetState = androidx.compose.material.rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        animationSpec = spring(stiffness = 400f),
        confirmValueChange = confirmValueChange,
        skipHalfExpanded = true
    )
    return state
}
