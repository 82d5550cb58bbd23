/*
 * Wires the security-code feature into a Compose navigation graph: route constants, NavController
 * helpers that build concrete routes, and NavGraphBuilder extensions that register the list, edit
 * and success destinations. Each registration logs a screen name through LogScreen and forwards
 * the caller's callbacks to its route composable. The edit route carries a SecurityCode.Type name
 * and the success route carries a title string as path segments. The route patterns registered
 * here and the strings built by the helpers must stay in step.
 */
package com.tordavan.epsmobile.feature.securitycode.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.tordavan.epsmobile.analytics.LogScreen
import com.tordavan.epsmobile.core.model.SecurityCode
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.feature.securitycode.SecurityCodeEditRoute
import com.tordavan.epsmobile.feature.securitycode.SecurityCodeListRoute
import com.tordavan.epsmobile.feature.securitycode.SecurityCodeSuccessRoute

const val SECURITY_CODE_LIST_ROUTE = "SecurityCodeListRoute"
const val SECURITY_CODE_EDIT_ROUTE = "SecurityCodeEditRoute"
const val SECURITY_CODE_EDIT_TYPE_ARG = "securityCodeTypeArg"

const val SECURITY_CODE_SUCCESS_ROUTE = "SecurityCodeSuccessRoute"
const val SECURITY_CODE_SUCCESS_TITLE = "titleSuccessArg"

fun NavController.navigateToSecurityCodeSuccess(title: String) {
    // Skip when the success screen is already shown; otherwise pop back to the list first
    if (currentDestination?.route != "$SECURITY_CODE_SUCCESS_ROUTE/{$SECURITY_CODE_SUCCESS_TITLE}") {
        navigate(route = "$SECURITY_CODE_SUCCESS_ROUTE/${title}") {
            // popUpTo without inclusive keeps the list destination and removes everything above
            // it, such as the edit screen, so going back from success lands on the list.
            popUpTo(SECURITY_CODE_LIST_ROUTE)
        }
    }
}

fun NavController.navigateToSecurityCodeEdit(securityCode: SecurityCode) {
    // Only the enum name of the code's type fills the {securityCodeTypeArg} segment; the rest of
    // the SecurityCode is not passed.
    navigate(route = "$SECURITY_CODE_EDIT_ROUTE/${securityCode.type.name}")
}

fun NavGraphBuilder.securityCodeListScreen(
    canShowDescription: () -> Boolean,
    needBiometricConfirmation: Boolean,
    navigateToSecurityCodeEdit: (SecurityCode) -> Unit,
    navigateToBiometric: (String, () -> Unit) -> Unit,
    showError: @Composable (WsError, () -> Unit) -> Unit,
    navBack: () -> Unit
) {
    composable(
        route = SECURITY_CODE_LIST_ROUTE
    ) {
        LogScreen("SecurityCodeList")
        SecurityCodeListRoute(
            canShowDescription = canShowDescription,
            needBiometricConfirmation = needBiometricConfirmation,
            navigateToSecurityCodeEdit = navigateToSecurityCodeEdit,
            navigateToBiometric = navigateToBiometric,
            showError = showError,
            navBack = navBack
        )
    }
}

fun NavGraphBuilder.securityCodeEditScreen(
    navBack: () -> Unit,
    navigateToSecurityCodeSuccess: (String) -> Unit,
    showError: @Composable (WsError, () -> Unit) -> Unit
) {
    composable(
        route = "$SECURITY_CODE_EDIT_ROUTE/{$SECURITY_CODE_EDIT_TYPE_ARG}",
        arguments = listOf(
            navArgument(SECURITY_CODE_EDIT_TYPE_ARG) { type = NavType.StringType }
        )
    ) {
        LogScreen("SecurityCodeEdit")
        SecurityCodeEditRoute(
            navigateToSecurityCodeSuccess = navigateToSecurityCodeSuccess,
            showError = showError,
            navBack = navBack
        )
    }
}

fun NavGraphBuilder.securityCodeSuccessScreen(
    navigateBack: () -> Unit
) {
    composable(
        route = "$SECURITY_CODE_SUCCESS_ROUTE/{$SECURITY_CODE_SUCCESS_TITLE}",
        arguments = listOf(
            navArgument(SECURITY_CODE_SUCCESS_TITLE) { type = NavType.StringType }
        )
    ) {
        LogScreen("SecurityCodeEditSuccess")
        SecurityCodeSuccessRoute(
            title = it.arguments?.getString(SECURITY_CODE_SUCCESS_TITLE, "") ?: "",
            navigateBack = navigateBack
        )
    }
}
