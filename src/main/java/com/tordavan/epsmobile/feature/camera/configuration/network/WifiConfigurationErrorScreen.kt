/*
 * Shows the failure result of connecting the camera to Wi-Fi: a title, an error-mark Lottie
 * animation, a description and one button. The route passes its two arguments unchanged to the
 * private screen, so other files reach the screen only through the route. The single flag
 * isUnauthorizedNetwork picks between two pairs of strings, and the title and description switch
 * together. The button only calls navBack, and the only remembered state is the animation
 * composition.
 */
package com.tordavan.epsmobile.feature.camera.configuration.network

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.tordavan.epsmobile.core.ui.component.MainButton
import com.tordavan.protection24.R

/**
 * Adds no logic. The screen it calls is private to this file, so this route is the way in from
 * elsewhere.
 */
@Composable
internal fun WifiConfigurationErrorRoute(
    isUnauthorizedNetwork: Boolean,
    navBack: () -> Unit,
) {
    WifiConfigurationErrorScreen(
        isUnauthorizedNetwork = isUnauthorizedNetwork,
        navBack = navBack,
    )
}

@Composable
private fun WifiConfigurationErrorScreen(
    isUnauthorizedNetwork: Boolean,
    navBack: () -> Unit,
) {
    // The two padding calls add up to 16dp on the left and right and 16dp at the bottom, with
    // nothing at the top.
    Column(
        modifier =
            Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With isUnauthorizedNetwork true, the unsupported-network title is used. Otherwise the
        // generic connect-error title is shown.
        Text(
            text =
                if (isUnauthorizedNetwork) {
                    stringResource(R.string.camera_config_network_connect_error_unsupported_network_title)
                } else {
                    stringResource(R.string.camera_config_network_connect_error_title)
                },
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.body1.copy(fontSize = 18.sp),
            textAlign = TextAlign.Center,
        )

        // The composition is loaded from the raw resource and remembered across recompositions.
        // Until it is ready, the delegate gives null and the 120dp slot stays blank.
        val errorComposition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.error_mark),
        )
        LottieAnimation(
            composition = errorComposition,
            modifier =
                Modifier
                    .padding(24.dp)
                    .height(120.dp)
                    .align(Alignment.CenterHorizontally),
        )

        // Uses the same flag as the title, so the description always matches it. The 64dp bottom
        // padding is the gap above the button.
        Text(
            text =
                if (isUnauthorizedNetwork) {
                    stringResource(R.string.camera_config_network_connect_error_unsupported_network_desc)
                } else {
                    stringResource(R.string.camera_config_network_connect_error_desc)
                },
            modifier = Modifier.padding(top = 16.dp, bottom = 64.dp).fillMaxWidth(),
            style = MaterialTheme.typography.body2,
            textAlign = TextAlign.Center,
        )

        // Tapping only calls navBack. Where that leads is decided by the caller.
        MainButton(
            onClick = navBack,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.camera_config_network_connect_error_button))
        }
    }
}
