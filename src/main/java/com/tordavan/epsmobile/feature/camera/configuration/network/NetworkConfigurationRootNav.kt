/*
 * Builds a nested navigation graph for camera network setup: an ethernet detection screen, a Wi-Fi
 * list, Wi-Fi password entry, and success and error outcome screens. The graph owns the
 * NavController. Each screen gets only lambdas that navigate by building route strings. The caller
 * chooses the first screen through startDestination and supplies the error display and
 * sheet-dismiss actions that several screens share.
 */
package com.tordavan.epsmobile.feature.camera.configuration.network

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.feature.camera.configuration.navigation.ethernetDetectionScreen
import com.tordavan.epsmobile.feature.camera.configuration.navigation.wifiConfigurationErrorScreen
import com.tordavan.epsmobile.feature.camera.configuration.navigation.wifiConfigurationSuccessScreen
import com.tordavan.epsmobile.feature.camera.configuration.navigation.wifiListConfigurationScreen
import com.tordavan.epsmobile.feature.camera.configuration.navigation.wifiPasswordConfigurationScreen

@Composable
fun NetworkConfigurationRootNav(
    showError: @Composable (WsError, () -> Unit) -> Unit,
    hideBottomSheet: () -> Unit,
    startDestination: String,
    cameraId: String,
) {
    // Remembered so that the back stack survives recomposition instead of resetting to
    // startDestination.
    val navController = rememberNavController()
    NavHost(
        navController = navController,
        startDestination = startDestination,
    ) {
        // The Wi-Fi list callback appends its argument to the route as one path segment, without
        // encoding.
        ethernetDetectionScreen(
            cameraId = cameraId,
            hideBottomSheet = hideBottomSheet,
            navigateToWifiList = { navController.navigate("WifiListNetworkConfiguration/$it") },
        )

        // The camera id and the SSID travel as route path segments.
        wifiListConfigurationScreen(
            cameraId = cameraId,
            hideBottomSheet = hideBottomSheet,
            showError = showError,
            navigateToWifiPassword = { cameraId, ssid ->
                navController.navigate("WifiPasswordNetworkConfiguration/$cameraId/${Uri.encode(ssid)}")
            },
        )

        // navBack pops the password entry. The success and error screens are pushed on top of it.
        wifiPasswordConfigurationScreen(
            navBack = { navController.popBackStack() },
            navToSuccess = { navController.navigate("WifiConfigurationSuccess") },
            navToError = { msg -> navController.navigate("WifiConfigurationError/$msg") },
            showError = showError,
        )
        // Popping the error screen returns to the password screen beneath it, so the user can try
        // again.
        wifiConfigurationErrorScreen {
            navController.popBackStack()
        }
        // This screen receives no back-navigation callback. Its only exit is dismissing the sheet.
        wifiConfigurationSuccessScreen(
            hideBottomSheet = hideBottomSheet,
        )
    }
}
