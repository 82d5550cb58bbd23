/*
 * Lays out a retry prompt for a bottom sheet, stacked top to bottom: drag handle, centered title,
 * an error Lottie animation and two full-width buttons. The sheet itself neither closes nor
 * retries anything. The text button calls hideBottomSheet and the main button calls
 * onTryAgainAction, so the caller decides whether a retry also hides the sheet.
 */
package com.tordavan.epsmobile.core.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.tordavan.protection24.R

@Composable
fun TryAgainBottomSheet(
    titleText: String,
    hideBottomSheet: () -> Unit,
    onTryAgainAction: () -> Unit,
    ) {
    // Padding comes before background in the modifier chain, so the 16dp side insets stay outside
    // the colored area.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .background(MaterialTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BottomSheetDragHandle()

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            text = titleText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6.copy(fontSize = 18.sp),
        )

        // The composition loads asynchronously, and value stays null until the raw resource is
        // parsed.
        val tryAgainAnimation = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.error_mark)).value

        // Padding wraps the fixed size, so the animation reserves 48 + 120 + 48 = 216dp of height,
        // even while the composition is still null.
        LottieAnimation(
            composition = tryAgainAnimation,
            modifier = Modifier
                .padding(vertical = 48.dp)
                .size(120.dp)
                .align(Alignment.CenterHorizontally)
        )

        // This button only runs hideBottomSheet. Its 8dp bottom padding separates it from the
        // retry button below.
        MainTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            onClick = hideBottomSheet,
            content = { Text(text = "Batal") }
        )

        MainButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            onClick = onTryAgainAction,
            content = { Text(text = "Coba Lagi") }
        )
    }
}
