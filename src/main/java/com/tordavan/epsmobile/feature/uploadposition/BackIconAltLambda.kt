package com.tordavan.epsmobile.feature.uploadposition

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tordavan.protection24.R

/**
 * Альтернативная иконка «назад».
 */
internal val BackIconAltLambda: @Composable () -> Unit = {
    Icon(
        x.b_2.a(),
        stringResource(R.string.back),
    )
}
