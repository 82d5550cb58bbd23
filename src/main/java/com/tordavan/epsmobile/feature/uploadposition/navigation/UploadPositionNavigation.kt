/*
 * Registers the upload-position screen and its success screen on a navigation graph. Each
 * destination logs a screen view and then renders its route composable. The caller supplies every
 * navigation and error callback.
 */
package com.tordavan.epsmobile.feature.uploadposition.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.tordavan.epsmobile.analytics.LogScreen
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.feature.uploadposition.UploadPositionRoute
import com.tordavan.epsmobile.feature.uploadposition.UploadPositionSuccessRoute

fun NavGraphBuilder.uploadPositionScreen(
    navigateToSuccess: () -> Unit,
    showError: @Composable (error: WsError, onDismiss: () -> Unit) -> Unit,
    navBack: () -> Unit
) {
    // Callers must navigate to exactly this string to open the upload screen.
    composable("UploadPositionRoute") {
        LogScreen("GPSUpload")
        UploadPositionRoute(
            navigateToSuccess = navigateToSuccess,
            showError = showError,
            navBack = navBack
        )
    }
}

fun NavGraphBuilder.uploadPositionSuccessScreen(
    navigateBack: () -> Unit,
) {
    // Callers must navigate to exactly this string to open the success screen.
    composable("UploadPositionSuccessRoute") {
        LogScreen("GPSUploadSuccess")
        UploadPositionSuccessRoute(navigateBack)
    }
}
