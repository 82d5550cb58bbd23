/*
 * Builds a centered confirmation layout with a title, a check-mark Lottie animation, optional
 * description and success lines, and a button that hands control back to the caller through
 * hideBottomSheet. The layout keeps no state; everything shown comes from the parameters. Each
 * missing optional text is replaced by a 24dp spacer, which keeps some distance between the
 * animation and the button whichever texts are supplied.
 */
package com.tordavan.epsmobile.core.ui.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import com.tordavan.protection24.R

@Composable
fun SuccessScreen(
    modifier: Modifier = Modifier,
    titleText: String,
    descriptionText: String? = null,
    successText: String? = null,
    hideBottomSheet: () -> Unit
) {
    Column(modifier = modifier,
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally) {
        Text(
            titleText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            style = MaterialTheme.typography.h6.copy(
                fontSize = 18.sp,
            ),
            textAlign = TextAlign.Center
        )
        // The composition is loaded from a raw resource and remembered across recompositions.
        // While it loads, the delegated value is null and the animation area draws nothing.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.check_mark_success))
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .padding(24.dp)
                .size(120.dp)
                .align(Alignment.CenterHorizontally)
        )

        // If a description is given, only its text is added. Without one, a 24dp spacer takes its
        // place.
        descriptionText?.let {
            Text(
                descriptionText,
                modifier = Modifier
                    .fillMaxWidth(),
                style = MaterialTheme.typography.body1,
                textAlign = TextAlign.Center
            )
        } ?: Spacer(modifier = Modifier.height(24.dp))
        // The success line gets 16dp of top padding only when a description sits above it. With no
        // success text, a 24dp spacer is added instead, so when both texts are null the animation
        // and the button are separated by 48dp of spacers.
        successText?.let {
            Text(
                successText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = if (descriptionText != null) 16.dp else 0.dp),
                style = MaterialTheme.typography.body1.copy(
                    fontWeight = FontWeight.Normal,
                ),
                textAlign = TextAlign.Center
            )
        } ?: Spacer(modifier = Modifier.height(24.dp))
        // The button's only action is the hideBottomSheet callback, passed through unchanged, so
        // the caller decides what leaving this screen does.
        MainButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            onClick = hideBottomSheet
        ) {
            Text(text = stringResource(R.string.back_to_home))
        }
    }
}
