/*
 * Shows the confirmation after a declaration is submitted, with a heading, a title and subtitle, a
 * check-mark animation and a finish button. DeclarationSuccessRoute forwards both arguments
 * unchanged to DeclarationSuccessContent, which builds the layout. A single flag chooses between
 * two pairs of string resources, one for when a recording authorization was requested and one for
 * when it was not. The finish button calls the navBack callback it was given, so what happens on
 * exit is decided by the caller.
 */
package com.tordavan.epsmobile.feature.camera.configuration.publicrecording

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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

@Composable
fun DeclarationSuccessRoute(
    isRecordingAuthorizationRequested: Boolean,
    navBack: () -> Unit,
) {
    DeclarationSuccessContent(
        isRecordingAuthorizationRequested,
        navBack,
    )
}

@Composable
fun DeclarationSuccessContent(
    isRecordingAuthorizationRequested: Boolean,
    navBack: () -> Unit,
) {
    // Padding is applied before verticalScroll, so the 16dp margin stays fixed while the content
    // inside it scrolls on short screens.
    Column(
        modifier =
            Modifier
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
    ) {
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(R.string.video_authorisation_validation_finished),
            style = MaterialTheme.typography.subtitle1.copy(fontSize = 18.sp),
        )
        // With the flag true this shows the "two" title resource, and with it false the plain
        // title; the subtitle below follows the same rule.
        Text(
            modifier = Modifier.padding(top = 24.dp),
            text =
                stringResource(
                    if (isRecordingAuthorizationRequested) {
                        R.string.video_authorisation_validation_two_title
                    } else {
                        R.string.video_authorisation_validation_title
                    },
                ),
            style = MaterialTheme.typography.subtitle1.copy(fontSize = 18.sp),
            textAlign = TextAlign.Center,
        )
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text =
                stringResource(
                    if (isRecordingAuthorizationRequested) {
                        R.string.video_authorisation_validation_two_subtitle
                    } else {
                        R.string.video_authorisation_validation_subtitle
                    },
                ),
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center,
        )
        // The composition starts out null while the raw resource loads, so the animation area is
        // empty until loading finishes.
        val composition =
            rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.check_mark_success)).value

        LottieAnimation(
            composition = composition,
            modifier =
                Modifier
                    .padding(vertical = 24.dp)
                    .size(120.dp),
        )
        // The button calls navBack directly and keeps no state of its own, so pressing it more
        // than once calls the callback each time.
        MainButton(
            onClick = navBack,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.ihm_global_terminer))
        }
    }
}
