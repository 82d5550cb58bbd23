/*
 * Draws a horizontal progress bar from two boxes stacked inside a container that takes the
 * caller's modifier. A full-width light grey track with a faint primary-coloured border sits
 * underneath, and a secondary-coloured fill covers value percent of its width. Both layers use the
 * same height and shape, so the fill lines up with the track's rounded ends.
 */
package com.tordavan.epsmobile.core.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun LinearProgressIndicator(
    modifier: Modifier = Modifier,
    value: Int = 0,
    height: Dp = 10.dp,
    shape: Shape = RoundedCornerShape(16.dp)
) {
    Box(modifier = modifier) {
        // The track is declared first, so the fill declared after it in the Box is painted on top.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .background(
                    color = Color.LightGray,
                    shape = shape
                )
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colors.primary.copy(0.4f),
                    shape = shape
                )
        )

        // Values of 1 or less draw nothing; anything between shows at least 3 percent.
        val coercedValue = when {
            value <= 1 -> 0
            value >= 3 -> value
            else -> 3
        }

        // The width fraction is coercedValue / 100, so value 2 becomes 3 and fills 0.03 of the
        // width, while value 50 fills half.
        Box(
            modifier = Modifier
                .fillMaxWidth(coercedValue.toFloat() / 100)
                .height(height)
                .background(
                    color = MaterialTheme.colors.secondary,
                    shape = shape
                )
        )
    }
}
