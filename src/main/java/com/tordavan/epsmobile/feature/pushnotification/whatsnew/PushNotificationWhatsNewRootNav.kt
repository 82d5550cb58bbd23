/*
 * Hosts a three-screen what's-new flow for push notifications inside a Scaffold, with a shared top
 * bar and a NavHost driven by one NavHostController. The caller supplies the exits (navBack,
 * navigateToSigno) and the error renderer, which are handed down to each route builder. Forward
 * moves stay inside the NavHost through extension functions bound to the controller, while every
 * way out goes back to the caller. The current back-stack entry is observed so the top bar can
 * react to the active route.
 */
package com.tordavan.epsmobile.feature.pushnotification.whatsnew

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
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
import com.tordavan.epsmobile.feature.pushnotification.whatsnew.navigation.addSuccessRoute
import com.tordavan.epsmobile.feature.pushnotification.whatsnew.navigation.addTextMessagesMigrationRoute
import com.tordavan.epsmobile.feature.pushnotification.whatsnew.navigation.addWhatsNewRoute
import com.tordavan.epsmobile.feature.pushnotification.whatsnew.navigation.navigateToSuccess
import com.tordavan.epsmobile.feature.pushnotification.whatsnew.navigation.navigateToTextMessagesReplacement

import com.tordavan.protection24.R

/**
 * The default controller is remembered across recompositions, and startDestination must match a
 * route registered by one of the builders below or NavHost cannot start.
 */
@Composable
fun PushNotificationWhatsNewRootNav(
    navController: NavHostController = rememberNavController(),
    navBack: () -> Unit,
    navigateToSigno: () -> Unit,
    showError: @Composable (WsError, () -> Unit) -> Unit,
    startDestination: String = "whats_new_navigation_route"
) {
    // Read as State, so the click lambda sees the route active at click time.
    val currentDestination by navController.currentBackStackEntryAsState()
    // The Scaffold hands its inner padding to the NavHost so screens are not drawn under the top
    // bar.
    Scaffold(
        modifier = Modifier,
        topBar = {
            AppTopBar(
                title = stringResource(id = R.string.whatsnew_title),
                navigationIcon = {
                    IconButton(onClick = {
                        // Both branches leave the flow the same way
                        when (currentDestination?.destination?.route) {
                            "success_route" -> {
                                // navBack is called instead of popping navController, so the arrow
                                // leaves the whole flow even from a later screen.
                                navBack()
                            }

                            else -> {
                                navBack()
                            }
                        }
                    }) {
                        // With a null contentDescription, screen readers get no label for this
                        // button.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null
                        )
                    }
                }
            )
        },
        content = {
            NavHost(
                navController = navController,
                startDestination = startDestination,
                modifier = Modifier.padding(paddingValues = it)
            ) {
                // The controller's methods are passed as references, so screens can navigate
                // without holding the controller.
                addWhatsNewRoute(
                    navBack = navBack,
                    showError = showError,
                    navigateToTextMessagesReplacement = navController::navigateToTextMessagesReplacement,
                    navigateToSuccess = navController::navigateToSuccess
                )
                // From this screen the only forward move is to success.
                addTextMessagesMigrationRoute(
                    navBack = navBack,
                    showError = showError,
                    navigateToSuccess = navController::navigateToSuccess
                )
                // This route gets no showError, and its exits are navBack and navigateToSigno.
                addSuccessRoute(
                    navBack = navBack,
                    navigateToSigno = navigateToSigno
                )
            }
        }
    )
}
