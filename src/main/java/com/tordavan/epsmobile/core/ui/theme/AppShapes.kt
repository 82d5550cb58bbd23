/*
 * Holds the app's corner shapes: a Material Shapes set with 6dp small and medium corners and
 * square large ones, plus shapes that round only the top or the bottom edge. selectShape picks one
 * for an item by where it sits in a stack.
 */
package com.tordavan.epsmobile.core.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

/**
 * Object for custom shapes
 */
object AppShapes {
    val shapes = Shapes(
        small = RoundedCornerShape(6.dp),
        medium = RoundedCornerShape(6.dp),
        large = RoundedCornerShape(0.dp),
    )

    val topRounded = RoundedCornerShape(
        topStart = 6.dp,
        topEnd = 6.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )

    val bottomRounded = RoundedCornerShape(
        topStart = 0.dp,
        topEnd = 0.dp,
        bottomEnd = 6.dp,
        bottomStart = 6.dp
    )

    val topRoundedLarge = RoundedCornerShape(
        topStart = 10.dp,
        topEnd = 10.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )


    @Composable
    fun selectShape(isTop: Boolean, isBottom: Boolean) = when {
        // A lone item, both first and last, takes the current theme's medium shape.
        isTop && isBottom -> MaterialTheme.shapes.medium
        // Checked after the combined case, so a lone item never falls into top-only.
        isTop -> topRounded
        isBottom -> bottomRounded
        else -> RectangleShape
    }
}
