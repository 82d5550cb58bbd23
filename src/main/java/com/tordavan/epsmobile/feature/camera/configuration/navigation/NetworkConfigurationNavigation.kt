/*
 * Registers the camera network-configuration screens on a navigation graph, mapping each route
 * pattern and its typed arguments to a screen composable. Every move between screens goes through
 * lambdas supplied by the caller, which wires the ethernet check, Wi-Fi list, password entry and
 * the success or error result together. Route strings and argument names here must match the ones
 * used when navigating to them.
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
import com.tordavan.epsmobile.feature.camera.configuration.network.EthernetDetectionRoute
import com.tordavan.epsmobile.feature.camera.configuration.network.WifiConfigurationErrorRoute
import com.tordavan.epsmobile.feature.camera.configuration.network.WifiConfigurationSuccessRoute
import com.tordavan.epsmobile.feature.camera.configuration.network.WifiListConfigurationRoute
import com.tordavan.epsmobile.feature.camera.configuration.network.WifiPasswordConfigurationRoute

fun NavGraphBuilder.ethernetDetectionScreen(
    cameraId: String,
    hideBottomSheet: () -> Unit,
    navigateToWifiList: (String) -> Unit
) {
    composable(
        route = "EthernetNetworkConfiguration/{cameraId}",
        arguments = listOf(navArgument("cameraId") {
            type = NavType.StringType
            // When this route is opened without a cameraId segment, the argument falls back to the
            // id given when the graph was built.
            defaultValue  = cameraId
        })
    ) {
        EthernetDetectionRoute(hideBottomSheet, navigateToWifiList)
    }
}

fun NavGraphBuilder.wifiConfigurationErrorScreen(navBack: () -> Unit) {
    composable(
        route = "WifiConfigurationError/{isUnauthorizedNetwork}",
        arguments = listOf(navArgument("isUnauthorizedNetwork") {
            // The path segment is parsed as a boolean; if the back stack entry has no arguments
            // bundle, the screen receives false.
            type = NavType.BoolType
        })
    ) {backStackEntry ->
        WifiConfigurationErrorRoute(
            isUnauthorizedNetwork = backStackEntry.arguments?.getBoolean("isUnauthorizedNetwork") ?: false,
            navBack = navBack
        )
    }
}

fun NavGraphBuilder.wifiConfigurationSuccessScreen(hideBottomSheet: () -> Unit) {
    composable(route = "WifiConfigurationSuccess") {
        // Intercepts system back so it closes the sheet rather than popping this destination.
        BackHandler(onBack = hideBottomSheet)
        WifiConfigurationSuccessRoute(hideBottomSheet)
    }
}

fun NavGraphBuilder.wifiListConfigurationScreen(
    cameraId: String,
    hideBottomSheet: () -> Unit,
    showError: @Composable (WsError, () -> Unit) -> Unit,
    navigateToWifiPassword: (String, String?) -> Unit
) {
    composable(
        route = "WifiListNetworkConfiguration/{cameraId}",
        arguments = listOf(navArgument("cameraId") {
            type = NavType.StringType
            defaultValue  = cameraId
        }),
    ) {
        BackHandler(onBack = hideBottomSheet)
        // Keyed on both the lambda and cameraId, so a new wrapper is built only when either
        // changes; it binds cameraId so the list screen supplies just the SSID, which may be null.
        val wrapperNavigateToWifiPassword = remember(navigateToWifiPassword, cameraId) {
            { ssid: String? ->
                navigateToWifiPassword(cameraId, ssid)
            }
        }
        WifiListConfigurationRoute(
            navBack = hideBottomSheet,
            openWifiPassword = wrapperNavigateToWifiPassword,
            showError = showError
        )
    }
}

fun NavGraphBuilder.wifiPasswordConfigurationScreen(
    navBack: () -> Unit,
    navToSuccess: () -> Unit,
    navToError: (Boolean) -> Unit,
    showError: @Composable (WsError, () -> Unit) -> Unit

) {
    composable(
        route = "WifiPasswordNetworkConfiguration/{cameraId}/{ssid}",
        arguments = listOf(navArgument("cameraId") {
            // cameraId has no default, so this route must always be navigated to with an id.
            type = NavType.StringType
        }, navArgument("ssid") {
            type = NavType.StringType
            defaultValue  = null
            // A null default is only accepted when the argument is marked nullable, so these two
            // lines go together.
            nullable = true
        }),
    ) {
        WifiPasswordConfigurationRoute(
            navBack = navBack,
            navToSuccess = navToSuccess,
            navToError = navToError,
            showError = showError
        )
    }
}
