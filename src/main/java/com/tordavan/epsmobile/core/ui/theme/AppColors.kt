/*
 * The app palette as fixed Color constants, which Theme.kt combines into brand palettes. Most are
 * built from packed ARGB Long values, and the last two use hex literals.
 */
package com.tordavan.epsmobile.core.ui.theme

import androidx.compose.ui.graphics.Color

object AppColors {

    /**
     * lightSurface serves as both background and surface in all four Material palettes.
     */
    val lightSurface: Color = Color(4294046195L)
    val lightGrey: Color = Color(4293782762L)
    val successColor: Color = Color(4283076915L)
    val warningColor: Color = Color(4293750565L)
    val errorColor: Color = Color(4293221712L)
    val primaryColor: Color = Color(4281419656L)
    val secondaryColor: Color = Color(4280037485L)
    /**
     * This is the same packed value as warningColor, but the two can't be swapped freely:
     * defaultExtendedColors uses accentColor in its warning slot, so changing this also changes
     * the default brand's warning colour.
     */
    val accentColor: Color = Color(4293750565L)
    val neutralGrey: Color = Color(4281413937L)
    val primaryRedLight: Color = Color(4293410639L)
    val primaryRedVariantColor: Color = Color(4291961359L)
    val purplePrimary: Color = Color(4283704957L)
    val purpleSecondary: Color = Color(4283244152L)
    val purpleSecondaryVariant: Color = Color(4288249269L)
    val purpleAccent: Color = Color(4283190868L)
    val redPrimary: Color = Color(4294126391L)
    val redPrimaryVariant: Color = Color(4294720076L)
    val redAccent: Color = Color(4285361777L)
    val redSecondary: Color = Color(4282532678L)
    val mintPrimary: Color = Color(4287088820L)
    val mintSecondary: Color = Color(4284652682L)
    val mintAccent: Color = Color(4284769123L)
    val mintPrimaryVariant: Color = Color(4294738038L)
    val mintPrimaryRed: Color = Color(4294813343L)
    val mintIcon: Color = Color(4286751161L)
    val mintWarning: Color = Color(4294939422L)
    val mediumGrey: Color = Color(4287137928L)
    val disabledGrey: Color = Color(4292401368L)
    val brightRed: Color = Color(4294311936L)
    val dividerColor: Color = Color(0xFFE0E0E0)
    val overlayColor: Color = Color(0x99000000)
}
