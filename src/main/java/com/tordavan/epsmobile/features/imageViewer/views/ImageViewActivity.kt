/*
 * Shows the image viewer route as this activity's content. Screen errors go to the activity's
 * showError, and back navigation goes to its back dispatcher.
 */
package com.tordavan.epsmobile.features.imageViewer.views

import androidx.compose.runtime.Composable
import com.tordavan.epsmobile.features.common.views.EpsComponentActivity

open class ImageViewActivity : EpsComponentActivity() {

    @Composable
    final override fun ScreenContent() {
        ImageViewScreenRoute(
            showError = { error, onDismiss ->
                showError(error, onDismiss)
            },
            navBack = onBackPressedDispatcher::onBackPressed,
        )
    }
}
