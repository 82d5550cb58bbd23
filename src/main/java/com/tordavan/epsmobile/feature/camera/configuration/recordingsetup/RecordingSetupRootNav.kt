package com.tordavan.epsmobile.feature.camera.configuration.recordingsetup

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.feature.camera.configuration.navigation.addEnableRecordingOnMotionScreen
import com.tordavan.epsmobile.feature.camera.configuration.navigation.addFormatSdCardScreen
import com.tordavan.epsmobile.feature.camera.configuration.navigation.addRecordingSetupDisclaimerScreen
import com.tordavan.epsmobile.feature.camera.configuration.navigation.addRecordingSetupSuccessScreen
import com.tordavan.epsmobile.feature.camera.configuration.navigation.addUpdateFirmwareScreen
import com.tordavan.epsmobile.feature.camera.configuration.navigation.navigateToFormatSdCard

/**
 * This hosts the recording setup flow in its own nested NavHost, separate from the surrounding
 * navigation. Every route carries cameraId.
 */
@Composable
internal fun RecordingSetupRootNav(
    cameraId: String,
    hideBottomSheet: () -> Unit,
    setBottomSheetDismissable: (Boolean) -> Unit,
    showError: @Composable (WsError?, navAction: () -> Unit) -> Unit
) {
    // The controller is remembered only within this composition. If the sheet content leaves and
    // comes back, the flow restarts at the disclaimer.
    val navController = rememberNavController()

    // Routes are plain strings with cameraId appended. For example, a cameraId of "abc" gives the
    // start route "RecordingSetupDisclaimer/abc". Each string must match the route pattern its add
    // function registers, or navigation fails at runtime.
    NavHost(
        navController = navController,
        startDestination = "RecordingSetupDisclaimer/${cameraId}",
        builder = {
            addRecordingSetupDisclaimerScreen(
                navGraphBuilder = this,
                cameraId = cameraId,
                hideBottomSheet = hideBottomSheet,
                setBottomSheetDismissable = setBottomSheetDismissable,
                navToUpdateFirmware = { navController.navigate("UpdateFirmware/$it") },
                navToFormatSdCard = { navController.navigateToFormatSdCard(it) }
            )

            addFormatSdCardScreen(
                navGraphBuilder = this,
                hideBottomSheet = hideBottomSheet,
                navToPreviousView = { navController.navigateToFormatSdCard(cameraId) },
                setBottomSheetDismissable = setBottomSheetDismissable,
                showWebServiceError = showError
            )

            addEnableRecordingOnMotionScreen(
                navGraphBuilder = this,
                hideBottomSheet = hideBottomSheet,
                navToPreviousView = { navController.navigate("EnableRecordingOnMotion/$cameraId") },
                setBottomSheetDismissable = setBottomSheetDismissable,
                showWebServiceError = showError
            )

            addRecordingSetupSuccessScreen(
                navGraphBuilder = this,
                hideBottomSheet = hideBottomSheet,
                navToNextView = { navController.navigate("RecordingSetupSuccess/$it") },
                showWebServiceError = showError
            )

            addUpdateFirmwareScreen(
                navGraphBuilder = this,
                hideBottomSheet = hideBottomSheet
            )
        })
}
