/*
 * Holds composable lambdas for the image viewer. They are a back-arrow icon labelled with the back
 * string, an error handler that does nothing, and a preview of ImageViewScreen in its success
 * state.
 */
package com.tordavan.epsmobile.features.imageViewer.views

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.protection24.R
import image.ImageData

internal val backIconLambda: @Composable () -> Unit = {
    Icon(
        Icons.Filled.ArrowBack,
        contentDescription = stringResource(R.string.back),
    )
}

/**
 * Ignores both the error and its dismiss callback.
 */
private val errorHandlerLambda: @Composable (WsError, () -> Unit) -> Unit = { _, _ -> }

/**
 * Uses fixed sample image data, and its handlers do nothing, so dismissing or erroring in the
 * preview has no effect.
 */
private val previewLambda: @Composable () -> Unit = {
    ImageViewScreen(
        imageUiState = ImageUiState.Success(
            ImageData("", 1674553330000L, "Salon", null),
        ),
        onDismiss = {},
        onError = errorHandlerLambda,
    )
}
