/*
 * Supplies preview content showing MissingInstructionsScreen with an empty callback.
 */
package com.tordavan.epsmobile.feature.loginblocker

import androidx.compose.runtime.Composable

internal val MissingInstructionsPreview: @Composable () -> Unit = {
    MissingInstructionsScreen {
        // No Op
    }
}
