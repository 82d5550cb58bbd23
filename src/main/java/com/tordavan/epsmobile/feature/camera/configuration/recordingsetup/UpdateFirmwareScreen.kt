/*
 * Shows the firmware update step of the recording setup, driven by UpdateFirmwareViewModel. Its
 * progress percentage feeds the shared in-progress screen, and a non-null error adds an error view
 * on top of it. A lost session is handed to the caller's showError. Any other error offers a retry
 * that calls updateFirmware again, which clears the error and so removes the retry sheet.
 */
package com.tordavan.epsmobile.feature.camera.configuration.recordingsetup

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.ui.component.OneTimeErrorScreen
import com.tordavan.epsmobile.core.ui.component.TryAgainBottomSheet
import com.tordavan.protection24.R

@Composable
fun UpdateFirmwareRoute(
    navToFormatSdCard: () -> Unit,
    hideBottomSheet: () -> Unit,
    setBottomSheetDismissable: (Boolean) -> Unit,
    showError: @Composable (WsError, () -> Unit) -> Unit,
    viewModel: UpdateFirmwareViewModel = hiltViewModel(),
) {
    // Both flows are collected only while the lifecycle is at least started. Progress begins at 0
    // and the error at null.
    val progress by viewModel.progressFlow.collectAsStateWithLifecycle()
    val error by viewModel.errorFlow.collectAsStateWithLifecycle()
    RecordingSetupInProgressScreen(
        progressionPercentage = progress,
        subTitle = stringResource(R.string.sdcard_activation_step5_title),
        description = stringResource(R.string.sdcard_activation_step5_subtitle),
        navToNextView = navToFormatSdCard,
        hideBottomSheet = hideBottomSheet,
        setBottomSheetDismissable = setBottomSheetDismissable,
    )
    error?.let { wsError ->
        if (wsError.isSessionLost()) {
            OneTimeErrorScreen(
                error = wsError,
                onError = showError,
                onDismiss = hideBottomSheet,
            )
        } else {
            // While the retry sheet is shown, the system back action closes the bottom sheet.
            BackHandler(onBack = hideBottomSheet)
            TryAgainBottomSheet(
                titleText = stringResource(id = R.string.firmware_update_error_title),
                hideBottomSheet = hideBottomSheet,
                onTryAgainAction = viewModel::updateFirmware,
            )
        }
    }
}
