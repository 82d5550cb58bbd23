/*
 * Brand colours beyond the Material palette, built positionally in Theme.kt and read through
 * MaterialTheme.extendedColors.
 */
package com.tordavan.epsmobile.core.ui.theme

import androidx.compose.ui.graphics.Color

data class ExtendedColors(
    val primaryRed: Color,
    val primaryRedVariant: Color,
    val onPrimaryRed: Color,
    val destructiveAction: Color,
    val accent: Color,
    val warning: Color,
    val icon: Color,
    val title: Color,
    val iconGrey: Color,
    val colorOk: Color,
    val colorKo: Color
)
