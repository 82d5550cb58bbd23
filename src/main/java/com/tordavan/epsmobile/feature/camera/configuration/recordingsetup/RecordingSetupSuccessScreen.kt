/*
 * Shows the last step of the recording setup inside a bottom sheet. A drag handle sits above a
 * padded success screen, and the title depends on whether motion detection was turned on.
 */
package com.tordavan.epsmobile.feature.camera.configuration.recordingsetup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tordavan.epsmobile.core.ui.component.BottomSheetDragHandle
import com.tordavan.epsmobile.core.ui.component.SuccessScreen
import com.tordavan.protection24.R

@Composable
fun RecordingSetupSuccessRoute(
    isMotionDetectionEnabled: Boolean,
    hideBottomSheet: () -> Unit,
) {
    Column {
        BottomSheetDragHandle()
        SuccessScreen(
            titleText =
                if (isMotionDetectionEnabled) {
                    // With motion detection on, the title reports that SD card storage is enabled.
                    stringResource(id = R.string.camera_config_sdcard_storage_enabled)
                } else {
                    // Otherwise the general SD card activation success title is shown.
                    stringResource(id = R.string.sdcard_activation_success_title)
                },
            modifier =
                Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
            hideBottomSheet = hideBottomSheet,
        )
    }
}
