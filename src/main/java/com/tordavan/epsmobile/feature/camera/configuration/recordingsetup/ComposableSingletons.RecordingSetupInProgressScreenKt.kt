/*
 * Holds one shared label for the in-progress recording setup screen: a RowScope lambda that shows
 * the localized ihm_global_suivant string.
 */
package com.tordavan.epsmobile.feature.camera.configuration.recordingsetup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tordavan.protection24.R

internal object `ComposableSingletons$RecordingSetupInProgressScreenKt` {
    val `nextButtonLabel`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.ihm_global_suivant))
    }
}
