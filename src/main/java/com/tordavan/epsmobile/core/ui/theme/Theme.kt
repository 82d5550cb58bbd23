/*
 * Builds the branded Compose theme. Four Material palettes, four matching ExtendedColors sets and
 * two animation sets are top-level values, and ApplicationTheme picks one of each from the
 * NetworkSale brand. The chosen palette goes to MaterialTheme, while the extra colours and
 * animations travel through static composition locals that the extendedColors and
 * extendedAnimations getters read. The getters return brand values only inside ApplicationTheme;
 * elsewhere they yield the locals' defaults.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.tordavan.epsmobile.core.ui.theme

import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

import com.tordavan.epsmobile.core.ui.NetworkSale
import com.tordavan.protection24.R

/**
 * Arguments are positional in lightColors order: primary, primaryVariant, secondary,
 * secondaryVariant, background, surface, error, onPrimary, onSecondary, onBackground, onSurface,
 * onError. The other three palettes use the same order.
 */
val defaultColors = lightColors(
    AppColors.primaryColor,
    AppColors.secondaryColor,
    AppColors.accentColor,
    AppColors.primaryColor,
    AppColors.lightSurface,
    AppColors.lightSurface,
    AppColors.errorColor,
    Color.White,
    Color.White,
    AppColors.neutralGrey,
    AppColors.neutralGrey,
    Color.White
)

val purpleColors = lightColors(
    AppColors.purplePrimary,
    AppColors.purpleSecondary,
    AppColors.purplePrimary,
    AppColors.purpleSecondaryVariant,
    AppColors.lightSurface,
    AppColors.lightSurface,
    AppColors.errorColor,
    Color.White,
    Color.White,
    AppColors.purpleAccent,
    AppColors.purpleAccent,
    Color.White
)

/**
 * Unlike the other palettes, red uses redPrimary as its error colour, and its primary is redAccent
 * rather than redPrimary.
 */
val redColors = lightColors(
    AppColors.redAccent,
    AppColors.redSecondary,
    AppColors.redPrimary,
    AppColors.redPrimary,
    AppColors.lightSurface,
    AppColors.lightSurface,
    AppColors.redPrimary,
    Color.White,
    Color.White,
    AppColors.redAccent,
    AppColors.redAccent,
    Color.White
)

val mintColors = lightColors(
    AppColors.mintPrimary,
    AppColors.mintSecondary,
    AppColors.mintPrimary,
    AppColors.mintPrimary,
    AppColors.lightSurface,
    AppColors.lightSurface,
    AppColors.errorColor,
    Color.White,
    Color.White,
    AppColors.mintAccent,
    AppColors.mintAccent,
    Color.White
)

/**
 * Without a provider every field is Color.Unspecified, not a brand colour. Because the local is
 * static, providing a new value recomposes the whole subtree under the provider, not only the
 * readers.
 */
val LocalExtendedColors = staticCompositionLocalOf {
    ExtendedColors(
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified
    )
}

/**
 * This follows ExtendedColors field order. Here the warning slot takes accentColor, whereas purple
 * and red use warningColor, and accent, icon and title all reuse primaryColor.
 */
val defaultExtendedColors = ExtendedColors(
    AppColors.primaryRedLight,
    AppColors.primaryRedVariantColor,
    Color.White,
    AppColors.errorColor,
    AppColors.primaryColor,
    AppColors.accentColor,
    AppColors.primaryColor,
    AppColors.primaryColor,
    AppColors.neutralGrey,
    AppColors.successColor,
    AppColors.errorColor
)

val purpleExtendedColors = ExtendedColors(
    AppColors.primaryRedLight,
    AppColors.primaryRedVariantColor,
    Color.White,
    AppColors.errorColor,
    AppColors.purplePrimary,
    AppColors.warningColor,
    AppColors.purplePrimary,
    AppColors.purpleAccent,
    AppColors.purpleAccent,
    AppColors.successColor,
    AppColors.errorColor
)

val redExtendedColors = ExtendedColors(
    AppColors.redPrimary,
    AppColors.redPrimaryVariant,
    Color.White,
    AppColors.redPrimary,
    AppColors.redPrimary,
    AppColors.warningColor,
    AppColors.redAccent,
    AppColors.redPrimary,
    AppColors.redAccent,
    AppColors.successColor,
    AppColors.redPrimary
)

/**
 * Mint reuses palette roles: colorOk is mintPrimary and colorKo is mintPrimaryVariant, while
 * destructiveAction stays errorColor.
 */
val mintExtendedColors = ExtendedColors(
    AppColors.mintPrimaryRed,
    AppColors.mintPrimaryVariant,
    Color.White,
    AppColors.errorColor,
    AppColors.mintPrimary,
    AppColors.mintWarning,
    AppColors.mintIcon,
    AppColors.mintPrimary,
    AppColors.mintIcon,
    AppColors.mintPrimary,
    AppColors.mintPrimaryVariant
)

/**
 * Without a provider all three animation ids are 0.
 */
val LocalExtendedAnimations = staticCompositionLocalOf { ExtendedAnimations(0, 0, 0) }

val MaterialTheme.extendedColors: ExtendedColors
    @Composable
    get() = LocalExtendedColors.current

val MaterialTheme.extendedAnimations: ExtendedAnimations
    @Composable
    get() = LocalExtendedAnimations.current

/**
 * Only BEO gets these; every other brand, including SEP and P24, uses defaultAnimations.
 */
val purpleExtendedAnimations = ExtendedAnimations(
    R.raw.loader_beobank,
    R.raw.notification_alert_beobank,
    R.raw.notification_phone_beobank
)

val defaultAnimations = ExtendedAnimations(
    R.raw.loader,
    R.raw.notification_alert,
    R.raw.notification_phone
)

/**
 * The brand is matched by three separate when expressions, and any brand other than SEP, BEO and
 * P24 falls through to the default palette and default extra colours. For example, P24 yields
 * mintColors and mintExtendedColors but defaultAnimations, because only BEO has its own
 * animations.
 */
@Composable
fun ApplicationTheme(brand: NetworkSale, content: @Composable () -> Unit) {
    val colors = when (brand) {
        NetworkSale.SEP -> redColors
        NetworkSale.BEO -> purpleColors
        NetworkSale.P24 -> mintColors
        else -> defaultColors
    }
    MaterialTheme(colors, AppTypography.typography, AppShapes.shapes) {
        CompositionLocalProvider(
            LocalRippleTheme provides AppRippleTheme,
            LocalExtendedColors provides when (brand) {
                NetworkSale.SEP -> redExtendedColors
                NetworkSale.BEO -> purpleExtendedColors
                NetworkSale.P24 -> mintExtendedColors
                else -> defaultExtendedColors
            },
            LocalExtendedAnimations provides when (brand) {
                NetworkSale.BEO -> purpleExtendedAnimations
                else -> defaultAnimations
            },
            LocalContentAlpha provides 1.0f
        ) {
            content()
        }
    }
}
