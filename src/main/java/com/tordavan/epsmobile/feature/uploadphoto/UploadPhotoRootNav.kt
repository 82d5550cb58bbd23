/*
 * Builds the upload-photo flow as a Scaffold around a NavHost holding the upload screen and its
 * success screen. Both screens and the top bar share one NavHostController: the upload screen
 * moves forward through navigateToUploadPhotoSuccess, and the success screen returns through
 * popBackStack. The top bar reads the current back-stack route to choose its icon. Errors from the
 * upload screen go to the caller's showError.
 */
package com.tordavan.epsmobile.feature.uploadphoto

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.ui.component.AppTopBar
import com.tordavan.epsmobile.feature.uploadphoto.navigation.navigateToUploadPhotoSuccess
import com.tordavan.epsmobile.feature.uploadphoto.navigation.uploadPhotoScreen
import com.tordavan.epsmobile.feature.uploadphoto.navigation.uploadPhotoSuccessScreen
import com.tordavan.protection24.R

/**
 * Root navigation graph for the UploadPhoto module.
 *
 * The top bar pops back to the upload screen from the success screen and
 * otherwise leaves the flow through the back-press dispatcher.
 */
@Composable
fun UploadPhotoRootNav(
    navController: NavHostController = rememberNavController(),
    showError: @Composable (WsError, () -> Unit) -> Unit,
    startDestination: String = "UploadPhotoRoute",
) {
    // Observed as state so the top bar recomposes, and its icon can switch, each time the back
    // stack changes; before any entry exists it is null, which gives the back-arrow branch.
    val currentDestination by navController.currentBackStackEntryAsState()
    // Null when the composition provides no owner, in which case tapping the back arrow does
    // nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Scaffold(
        topBar = {
            AppTopBar(
                stringResource(R.string.ihm_moncompte_photos_titre),
                navigationIcon = {
                    val route = currentDestination?.destination?.route
                    if (route == "UploadPhotoSuccessRoute") {
                        // The route check must match the success destination's route string
                        // exactly, or the back arrow would appear there instead of the cross.
                        IconButton(
                            onClick = navController::popBackStack,
                            content = closeIconLambda,
                        )
                    } else {
                        IconButton(
                            onClick = { onBackPressedDispatcher?.onBackPressed() },
                            content = backIconLambda,
                        )
                    }
                },
            )
        },
    ) { padding ->
        NavHost(navController, startDestination, Modifier.padding(padding)) {
            // Handing in the controller's navigation as a function means the success screen is
            // pushed onto the same back stack the top bar observes.
            uploadPhotoScreen(navController::navigateToUploadPhotoSuccess, showError)
            uploadPhotoSuccessScreen(navController::popBackStack)
        }
    }
}
