/*
 * Holds reusable composable lambdas for the enable-recording-on-motion screen: a button label, a
 * preview that shows the screen in the Idle state with empty callbacks and an error slot that
 * draws nothing, and a surface that wraps that preview.
 */
package com.tordavan.epsmobile.feature.camera.configuration.recordingsetup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.protection24.R

internal object `ComposableSingletons$EnableRecordingOnMotionScreenKt` {
    val `nextButtonLabel`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.ihm_global_suivant))
    }

    // Preview content with no-op callbacks
    val `previewContent`: @Composable () -> Unit = {
        EnableRecordingOnMotionScreen(
            UpdateFirmwareState.Idle,
            false,
            {},
            {},
            {},
            {},
            errorContent,
        )
    }

    /**
     * previewContent reads errorContent only when its lambda runs, after the object has set this
     * field, so declaring it further down does no harm.
     */
    val `errorContent`: @Composable (WsError, () -> Unit) -> Unit = { _, _ -> }

    val `previewSurface`: @Composable () -> Unit = {
        Surface(content = previewContent)
    }
}
