package com.tordavan.epsmobile.feature.uploadposition

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tordavan.protection24.R

/**
 * Иконка «назад».
 */
internal val BackIconLambda: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Close,
        stringResource(R.string.back),
    )
}
