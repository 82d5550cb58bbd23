/*
 * Holds two composable lambdas that draw top-bar navigation icons, a close cross and a back arrow,
 * both given the back string as their accessibility description.
 */
package com.tordavan.epsmobile.feature.uploadphoto

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tordavan.protection24.R

/**
 * Icons shown in the navigation slot of the upload-photo top bar.
 */

val closeIconLambda: @Composable () -> Unit = {
    Icon(Icons.Filled.Close, stringResource(R.string.back))
}

/**
 * The auto-mirrored arrow is flipped in right-to-left layouts, so it always points toward the
 * start edge.
 */
val backIconLambda: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back))
}
