/*
 * Renders the delete confirmation as an alert dialog built from string resources, passing each
 * action straight to the recording player view model without holding any state of its own.
 */
package com.tordavan.epsmobile.feature.camera.recording

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tordavan.epsmobile.core.ui.component.HomirisAlertDialog
import com.tordavan.protection24.R

/**
 * Confirmation dialog shown before deleting a recorded video.
 * Dismissing or cancelling clears the confirmation; confirming deletes the video.
 */
@Composable
fun DeleteConfirmScreen(viewModel: RecordingVideoPlayerViewModel) {
        // Reused as both the dialog title and the confirm button label, so this one resource sets
        // both.
        val title = stringResource(R.string.ihm_global_supprimer)
        val cancelText = stringResource(R.string.cancel)

        HomirisAlertDialog(
            onDismissRequest = { viewModel.cancelDeleteConfirmation() },
            title = { Text(text = title) },
            confirmButtonText = title,
            confirmButtonAction = { viewModel.deleteVideo() },
            dismissButtonText = cancelText,
            dismissButtonAction = { viewModel.cancelDeleteConfirmation() },
            text = {
                Column {
                    // Stacked in a Column so the two messages show as separate lines, in this
                    // order.
                    Text(text = stringResource(R.string.recording_delete_sd_text))
                    Text(text = stringResource(R.string.recording_delete_confirm_text))
                }
            },
        )
    }
