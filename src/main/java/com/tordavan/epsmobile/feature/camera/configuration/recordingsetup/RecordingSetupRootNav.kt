/*
 * Hosts a nested navigation graph inside the bottom sheet that walks the user through recording
 * setup. The flow starts at a disclaimer that leads either to a firmware update or straight to SD
 * card formatting. The firmware step also ends at formatting, which goes on to enabling recording
 * on motion, and that leads to a success screen. Each step gets a lambda that navigates by a route
 * string built from a camera id. The sheet callbacks and showError are passed to the steps that
 * take them; the last two steps do not receive setBottomSheetDismissable.
 */
package com.tordavan.epsmobile.feature.camera.configuration.recordingsetup

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.feature.camera.configuration.navigation.enableRecordingOnMotionScreen
import com.tordavan.epsmobile.feature.camera.configuration.navigation.formatSdCardScreen
import com.tordavan.epsmobile.feature.camera.configuration.navigation.recordingSetupDisclaimerScreen
import com.tordavan.epsmobile.feature.camera.configuration.navigation.recordingSetupSuccessScreen
import com.tordavan.epsmobile.feature.camera.configuration.navigation.updateFirmwareScreen
import com.tordavan.epsmobile.feature.camera.configuration.navigation.navigateToFormatSdCard

@Composable
internal fun RecordingSetupRootNav(
    cameraId: String,
    hideBottomSheet: () -> Unit,
    setBottomSheetDismissable: (Boolean) -> Unit,
    showError: @Composable (WsError, navAction: () -> Unit) -> Unit
) {
    // Because the controller is created and remembered here, this graph's back stack belongs to
    // this sheet alone and survives recomposition.
    val navController = rememberNavController()

    // The start route embeds the camera id, so cameraId "A1" starts at
    // "RecordingSetupDisclaimer/A1". The disclaimer and enable steps build their next route from
    // the id they pass back ($it), while the firmware and format steps use the outer cameraId.
    NavHost(
        navController = navController,
        startDestination = "RecordingSetupDisclaimer/${cameraId}",
        builder = {
            recordingSetupDisclaimerScreen(
                cameraId = cameraId,
                hideBottomSheet = hideBottomSheet,
                setBottomSheetDismissable = setBottomSheetDismissable,
                navigateToUpdateFirmware = { navController.navigate("UpdateFirmware/$it") },
                navigateToFormatSdCard = { navController.navigateToFormatSdCard(it) }
            )

            // Each step is given the navigation to the step after it.
            updateFirmwareScreen(
                hideBottomSheet = hideBottomSheet,
                navigateToFormatSdCard = { navController.navigateToFormatSdCard(cameraId) },
                setBottomSheetDismissable = setBottomSheetDismissable,
                showError = showError
            )

            formatSdCardScreen(
                hideBottomSheet = hideBottomSheet,
                navigateToEnableRecording = { navController.navigate("EnableRecordingOnMotion/$cameraId") },
                setBottomSheetDismissable = setBottomSheetDismissable,
                showError = showError
            )

            enableRecordingOnMotionScreen(
                hideBottomSheet = hideBottomSheet,
                navigateToSuccess = { navController.navigate("RecordingSetupSuccess/$it") },
                showError = showError
            )

            recordingSetupSuccessScreen(
                hideBottomSheet = hideBottomSheet
            )
        })
}
