/*
 * Provides loading indicators built around one endlessly looping Lottie loader taken from the
 * theme's extended animations. LoaderItem draws that loader, and the other functions place it.
 * LoadingDialog shows it in a dialog that can be dismissed only when a callback is passed.
 * LoadingScreen centres it in the space it is given, with a cancel button when a callback is
 * passed. The single-argument overload shows it without the button.
 */
package com.tordavan.epsmobile.core.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.tordavan.epsmobile.core.ui.theme.extendedAnimations
import com.tordavan.protection24.R

@Composable
fun LoaderItem(
    modifier: Modifier = Modifier
) {
    // Padding comes after fillMaxWidth, so it sits inside the full-width box: the 70dp animation
    // plus 16dp on each side makes the box 102dp tall. The test tag lets UI tests find the loader.
    Box(
        modifier = modifier
        .fillMaxWidth()
        .testTag("tag_loader_item")
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        val loaderComposition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(MaterialTheme.extendedAnimations.loader)
        )
        LottieAnimation(
            composition = loaderComposition,
            modifier = Modifier.size(70.dp),
            iterations = LottieConstants.IterateForever,
        )
    }
}

/**
 * Dialog requires a non-null dismiss callback, so a no-op is passed when none is given. In that
 * case back press and outside clicks are both disabled.
 */
@Composable
fun LoadingDialog(onDismissRequest: (() -> Unit)? = null) {
    // The dialog can only be dismissed when a dismiss callback is given
    Dialog(
        onDismissRequest = onDismissRequest ?: {},
        properties = DialogProperties(
            dismissOnBackPress = onDismissRequest != null,
            dismissOnClickOutside = onDismissRequest != null
        ),
        content = {
            LoaderItem()
        }
    )
}

/**
 * The loader centred in all the space it is given, with a cancel button under it when
 * [onCancelClicked] is given.
 */
@Composable
fun LoadingScreen(onCancelClicked: (() -> Unit)? = null, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LoaderItem()
        onCancelClicked?.let {
            MainTextButton(onClick = it) {
                Text(text = stringResource(R.string.cancel))
            }
        }
    }
}

/**
 * Lets callers pass just a modifier by position, since modifier is the second parameter of the
 * main overload; the cancel button is left out.
 */
@Composable
fun LoadingScreen(modifier: Modifier) {
    LoadingScreen(null, modifier)
}
