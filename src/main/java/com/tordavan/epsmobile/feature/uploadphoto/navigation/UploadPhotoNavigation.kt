/*
 * Registers the photo-upload screen and its success screen in a navigation graph under fixed
 * string routes. Each screen is logged under its own analytics name when composed, and error
 * display and onward navigation come in as caller-supplied callbacks.
 */
package com.tordavan.epsmobile.feature.uploadphoto.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.tordavan.epsmobile.analytics.LogScreen
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.feature.uploadphoto.UploadPhotoRoute
import com.tordavan.epsmobile.feature.uploadphoto.UploadPhotoSuccessRoute

fun NavGraphBuilder.uploadPhotoScreen(
    navigateToSuccess: () -> Unit,
    showError:
        @Composable
        (error: WsError, onDismiss: () -> Unit) -> Unit,
) {
    composable("UploadPhotoRoute") {
        LogScreen("PhotoUpload")
        UploadPhotoRoute(
            navigateToSuccess = navigateToSuccess,
            showError = showError,
        )
    }
}

fun NavGraphBuilder.uploadPhotoSuccessScreen(navigateBack: () -> Unit) {
    composable("UploadPhotoSuccessRoute") {
        LogScreen("PhotoUploadSuccess")
        UploadPhotoSuccessRoute(
            navigateBack = navigateBack,
        )
    }
}

fun NavController.navigateToUploadPhotoSuccess() {
    // Uses the same literal that uploadPhotoSuccessScreen registers; if the two drift apart,
    // navigate throws at runtime instead of failing compilation.
    navigate("UploadPhotoSuccessRoute")
}
