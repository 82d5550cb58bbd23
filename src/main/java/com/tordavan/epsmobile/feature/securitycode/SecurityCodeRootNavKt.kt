/*
 * Shows the security code flow of list, edit and success screens inside one Scaffold whose top bar
 * follows the current navigation route. The caller supplies the error UI, the biometric or
 * device-security launcher and the description check, and these are handed down to the screen
 * builders. The list screen moves forward to edit and edit moves to success through the shared
 * navController, while the success screen returns straight to the list.
 */
package com.tordavan.epsmobile.feature.securitycode

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.ui.component.AppTopBar as mainTopAppBar
import com.tordavan.epsmobile.feature.securitycode.navigation.navigateToSecurityCodeEdit
import com.tordavan.epsmobile.feature.securitycode.navigation.navigateToSecurityCodeSuccess
import com.tordavan.epsmobile.feature.securitycode.navigation.securityCodeEditScreen
import com.tordavan.epsmobile.feature.securitycode.navigation.securityCodeListScreen
import com.tordavan.epsmobile.feature.securitycode.navigation.securityCodeSuccessScreen
import com.tordavan.protection24.R

@Composable
fun SecurityCodeRootNav(
    canShowDescription: () -> Boolean,
    needBiometricConfirmation: Boolean,
    navController: NavHostController = rememberNavController(),
    showError: (@Composable (WsError, () -> Unit) -> Unit),
    startDeviceSecurityOrBiometricActivity: (String, () -> Unit) -> Unit,
    startDestination: String = "SecurityCodeListRoute"
) {
    // Reading the back stack as State recomposes the top bar whenever the destination changes, so
    // the title and icon follow navigation.
    val currentNavBackStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = currentNavBackStackEntry?.destination
    // Null when no dispatcher owner is provided, and every back call through it then does nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    Scaffold(
        topBar = {
            mainTopAppBar(
                title = when {
                    // The title changes only when the route equals this exact pattern string;
                    // list, success, an unmatched route and a null destination all get the default
                    // title.
                    currentDestination?.route == "SecurityCodeEditRoute/{securityCodeTypeArg}" -> stringResource(id = R.string.ihm_global_modification)
                    else -> stringResource(id = R.string.security_codes)
                },
                navigationIcon = {
                    if (currentDestination?.route == "SecurityCodeSuccessRoute/{titleSuccessArg}")
                        IconButton(onClick = { navController.popBackStack() }) {
                            // On the success screen the arrow pops a single entry, for example
                            // from [list, edit, success] to [list, edit].
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = "Localized description"
                            )
                        } else IconButton(onClick = { onBackPressedDispatcher?.onBackPressed() }) {
                        // Every other screen shows a close icon that goes through the dispatcher,
                        // the same path as the system back press, so registered back callbacks
                        // handle it.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_close_24),
                            contentDescription = stringResource(id = R.string.content_description_close)
                        )
                    }
                }
            )
        }
    ) { innerPadding ->
        NavHost(
            navController = navController,
            startDestination = startDestination,
            modifier = Modifier.padding(innerPadding)
        ) {
            // Back from the list goes through the dispatcher, not through navController.
            securityCodeListScreen(canShowDescription = canShowDescription,
                needBiometricConfirmation = needBiometricConfirmation,
                navigateToSecurityCodeEdit = navController::navigateToSecurityCodeEdit,
                navigateToBiometric = startDeviceSecurityOrBiometricActivity,
                showError = showError,
                navBack =  {
                    onBackPressedDispatcher?.onBackPressed()
                })

            // Back from edit pops one entry off the stack.
            securityCodeEditScreen(navBack = { navController.popBackStack() },
                navigateToSecurityCodeSuccess = navController::navigateToSecurityCodeSuccess,
                showError = showError)

            // With inclusive false the list entry stays, so [list, edit, success] becomes [list];
            // if the list route is not on the stack, nothing is popped.
            securityCodeSuccessScreen(
                navigateBack = {
                    navController.popBackStack("SecurityCodeListRoute", inclusive = false)
                }
            )
        }
    }
}
