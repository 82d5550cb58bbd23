/*
 * Supplies the two texts of the video delete dialog, a delete prompt and a deletion confirmation,
 * each as one localized string.
 */
package com.tordavan.epsmobile.feature.camera.recording

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tordavan.protection24.R

// Text content lambdas for the video delete dialog.
internal val deleteSdTextLambda: @Composable () -> Unit = {
    Text(text = stringResource(R.string.ihm_delete_sd))
}

/**
 * The string is resolved at each composition, so it follows the current locale.
 */
internal val deleteConfirmTextLambda: @Composable () -> Unit = {
    Text(text = stringResource(R.string.ihm_suppression_valid))
}
