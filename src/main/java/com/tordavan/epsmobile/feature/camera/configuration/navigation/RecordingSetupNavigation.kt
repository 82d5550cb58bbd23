/*
 * Registers the bottom-sheet destinations of a recording setup flow as Compose navigation routes.
 * The disclaimer branches on the user's opt-in choice: opting in goes to firmware update, and
 * opting out goes straight to SD card formatting. Firmware update also leads to formatting, then
 * to enabling recording on motion, and finally to a success screen. Every navigation step and all
 * sheet control go through callbacks supplied by the caller.
 */
package com.tordavan.epsmobile.feature.camera.configuration.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.feature.camera.configuration.recordingsetup.EnableRecordingOnMotionRoute
import com.tordavan.epsmobile.feature.camera.configuration.recordingsetup.FormatSdCardRoute
import com.tordavan.epsmobile.feature.camera.configuration.recordingsetup.RecordingSetupDisclaimerRoute
import com.tordavan.epsmobile.feature.camera.configuration.recordingsetup.RecordingSetupSuccessRoute
import com.tordavan.epsmobile.feature.camera.configuration.recordingsetup.UpdateFirmwareRoute

/**
 * The camera id is captured when the graph is built and is used both as the route argument's
 * default and in the opt-in callback.
 */
fun NavGraphBuilder.recordingSetupDisclaimerScreen(
    cameraId: String,
    hideBottomSheet: () -> Unit,
    setBottomSheetDismissable: (Boolean) -> Unit,
    navigateToUpdateFirmware: (deviceId: String) -> Unit,
    navigateToFormatSdCard: (deviceId: String) -> Unit
) {
    composable(
        route = "RecordingSetupDisclaimer/{cameraId}",
        arguments = listOf(
            navArgument("cameraId") {
                type = NavType.StringType
                // The default makes the argument optional, so this destination still resolves to
                // the graph's camera when no id is given in the route.
                defaultValue = cameraId
            }
        )
    ) {
        // This runs directly in composition, so the sheet is marked dismissable each time this
        // destination composes.
        setBottomSheetDismissable(true)
        // The callback is remembered with its inputs as keys, so its identity stays stable across
        // recompositions until a callback or the id changes. It uses the captured cameraId, not
        // the parsed argument.
        val onOptInResult = remember(navigateToUpdateFirmware, cameraId, navigateToFormatSdCard) {
            { isOptedIn: Boolean ->
                if (isOptedIn) {
                    navigateToUpdateFirmware(cameraId)
                } else {
                    navigateToFormatSdCard(cameraId)
                }
            }
        }
        RecordingSetupDisclaimerRoute(
            hideBottomSheet = hideBottomSheet,
            navToFirmwareUpdateOrFormatSdCard = onOptInResult
        )
    }
}

fun NavGraphBuilder.updateFirmwareScreen(
    hideBottomSheet: () -> Unit,
    navigateToFormatSdCard: () -> Unit,
    setBottomSheetDismissable: (Boolean) -> Unit,
    showError: @Composable (error: WsError, onDismiss: () -> Unit) -> Unit
) {
    composable(
        route = "UpdateFirmware/{cameraId}",
        arguments = listOf(
            navArgument("cameraId") {
                // This argument has no default, so navigation must include an id, although the
                // route shown here never reads it.
                type = NavType.StringType
            }
        )
    ) {
        UpdateFirmwareRoute(
            navToFormatSdCard = navigateToFormatSdCard,
            hideBottomSheet = hideBottomSheet,
            setBottomSheetDismissable = setBottomSheetDismissable,
            showError = showError
        )
    }
}

fun NavGraphBuilder.formatSdCardScreen(
    hideBottomSheet: () -> Unit,
    navigateToEnableRecording: () -> Unit,
    setBottomSheetDismissable: (Boolean) -> Unit,
    showError: @Composable (error: WsError, onDismiss: () -> Unit) -> Unit
) {
    composable(
        route = "FormatSdCard/{cameraId}",
        arguments = listOf(
            navArgument("cameraId") {
                type = NavType.StringType
            }
        )
    ) {
        FormatSdCardRoute(
            navToEnableRecording = navigateToEnableRecording,
            hideBottomSheet = hideBottomSheet,
            setBottomSheetDismissable = setBottomSheetDismissable,
            showError = showError
        )
    }
}

/**
 * Unlike the format and firmware steps, this step does not receive the dismissable setter.
 */
fun NavGraphBuilder.enableRecordingOnMotionScreen(
    hideBottomSheet: () -> Unit,
    navigateToSuccess: (isMotionDetectionEnabled: Boolean) -> Unit,
    showError: @Composable (error: WsError, onDismiss: () -> Unit) -> Unit
) {
    composable(
        route = "EnableRecordingOnMotion/{cameraId}",
        arguments = listOf(
            navArgument("cameraId") {
                type = NavType.StringType
            }
        )
    ) {
        // Consuming system back here hides the whole sheet instead of popping back to the
        // formatting step.
        BackHandler(onBack = hideBottomSheet)
        EnableRecordingOnMotionRoute(
            navToSuccess = navigateToSuccess,
            hideBottomSheet = hideBottomSheet,
            showError = showError
        )
    }
}

fun NavGraphBuilder.recordingSetupSuccessScreen(
    hideBottomSheet: () -> Unit
) {
    composable(
        route = "RecordingSetupSuccess/{isMotionDetectionEnabled}",
        arguments = listOf(
            navArgument("isMotionDetectionEnabled") {
                // The path segment must be a boolean such as "true" or "false" to match this
                // destination.
                this.type = NavType.BoolType
            }
        )
    ) { backStack ->
        BackHandler(onBack = hideBottomSheet)
        // The arguments bundle can be null, and a missing flag falls back to false, so the success
        // screen reports motion detection as disabled.
        RecordingSetupSuccessRoute(
            isMotionDetectionEnabled = backStack.arguments?.getBoolean("isMotionDetectionEnabled")
                ?: false,
            hideBottomSheet = hideBottomSheet
        )
    }
}
