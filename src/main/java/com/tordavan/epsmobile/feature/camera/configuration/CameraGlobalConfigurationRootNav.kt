/*
 * Hosts the camera configuration flow in one navigation graph, where full screens render inside a
 * Scaffold with a shared top bar and bottom sheet destinations are shown by a BottomSheetNavigator
 * inside ModalBottomSheetLayout. Screens push their bar content through setupAppBar, which writes
 * the shared appBarState that the top bar reads. Sheets set canDismissBottomSheet, which the sheet
 * state consults before letting the user close a sheet. Routes are built as strings with path
 * arguments, and sheets close by popping the back stack.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import appbar.AppBarState
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.ui.component.AppTopBar
import com.tordavan.epsmobile.core.ui.component.rememberModalBottomSheetState
import com.tordavan.epsmobile.core.ui.theme.AppShapes
import com.tordavan.epsmobile.feature.camera.configuration.navigation.cameraDetailConfigurationScreen
import com.tordavan.epsmobile.feature.camera.configuration.navigation.cameraGlobalConfigurationScreen
import com.tordavan.epsmobile.feature.camera.configuration.navigation.cameraMonitoringPositionConfigurationScreen
import com.tordavan.epsmobile.feature.camera.configuration.navigation.formatSdCardBottomSheet
import com.tordavan.epsmobile.feature.camera.configuration.navigation.navigateToFormatSdCard
import com.tordavan.epsmobile.feature.camera.configuration.navigation.networkConfigurationBottomSheet
import com.tordavan.epsmobile.feature.camera.configuration.navigation.publicRecordingDeclarationBottomSheet
import com.tordavan.epsmobile.feature.camera.configuration.navigation.recordingSetupBottomSheet
import com.tordavan.protection24.R
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout

/**
 * showError is handed to every destination, and startDestination must match a route registered by
 * one of the destinations below.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterialNavigationApi::class)
@Composable
fun CameraGlobalConfigurationRootNav(
    showError: @Composable (WsError, () -> Unit) -> Unit,
    startDestination: String = "CameraGlobalConfigurationRoute"
) {
    // Bottom sheets toggle this to keep the sheet from being dismissed
    var canDismissBottomSheet by remember { mutableStateOf(true) }

    // The lambda reads the flag at call time, so while it is false the sheet rejects value changes
    // and a swipe or scrim tap leaves it open.
    val sheetState = rememberModalBottomSheetState(
        confirmValueChange = { canDismissBottomSheet }
    )

    // Remembering the navigator keeps it tied to the same sheet state across recompositions.
    // Passing it to rememberNavController lets the sheet destinations below render in
    // ModalBottomSheetLayout.
    val bottomSheetNavigator = remember { BottomSheetNavigator(sheetState) }
    val navController = rememberNavController(bottomSheetNavigator)

    // With no dispatcher owner in the composition this is null and handleBack does nothing.
    // Otherwise the press goes to whichever back callback is registered, such as the NavHost's,
    // before the activity.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val handleBack: () -> Unit = { backDispatcher?.onBackPressed() }

    val title = stringResource(id = R.string.ihm_video_surveillance)
    // Starts with the localized title and is nullable, so a screen that sets null hides the whole
    // top bar through the let below.
    var appBarState by remember { mutableStateOf<AppBarState?>(AppBarState(title = title)) }

    ModalBottomSheetLayout(
        bottomSheetNavigator = bottomSheetNavigator,
        sheetShape = AppShapes.topRoundedLarge
    ) {
        Scaffold(
            topBar = {
                appBarState?.let {
                    // Only the title and actions come from the screen; the back arrow is always
                    // the same and calls handleBack.
                    AppTopBar(
                        title = it.title,
                        navigationIcon = {
                            IconButton(onClick = handleBack) {
                                Icon(
                                    imageVector = Icons.Filled.ArrowBack,
                                    contentDescription = stringResource(R.string.ihm_back)
                                )
                            }
                        },
                        actions = it.actions
                    )
                }
            }
        ) { paddings ->
            NavHost(
                navController = navController,
                startDestination = startDestination,
                modifier = Modifier.padding(paddings)
            ) {
                // The camera id is interpolated into the path, so an id of 7 navigates to
                // "CameraDetailConfiguration/7".
                cameraGlobalConfigurationScreen(
                    navBack = handleBack,
                    navigateToCameraDetail = { navController.navigate("CameraDetailConfiguration/$it") },
                    navigateToPublicRecordingDeclaration = {
                        navController.navigate(
                            "PublicRecordingDeclarationNavigationRoute"
                        )
                    },
                    showError = showError,
                    setupAppBar = { appBarState = it }
                )

                // The network route carries two segments, so camera 3 with connection type X
                // yields "NetworkConfiguration/3/X".
                cameraDetailConfigurationScreen(
                    showError = showError,
                    navigateToFormatSdCard = navController::navigateToFormatSdCard,
                    navigateToRecordingSetup = {
                        navController.navigate("RecordingSetup/$it")
                    },
                    navigateToCameraMonitoringPosition = {
                        navController.navigate("CameraMonitoringPosition/$it")
                    },
                    navigateToNetworkConfiguration = { cameraId, cableConnectionType ->
                        navController.navigate("NetworkConfiguration/$cameraId/$cableConnectionType")
                    },
                    setupAppBar = { appBarState = it }
                )

                // The shown sheet is the top back stack entry, so popBackStack hides it. The
                // dismissable flag is shared by all sheets and is not reset here when one closes,
                // so a sheet that sets it to false should set it back.
                formatSdCardBottomSheet(
                    hideBottomSheet = navController::popBackStack,
                    setBottomSheetDismissable = { canDismissBottomSheet = it },
                    showError = showError
                )

                networkConfigurationBottomSheet(
                    hideBottomSheet = navController::popBackStack,
                    setBottomSheetDismissable = { canDismissBottomSheet = it },
                    showError = showError
                )

                recordingSetupBottomSheet(
                    hideBottomSheet = navController::popBackStack,
                    setBottomSheetDismissable = { canDismissBottomSheet = it },
                    showError = showError
                )

                // Unlike the sheets, this screen goes back through handleBack and the dispatcher
                // rather than popping the controller directly.
                cameraMonitoringPositionConfigurationScreen(
                    navBack = handleBack,
                    setupAppBar = { appBarState = it },
                    showError = showError
                )

                // navBack closes this sheet the same way hideBottomSheet closes the others, by
                // popping it off the back stack.
                publicRecordingDeclarationBottomSheet(
                    navBack = navController::popBackStack,
                    setBottomSheetDismissable = { canDismissBottomSheet = it },
                    showError = showError
                )
            }
        }
    }
}
