package com.tordavan.epsmobile.core.ui.utils

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

/**
 * Zoom state of [zoomable]: the scale (from 1 up to baseScale), the pan offset and the size of
 * the zoomed content.
 */
class ScaledTextStyle(val baseScale: Float) {
    val scaleState = mutableFloatStateOf(1f)
    val colorState = mutableStateOf(Offset.Zero)
    val sizeState = mutableStateOf(IntSize.Zero)

    val scale: Float
        get() = scaleState.floatValue
}
