package com.tordavan.epsmobile.feature.temporaryabsence.navigation

import androidx.compose.runtime.Composable
import com.tordavan.epsmobile.core.model.WsError

/**
 * Error handler for the temporary-absence destinations that shows nothing.
 */
internal val temporaryAbsenceLambda: @Composable (WsError, () -> Unit) -> Unit =
    { _, _ -> }
