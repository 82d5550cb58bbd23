/*
 * Renders the upload position navigation graph as this activity's Compose content inside the
 * shared base activity.
 */
package com.tordavan.epsmobile.features.uploadposition

import androidx.compose.runtime.Composable
import com.tordavan.epsmobile.feature.uploadposition.UploadPositionRootNav

class UploadPositionActivity : UploadPositionBaseActivity() {
    @Composable
    override fun ScreenContent() {
        // Error callbacks from the screens go to the inherited showError, so they reuse the
        // activity's error display.
        UploadPositionRootNav(
            showError = { error, onDismiss ->
                showError(
                    error,
                    onDismiss
                )
            },
        )
    }
}
