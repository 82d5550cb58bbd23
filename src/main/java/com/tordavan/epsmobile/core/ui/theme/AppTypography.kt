/*
 * Builds the app's text styles once by copying Material's default styles and changing only size,
 * weight or letter spacing on six of them, with sans-serif as the default family; other styles
 * keep Material's defaults.
 */
package com.tordavan.epsmobile.core.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Object for custom typography
 */
object AppTypography {
    /**
     * run keeps the intermediate values local, and the result is computed once with the object.
     */
    val typography = run {
        // Material's default styles serve as the base for the overrides below
        val defaultTypography = Typography()

        val defaultHeadline3 = defaultTypography.h3
        val defaultHeadline4 = defaultTypography.h4
        val defaultHeadline5 = defaultTypography.h5
        val defaultSubtitle1 = defaultTypography.subtitle1
        val defaultBody1 = defaultTypography.body1
        val defaultButton = defaultTypography.button

        // Styles that set no font family of their own pick up defaultFontFamily, and these copies
        // set none.
        Typography(
            defaultFontFamily = FontFamily.SansSerif,
            h3 = defaultHeadline3.copy(fontSize = 32.sp),
            h4 = defaultHeadline4.copy(fontSize = 26.sp, letterSpacing = 0.sp),
            h5 = defaultHeadline5.copy(fontSize = 22.sp, fontWeight = FontWeight.Medium),
            subtitle1 = defaultSubtitle1.copy(fontWeight = FontWeight.Medium),
            body1 = defaultBody1.copy(letterSpacing = 0.25.sp),
            button = defaultButton.copy(fontSize = 18.sp, letterSpacing = 0.sp),
        )
    }
}
