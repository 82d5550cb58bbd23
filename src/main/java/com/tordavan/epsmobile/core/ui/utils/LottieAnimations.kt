/*
 * Plays a Lottie raw-resource animation once when its composition loads, then lets a tap replay it
 * from the start. One animatable supplies the progress that is drawn. The tap handler is enabled
 * only while that animatable is at its end, so a tap cannot interrupt a play that is still
 * running.
 */
package com.tordavan.epsmobile.core.ui.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.resetToBeginning
import kotlinx.coroutines.launch

@Composable
fun RestartOnClickLottieAnimation(
    modifier: Modifier = Modifier,
    animation: Int
) {
    val coroutineScope = rememberCoroutineScope()
    // The composition is null until the resource has loaded, so the first play cannot start at
    // composition time.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(animation))

    val animatable = rememberLottieAnimatable()

    // Keying on the composition restarts this effect when the loaded composition replaces null,
    // which starts the single play once the data exists.
    LaunchedEffect(composition) {
        animatable.animate(composition, iterations = 1)
    }
    LottieAnimation(
        composition = composition,
        progress = { animatable.progress },
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            // disable ripple effect
            indication = null,
            // only clickable once the animation has finished
            enabled = animatable.isAtEnd
        ) {
            // The click lambda is not suspending, so the replay is launched in the remembered
            // scope, which is cancelled when this composable leaves the composition.
            coroutineScope.launch {
                // reset the animation from 0% to 100%
                animatable.resetToBeginning()
                animatable.animate(composition)
            }
        }
    )
}
