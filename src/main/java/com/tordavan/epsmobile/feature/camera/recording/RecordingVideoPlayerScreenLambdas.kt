package com.tordavan.epsmobile.feature.camera.recording

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.protection24.R

// Content lambdas for the recording video player screen.
internal val backIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = backIcon(),
        contentDescription = stringResource(R.string.back),
    )
}

// Error content that shows nothing.
private val screenErrorLambda: @Composable (WsError, () -> Unit) -> Unit = { _, _ ->
}

// The back arrow of the top bar.
private fun backIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
