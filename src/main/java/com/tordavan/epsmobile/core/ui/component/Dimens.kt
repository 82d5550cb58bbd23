/*
 * Spacing constants that all chain back to defaultPadding, which is 16 dp.
 */
package com.tordavan.epsmobile.core.ui.component

import androidx.compose.ui.unit.dp

object Dimens {

    val defaultPadding = 16.dp
    val horizontalPadding = defaultPadding
    val verticalPadding = horizontalPadding
    val itemSpacing = verticalPadding
}
