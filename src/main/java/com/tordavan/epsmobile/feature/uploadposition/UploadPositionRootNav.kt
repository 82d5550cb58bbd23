/*
 * Hosts the position-upload flow: a Scaffold whose top bar holds a back arrow, wrapping a NavHost
 * with an upload destination and a success destination. The upload screen moves forward by
 * navigating to "UploadPositionSuccessRoute", and the success screen returns by popping the stack.
 * The same route string drives the back arrow's choice, so the navigate call and the route check
 * must stay identical. Leaving the flow goes through the activity's back dispatcher, so its effect
 * depends on the host.
 */
package com.tordavan.epsmobile.feature.uploadposition

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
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
import com.tordavan.epsmobile.feature.uploadposition.navigation.uploadPositionScreen
import com.tordavan.epsmobile.feature.uploadposition.navigation.uploadPositionSuccessScreen
import com.tordavan.protection24.R

@Composable
fun UploadPositionRootNav(
    navController: NavHostController = rememberNavController(),
    showError: @Composable (WsError, () -> Unit) -> Unit,
    startDestination: String = "UploadPositionRoute",
) {
    // Read as state so the top bar recomposes whenever the back stack changes, letting the arrow
    // switch behaviour right after navigating to success.
    val currentDestination by navController.currentBackStackEntryAsState()
    // Null when no owner is provided in composition; the safe calls then make every exit-the-flow
    // action do nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Scaffold(
        topBar = {
            AppTopBar(
                title = stringResource(R.string.ihm_moncompte_gps_titre),
                navigationIcon = {
                    // On the success screen, back returns inside this flow; otherwise it leaves the flow
                    if(currentDestination?.destination?.route == "UploadPositionSuccessRoute")
                        IconButton(onClick = { navController.popBackStack() }) {
                            Icon(Icons.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                        }
                    else
                        IconButton(
                            onClick = {
                                onBackPressedDispatcher?.onBackPressed()
                            },
                        ) {
                            Icon(Icons.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                        }
                },
            )
        },
    ) { padding ->
        NavHost(
            navController = navController,
            startDestination = startDestination,
            modifier = Modifier.padding(padding),
        ) {
            // Success pushes the success route onto this controller, while navBack hands back to
            // the system dispatcher instead of popping this NavHost.
            uploadPositionScreen(
                navigateToSuccess = { navController.navigate("UploadPositionSuccessRoute") },
                showError = showError,
                navBack = { onBackPressedDispatcher?.onBackPressed() },
            )
            // Popping from success reveals the entry below it, which is the upload screen when
            // reached through navigateToSuccess.
            uploadPositionSuccessScreen(
                navigateBack = { navController.popBackStack() },
            )
        }
    }
}
