/*
 * Renders the upload photo navigation graph as this activity's Compose content inside the shared
 * base activity.
 */
package com.tordavan.epsmobile.features.uploadphoto

import androidx.compose.runtime.Composable
import com.tordavan.epsmobile.feature.uploadphoto.UploadPhotoRootNav

class UploadPhotoActivity : UploadPhotoBaseActivity() {
    @Composable
    override fun ScreenContent() {
        // Screens report errors through the inherited showError, passing along their own dismiss
        // handler.
        UploadPhotoRootNav(
            showError = { error, onDismiss ->
                showError(
                    error,
                    onDismiss
                )
            },
        )
    }
}
