/*
 * Registers the camera configuration destinations in a navigation graph and routes each one to its
 * screen or sheet composable. Three destinations are full screens and four are bottom sheets. Each
 * extension function adds one destination under a string route pattern, most of them with a
 * `cameraId` path argument, and forwards the caller's navigation, error and app bar callbacks
 * unchanged. The bottom sheets also receive `setBottomSheetDismissable` and usually
 * `hideBottomSheet`, which let the sheet content control the host sheet. `navigateToFormatSdCard`
 * builds a concrete path that matches one of these patterns.
 */
package com.tordavan.epsmobile.feature.camera.configuration.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.tordavan.epsmobile.analytics.LogScreen
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.ui.component.BottomSheetDragHandle
import com.tordavan.epsmobile.feature.camera.configuration.CameraDetailConfigurationRoute
import com.tordavan.epsmobile.feature.camera.configuration.CameraGlobalConfigurationRoute
import com.tordavan.epsmobile.feature.camera.configuration.CameraMonitoringPositionRoute
import com.tordavan.epsmobile.feature.camera.configuration.formatmemorycard.FormatSdCardRoute
import com.tordavan.epsmobile.feature.camera.configuration.network.NetworkConfigurationRootNav
import com.tordavan.epsmobile.feature.camera.configuration.publicrecording.CameraPublicRecordingDeclarationRootNav
import com.tordavan.epsmobile.feature.camera.configuration.recordingsetup.RecordingSetupRootNav
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet
import appbar.AppBarState

/**
 * Adds the global configuration screen under a fixed route with no arguments. It logs the screen
 * under the name "Video" and then hands every callback straight to
 * `CameraGlobalConfigurationRoute`.
 */
fun NavGraphBuilder.cameraGlobalConfigurationScreen(
    navBack: () -> Unit,
    navigateToCameraDetail: (cameraId: String) -> Unit,
    navigateToPublicRecordingDeclaration: () -> Unit,
    showError: @Composable (WsError, () -> Unit) -> Unit,
    setupAppBar: (AppBarState) -> Unit
) {
    composable(route = "CameraGlobalConfigurationRoute") {
        LogScreen("Video")
        CameraGlobalConfigurationRoute(
            navBack = navBack,
            navigateToCameraDetail = navigateToCameraDetail,
            navigateToPublicRecordingDeclaration = navigateToPublicRecordingDeclaration,
            showError = showError,
            setupAppBar = setupAppBar
        )
    }
}

@OptIn(ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.recordingSetupBottomSheet(
    hideBottomSheet: () -> Unit,
    setBottomSheetDismissable: (Boolean) -> Unit,
    showError: @Composable (WsError, () -> Unit) -> Unit
) {
    // The route only matches a path that includes a camera segment, and the segment is delivered
    // as a string. For example, "RecordingSetup/cam7" gives a `cameraId` of "cam7".
    bottomSheet(
        route = "RecordingSetup/{cameraId}",
        arguments = listOf(
            navArgument("cameraId") { type = NavType.StringType }
        )
    ) { backStackEntry ->
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // If the arguments bundle or the string is null, this throws instead of rendering the
            // sheet with no id. A failure here stops the sheet's composition.
            val cameraId = backStackEntry.arguments?.getString("cameraId")
                ?: throw Exception("Can't take camera id from arguments")

            RecordingSetupRootNav(
                cameraId = cameraId,
                hideBottomSheet = hideBottomSheet,
                showError = showError,
                setBottomSheetDismissable = setBottomSheetDismissable
            )
        }
    }
}

@OptIn(ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.publicRecordingDeclarationBottomSheet(
    navBack: () -> Unit,
    setBottomSheetDismissable: (Boolean) -> Unit,
    showError: @Composable (WsError, () -> Unit) -> Unit
) {
    bottomSheet(route = "PublicRecordingDeclarationNavigationRoute") {
        // This runs in the composable body, so every composition of the sheet marks it dismissable
        // again. The recording setup sheet does not call it here; it passes the setter down to
        // `RecordingSetupRootNav` instead.
        setBottomSheetDismissable(true)
        CameraPublicRecordingDeclarationRootNav(
            navBack = navBack,
            showError = showError
        )
    }
}

fun NavGraphBuilder.cameraDetailConfigurationScreen(
    showError: @Composable (WsError, () -> Unit) -> Unit,
    navigateToFormatSdCard: (String) -> Unit,
    navigateToRecordingSetup: (String) -> Unit,
    navigateToCameraMonitoringPosition: (String) -> Unit,
    navigateToNetworkConfiguration: (String, Boolean) -> Unit,
    setupAppBar: (AppBarState) -> Unit

) {
    // The `cameraId` argument is declared for this route, but this block passes no id to
    // `CameraDetailConfigurationRoute`. Each navigation lambda is passed on under a
    // "show…BottomSheet" name. The network lambda takes a String and a Boolean, which line up with
    // the two path arguments of the NetworkConfiguration sheet.
    composable(
        route = "CameraDetailConfiguration/{cameraId}",
        arguments = listOf(navArgument("cameraId") { type = NavType.StringType })
    ) {
        LogScreen("CameraLabel")
        CameraDetailConfigurationRoute(
            showError = showError,
            navigateToCameraMonitoringPosition = navigateToCameraMonitoringPosition,
            setupAppBar = setupAppBar,
            showFormatSdCardBottomSheet = navigateToFormatSdCard,
            showRecordingSetupBottomSheet = navigateToRecordingSetup,
            showNetworkConfigurationBottomSheet = navigateToNetworkConfiguration
        )
    }
}

/** Camera Monitoring Position */
fun NavGraphBuilder.cameraMonitoringPositionConfigurationScreen(
    navBack: () -> Unit,
    setupAppBar: (AppBarState?) -> Unit,
    showError: @Composable (WsError, () -> Unit) -> Unit
) {
    // Unlike the other screens registered here, this screen's `setupAppBar` accepts a null
    // `AppBarState`.
    composable(
        route = "CameraMonitoringPosition/{cameraId}",
        arguments = listOf(navArgument("cameraId") { type = NavType.StringType })
    ) {
        CameraMonitoringPositionRoute(
            navBack = navBack,
            showError = showError,
            setupAppBar = setupAppBar
        )
    }
}

/** Format SD Card */
@OptIn(ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.formatSdCardBottomSheet(
    hideBottomSheet: () -> Unit,
    setBottomSheetDismissable: (Boolean) -> Unit,
    showError: @Composable (WsError, () -> Unit) -> Unit
) {
    // The route declares a `cameraId` argument, and `FormatSdCardRoute` is called without one.
    bottomSheet(
        route = "FormatSdCard/{cameraId}",
        arguments = listOf(
            navArgument("cameraId") { type = NavType.StringType }
        )
    ) {
        FormatSdCardRoute(
            showError = showError,
            hideBottomSheet = hideBottomSheet,
            setBottomSheetDismissable = setBottomSheetDismissable
        )
    }
}

/**
 * Puts the id into the path exactly as given, so "cam42" becomes "FormatSdCard/cam42". That path
 * matches the pattern registered in `formatSdCardBottomSheet`.
 */
fun NavController.navigateToFormatSdCard(cameraId: String) {
    navigate("FormatSdCard/$cameraId")
}

@OptIn(ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.networkConfigurationBottomSheet(
    hideBottomSheet: () -> Unit,
    setBottomSheetDismissable: (Boolean) -> Unit,
    showError: @Composable (WsError, () -> Unit) -> Unit
) {
    // Both values come from path segments, and `isEthernetOk` is parsed as a Boolean. For example,
    // "NetworkConfiguration/cam1/true" gives `cameraId` "cam1" and `isEthernetOk` true.
    bottomSheet(
        route = "NetworkConfiguration/{cameraId}/{isEthernetOk}",
        arguments = listOf(
            navArgument("cameraId") { type = NavType.StringType },
            navArgument("isEthernetOk") { type = NavType.BoolType }
        )
    ) { backStackEntry ->
        setBottomSheetDismissable(true)
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The drag handle is the first item in the top-aligned column, so it sits above the
            // nested navigation content.
            BottomSheetDragHandle()

            // The subject is a nullable Boolean, so only true chooses the Ethernet screen. Both
            // false and a null arguments bundle fall through to the Wi-Fi list. The chosen string
            // is a route pattern that still holds the literal "{cameraId}" placeholder; the real
            // id is passed separately below.
            val startScreen = when (backStackEntry.arguments?.getBoolean("isEthernetOk")) {
                true -> "EthernetNetworkConfiguration/{cameraId}"
                else -> "WifiListNetworkConfiguration/{cameraId}"
            }
            val cameraId = backStackEntry.arguments?.getString("cameraId")
                ?: throw Exception("Can't take camera id from arguments")

            // The nested navigation starts at the screen chosen above and receives the camera id.
            // Only `hideBottomSheet` is passed on, because this sheet has already set itself
            // dismissable.
            NetworkConfigurationRootNav(
                showError = showError,
                hideBottomSheet = hideBottomSheet,
                startDestination = startScreen,
                cameraId = cameraId
            )
        }
    }
}
