/*
 * Shows the shared success screen with the photo-sent title and an acknowledgement button, passing
 * navigateBack straight through so the caller decides where that button leads.
 */
package com.tordavan.epsmobile.feature.uploadphoto

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tordavan.epsmobile.core.ui.component.GenericSuccessScreen
import com.tordavan.protection24.R

/**
 * Success screen shown after the photo is uploaded.
 */
@Composable
fun UploadPhotoSuccessRoute(
    navigateBack: () -> Unit,
) {
    GenericSuccessScreen(
        titleText = stringResource(R.string.ihm_moncompte_photo_envoi_success),
        mainActionText = stringResource(R.string.i_understand),
        navigateBack = navigateBack,
    )
}
