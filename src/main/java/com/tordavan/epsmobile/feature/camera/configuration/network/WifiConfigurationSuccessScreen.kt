/*
 * Shows the success result of connecting the camera to Wi-Fi: a title, a check-mark Lottie
 * animation, a description, a footer note and one button. The route passes hideBottomSheet
 * straight to the private screen. The screen takes no other input, so its content never varies.
 * Padding, text styles and the 120dp animation slot match the error screen in this package. The
 * difference is an extra footer text placed between the description and the button.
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.tordavan.epsmobile.core.ui.component.MainButton
import com.tordavan.protection24.R

/**
 * Adds no logic. The screen is private to this file, so callers elsewhere must go through this
 * route.
 */
@Composable
internal fun WifiConfigurationSuccessRoute(hideBottomSheet: () -> Unit) {
    WifiConfigurationSuccessScreen(hideBottomSheet)
}

@Composable
private fun WifiConfigurationSuccessScreen(hideBottomSheet: () -> Unit) {
    // The two chained paddings give 16dp on both sides and 16dp at the bottom, with no top
    // padding.
    Column(
        modifier =
            Modifier
                .padding(
                    horizontal = 16.dp,
                )
                .padding(bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.camera_config_network_connect_success_title),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.body1.copy(fontSize = 18.sp),
            textAlign = TextAlign.Center,
        )

        // Loaded from the raw resource and remembered across recompositions. The delegate is null
        // until loading finishes, and the animation area stays empty meanwhile.
        val successComposition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.check_mark_success),
        )
        LottieAnimation(
            composition = successComposition,
            modifier =
                Modifier
                    .padding(24.dp)
                    .height(120.dp)
                    .align(Alignment.CenterHorizontally),
        )

        // The 24dp gap separates the description from the footer. The footer then carries the 64dp
        // gap above the button.
        Text(
            text = stringResource(R.string.camera_config_network_connect_success_desc),
            modifier = Modifier.padding(bottom = 24.dp).fillMaxWidth(),
            style = MaterialTheme.typography.body2,
            textAlign = TextAlign.Center,
        )

        // The font weight is forced to Normal, so the footer stays regular even if the theme's
        // body2 uses another weight.
        Text(
            text = stringResource(R.string.camera_config_network_connect_success_footer),
            modifier = Modifier.padding(bottom = 64.dp).fillMaxWidth(),
            style =
                MaterialTheme.typography.body2.copy(
                    fontWeight = FontWeight.Normal,
                ),
            textAlign = TextAlign.Center,
        )

        // The button's only effect is calling hideBottomSheet.
        MainButton(
            onClick = hideBottomSheet,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.camera_config_network_connect_success_button))
        }
    }
}
