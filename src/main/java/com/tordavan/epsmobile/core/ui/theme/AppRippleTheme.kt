/*
 * Supplies a ripple theme whose color and alpha both come from Material's default ripple rules fed
 * a fixed black content color, so only the current theme's light or dark flag changes them.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.tordavan.epsmobile.core.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Object for custom ripple theme
 */
object AppRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor() = RippleTheme.defaultRippleColor(
        contentColor = Color.Black,
        lightTheme = MaterialTheme.colors.isLight
    )

    /**
     * Alpha uses the same black color and light flag as defaultColor, keeping both consistent.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleTheme.defaultRippleAlpha(
        contentColor = Color.Black,
        lightTheme = MaterialTheme.colors.isLight
    )
}
