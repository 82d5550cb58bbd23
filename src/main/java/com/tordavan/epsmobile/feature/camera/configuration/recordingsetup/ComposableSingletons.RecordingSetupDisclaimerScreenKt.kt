/*
 * Holds reusable composable lambdas for the recording setup disclaimer screen: two button labels,
 * a preview that shows the screen in a Success(false) state with empty callbacks, and a surface
 * that wraps that preview.
 */
package com.tordavan.epsmobile.feature.camera.configuration.recordingsetup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tordavan.protection24.R

internal object `ComposableSingletons$RecordingSetupDisclaimerScreenKt` {
    /**
     * Both labels are RowScope extensions, so they fit a Material button's content slot, which
     * lays its children out in a row.
     */
    val `laterLabel`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.ihm_later))
    }

    val `continueLabel`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.global_continue))
    }

    // Preview content with no-op callbacks
    val `previewContent`: @Composable () -> Unit = {
        RecordingSetupDisclaimerScreen(
            RecordingSetupState.Success(false),
            {},
            {},
        )
    }

    val `previewSurface`: @Composable () -> Unit = {
        Surface(content = previewContent)
    }
}
