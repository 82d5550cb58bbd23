/*
 * Makes content pinch-zoomable and draggable, with its state held in the ScaledTextStyle from
 * rememberZoomState. Each gesture limits the scale to between 1 and baseScale and stores a clamped
 * offset in colorState. A size listener records the layout size in sizeState and clamps the offset
 * again. The graphics layer then draws the content with that scale and offset.
 */
package com.tordavan.epsmobile.core.ui.utils

import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize

@Composable
fun rememberZoomState() = remember { ScaledTextStyle(4f) }

// Keeps the offset inside the area the scaled content may be moved in.
fun Offset.coerceOffset(size: IntSize, scale: Float): Offset {
    require(scale >= 1) { "cannot coerce with scale < 1" }
    val x = this.x
    val y = this.y

    // Example: width 200 and scale 3 give a range of -200 to 200, and scale 1 gives 0 to 0, so
    // unzoomed content cannot move; width / 2 is integer division.
    val newX = x.coerceIn((size.width / 2 * (1 - scale)), (size.width / 2 * (scale - 1)))
    val newY = y.coerceIn((size.height / 2 * (1 - scale)), (size.height / 2 * (scale - 1)))

    return Offset(newX, newY)
}

fun Modifier.zoomable(
    state: ScaledTextStyle
): Modifier = composed {
    val transformableState = rememberTransformableState { zoomChange, offsetChange, _ ->
        state.scaleState.floatValue = (state.scale * zoomChange).coerceIn(1f, state.baseScale)
        // The pan is multiplied by the new scale and then clamped against the current size.
        val newOffset = (state.colorState.value + offsetChange * state.scale).coerceOffset(state.sizeState.value, state.scale)
        state.colorState.value = newOffset
    }
    then(
        clip(RectangleShape)
            .onSizeChanged { size ->
                state.sizeState.value = size
                // The limits depend on size, so an offset that was valid for the old bounds is
                // clamped again here.
                state.colorState.value = state.colorState.value.coerceOffset(state.sizeState.value, state.scale)
            }
            .graphicsLayer {
                this.scaleX = state.scale
                this.scaleY = state.scale
                this.translationX = state.colorState.value.x
                this.translationY = state.colorState.value.y
                this.clip = true
            }
            .transformable(transformableState)
    )
}
