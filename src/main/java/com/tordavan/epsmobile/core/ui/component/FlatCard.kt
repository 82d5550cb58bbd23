/*
 * Wraps the Material Card with flat defaults: a white background, no elevation and a thin border
 * in the theme's primary color at 30% alpha. The clickable overload uses the clickable Card when
 * onClick is given. Otherwise it hands its styling arguments to the plain overload, so both share
 * the same look.
 */
package com.tordavan.epsmobile.core.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * contentColor is derived from backgroundColor by default, so a caller that passes only a new
 * background still gets a matching content color. Passing null for border removes the outline.
 */
@Composable
fun FlatCard(
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.medium,
    backgroundColor: Color = Color.White,
    contentColor: Color = contentColorFor(backgroundColor),
    border: BorderStroke? = BorderStroke(1.dp, MaterialTheme.colors.primary.copy(alpha = 0.3f)),
    elevation: Dp = 0.dp,
    content: @Composable () -> Unit
) {
    Card(
        modifier = modifier,
        shape = shape,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation,
        border = border,
        content = content
    )
}

/**
 * interactionSource is remembered at the call site, so press state survives recomposition. enabled
 * and interactionSource only take effect when onClick is non-null, because the fallback call does
 * not pass them on.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FlatCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.medium,
    backgroundColor: Color = Color.White,
    contentColor: Color = contentColorFor(backgroundColor),
    border: BorderStroke? = BorderStroke(1.dp, MaterialTheme.colors.primary.copy(alpha = 0.3f)),
    elevation: Dp = 0.dp,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit
) {
    // Without a click handler this falls back to the plain card
    onClick?.let {

        // let returns Unit here, which is non-null, so the elvis branch runs only when onClick
        // itself is null.
        Card(
            onClick = onClick,
            modifier = modifier,
            shape = shape,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            elevation = elevation,
            border = border,
            interactionSource = interactionSource,
            enabled = enabled,
            content = content
        )
    } ?: FlatCard(
        modifier = modifier,
        shape = shape,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation,
        border = border,
        content = content
    )
}
