/*
 * Hosts a two-step flow for the public recording declaration inside a full-size column topped by a
 * bottom-sheet drag handle. The form route starts the flow, and when it succeeds it pushes the
 * success route with a boolean encoded in the path. The success destination reads that boolean
 * back and passes it on with the same navBack callback the form received. Both screens log a
 * screen name for analytics each time they are composed.
 */
package com.tordavan.epsmobile.feature.camera.configuration.publicrecording

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.compose.rememberNavController

import com.tordavan.epsmobile.analytics.LogScreen
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.ui.component.BottomSheetDragHandle

@Composable
fun CameraPublicRecordingDeclarationRootNav(
    navBack: () -> Unit,
    showError: @Composable (
        errorModel: WsError,
        onRetryMethod: () -> Unit,
    ) -> Unit,
    navController: NavHostController = rememberNavController(),
) {
    // The start destination and the first composable both use this value, so they always match.
    val PUBLIC_RECORDING_DECLARATION_ROUTE = "publicRecordingDeclarationRoute"
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        BottomSheetDragHandle()
        NavHost(
            navController = navController,
            startDestination = PUBLIC_RECORDING_DECLARATION_ROUTE,
        ) {
            composable(
                route = PUBLIC_RECORDING_DECLARATION_ROUTE,
            ) {
                LogScreen(
                    screenName = "VideoCerfaEdit",
                )
                // navigateToSuccess writes the boolean into the path, so true gives
                // "publicRecordingDeclarationSuccessRoute/true", which matches the pattern of the
                // second destination.
                CameraPublicRecordingDeclarationRoute(
                    navBack,
                    showError,
                    navigateToSuccess = { isRecordingAuthorizationGranted ->
                        navController.navigate("publicRecordingDeclarationSuccessRoute/$isRecordingAuthorizationGranted")
                    },
                )
            }

            // The success screen receives whether a recording authorization was requested as a route argument
            composable(
                route = "publicRecordingDeclarationSuccessRoute/{isRecordingAuthorizationRequested}",
                arguments = listOf(
                    navArgument("isRecordingAuthorizationRequested") {
                        // BoolType parses the path segment "true" or "false" back into a Boolean.
                        type = NavType.BoolType
                    },
                ),
            ) { backStackEntry ->
                LogScreen(
                    screenName = "VideoCerfaEditSuccess",
                )
                // Comparing with true turns a missing arguments bundle into false instead of null.
                val isRecordingAuthorizationRequested =
                    backStackEntry.arguments?.getBoolean(
                        "isRecordingAuthorizationRequested",
                    ) == true
                // The caller's navBack is passed here rather than a pop on navController, so
                // finishing leaves the whole flow instead of going back to the form.
                DeclarationSuccessRoute(
                    isRecordingAuthorizationRequested,
                    navBack,
                )
            }
        }
    }
}
