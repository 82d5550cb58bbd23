/*
 * Shows the SD card formatting step by collecting progress and error from FormatSdCardViewModel.
 * The progress screen is always drawn, and an error UI is layered over it whenever error is
 * non-null. Session-lost errors are handed to OneTimeErrorScreen with the caller's showError.
 * Other errors show a retry sheet whose action restarts formatting and clears the error.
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
fun FormatSdCardRoute(
    navToEnableRecording: () -> Unit,
    hideBottomSheet: () -> Unit,
    setBottomSheetDismissable: (Boolean) -> Unit,
    showError: @Composable (WsError, () -> Unit) -> Unit,
    viewModel: FormatSdCardViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so ticks
    // arriving in the background are picked up on return.
    val progress by viewModel.progress.collectAsStateWithLifecycle()
    val error by viewModel.error.collectAsStateWithLifecycle()
    RecordingSetupInProgressScreen(
        progressionPercentage = progress,
        subTitle = stringResource(R.string.sdcard_activation_step2_title),
        description = stringResource(R.string.sdcard_activation_step2_subtitle),
        navToNextView = navToEnableRecording,
        hideBottomSheet = hideBottomSheet,
        setBottomSheetDismissable = setBottomSheetDismissable,
    )

    // A null error adds nothing, and the progress screen stays composed under any error UI.
    error?.let {
        if (it.isSessionLost()) {
            OneTimeErrorScreen(it, showError, hideBottomSheet)
        } else {
            // While the retry sheet is shown, back hides the bottom sheet instead of running the
            // default back action.
            BackHandler(onBack = hideBottomSheet)
            // startFormatting sets the error to null first, so this sheet leaves composition on
            // the next recomposition while the timer and request start again.
            TryAgainBottomSheet(
                titleText = stringResource(R.string.sdcard_activation_error_format_title),
                hideBottomSheet = hideBottomSheet,
                onTryAgainAction = viewModel::startFormatting,
            )
        }
    }
}
