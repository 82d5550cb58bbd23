/*
 * Draws a round microphone button that toggles intercom recording, with an optional caption under
 * it. A local activated flag is the only state: it picks the button colour, turns the pulse on or
 * off and decides which gesture the touch handler waits for. The first press calls onRecordStart,
 * and the release of a later press calls onRecordStop, so the two callbacks always alternate,
 * starting with onRecordStart. When disabled, the whole column is faded and no touch handler runs.
 */
package com.tordavan.epsmobile.feature.camera.videoplayer.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.tordavan.epsmobile.core.ui.theme.extendedColors
import com.tordavan.protection24.R

@Composable
fun IntercomContent(
    onRecordStart: () -> Unit,
    onRecordStop: () -> Unit,
    modifier: Modifier = Modifier,
    showExplanationText: Boolean = true,
    enabled: Boolean = true,
    color: Color = LocalContentColor.current
) {
    val hapticFeedback = LocalHapticFeedback.current
    // This flag is held here and not passed in, so only this button's own gestures flip it. A
    // caller cannot reset it from outside.
    var activated by remember { mutableStateOf(false) }

    // Turning recording on fades the background to primaryRed, and turning it off fades it back to
    // the caller's colour.
    val targetColor = if (activated) MaterialTheme.extendedColors.primaryRed else color
    val animatedColor by animateColorAsState(
        targetValue = targetColor,
        label = "IntercomColor"
    )

    val infiniteTransition = rememberInfiniteTransition(label = "IntercomZoom")
    // The transition runs all the time, going from 0.9 to 1.15 in 500 ms and back again. Its value
    // is only used while the button is activated.
    val zoom by infiniteTransition.animateFloat(
        initialValue = 0.9f,
        targetValue = 1.15f,
        animationSpec = infiniteRepeatable(
            animation = tween(500),
            repeatMode = RepeatMode.Reverse
        ),
        label = "IntercomZoom"
    )

    // Pulse only while the intercom is active
    val scale = if (activated) zoom else 1f

    Column(
        modifier = modifier
            .alpha(if (enabled) LocalContentAlpha.current else 0.493f),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(100.dp)
                .graphicsLayer {
                    // Scaling in the graphics layer leaves the 100 dp layout size unchanged, so
                    // the pulse never moves the caption or nearby items.
                    scaleX = scale
                    scaleY = scale
                }
                .background(animatedColor, CircleShape)
                .pointerInput(activated, enabled) {
                    // The handler is keyed on activated and enabled, so each state change cancels
                    // and restarts it. Each run therefore handles only one transition.
                    if (enabled) {
                        awaitPointerEventScope {
                            if (!activated) {
                                // First tap starts recording
                                awaitFirstDown(requireUnconsumed = true)
                                // The haptic feedback comes before the callback, and the flag is
                                // set last, which restarts the handler in its stop-waiting branch.
                                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                                onRecordStart()
                                activated = true
                            } else {
                                // Releasing the next tap stops recording
                                waitForUpOrCancellation(PointerEventPass.Main)
                                // A cancelled gesture returns here too, because the result is
                                // ignored, so cancelling a press also stops recording.
                                onRecordStop()
                                activated = false
                            }
                        }
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            // The icon fills half the box, which is 50 dp.
            Icon(
                Icons.Filled.Mic,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(0.5f),
                tint = Color.White
            )
        }

        // The caption keeps the caller's colour and does not follow the animated red.
        if (showExplanationText) {
            Text(
                text = stringResource(R.string.player_action_micro_speak),
                color = color,
                style = MaterialTheme.typography.body1
            )
        }
    }
}
