package com.tordavan.epsmobile.feature.uploadposition

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tordavan.protection24.R

/**
 * Иконка «назад».
 */
internal val BackIconLambda: @Composable () -> Unit = {
    Icon(
        x.f_2.a(),
        stringResource(R.string.back),
    )
}
