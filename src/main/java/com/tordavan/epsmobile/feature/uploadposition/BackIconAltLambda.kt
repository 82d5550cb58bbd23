package com.tordavan.epsmobile.feature.uploadposition

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tordavan.protection24.R

/**
 * Альтернативная иконка «назад».
 */
internal val BackIconAltLambda: @Composable () -> Unit = {
    Icon(
        Icons.AutoMirrored.Filled.ArrowBack,
        stringResource(R.string.back),
    )
}
