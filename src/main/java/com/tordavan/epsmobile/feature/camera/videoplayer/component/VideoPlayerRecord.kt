/*
 * Draws the video player's record button in two states: idle, which starts a recording, and in
 * progress, which stops it and shows the elapsed time. Both states draw a 120 dp circle background
 * around a 100 dp ring that responds to clicks and carries the test tag "RecordButton". While
 * `loading` is true, clicks are disabled, the content fades to `loadingContentAlpha`, and a
 * progress spinner appears inside the ring. The caller decides which state to show and supplies
 * the callbacks; the only state kept here is the in-progress timer, which is always computed from
 * `startTime`.
 */
package com.tordavan.epsmobile.feature.camera.videoplayer.component

import android.text.format.DateUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Stop
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.tordavan.epsmobile.core.ui.theme.AppShapes
import com.tordavan.epsmobile.core.ui.theme.LocalExtendedColors
import com.tordavan.protection24.R
import java.time.Duration
import java.time.Instant
import java.util.Date
import kotlinx.coroutines.delay

/**
 * UI for record control in "idle" state (not recording)
 */
@Composable
fun RecordIdleControls(
    onStartRecording: () -> Unit,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    showExplanationText: Boolean = true,
    color: Color = LocalContentColor.current,
    backgroundColor: Color = Color.Transparent,
) {
    // Places the button above the optional explanation text, both centred horizontally, with no
    // spacing between them.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // While loading, every child that reads `LocalContentAlpha` gets the disabled alpha: the
        // ring border, the red inner dot and the explanation text. Otherwise the inherited alpha
        // passes through unchanged.
        CompositionLocalProvider(
            LocalContentAlpha provides if (loading)
                loadingContentAlpha() else
                LocalContentAlpha.current
        ) {
            // This is the ring's outer diameter. The background circle is `size + 20.dp` = 120 dp,
            // which leaves a 10 dp margin on each side. The unbounded ripple uses a radius of
            // `size / 2` = 50 dp, so it matches the ring.
            val size = 100.dp
            // The border width is also subtracted twice to size the spinner: 100 - 2 × 8 = 84 dp.
            val borderWidth = 8.dp

            // Background
            Box(
                modifier = Modifier
                    .size(size + 20.dp)
                    .clip(CircleShape)
                    .background(backgroundColor),
                contentAlignment = Alignment.Center
            ) {
                // Clickable outer ring
                Box(
                    modifier = Modifier
                        .testTag("RecordButton")
                        .size(size)
                        .border(
                            borderWidth,
                            color.copy(LocalContentAlpha.current),
                            CircleShape
                        )
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false, radius = size / 2),
                            enabled = !loading,
                            onClickLabel = stringResource(R.string.accessibility_action_record),
                            role = Role.Button,
                            onClick = onStartRecording
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Inner button
                    Box(
                        modifier = Modifier
                            .size(28.dp)
                            .clip(CircleShape)
                            .background(
                                LocalExtendedColors.current.primaryRed
                                    .copy(alpha = LocalContentAlpha.current)
                            )
                    )

                    // Loading indicator
                    if (loading) {
                        // Drawn over the inner dot at 84 dp, so it runs just inside the border and
                        // does not cover it.
                        CircularProgressIndicator(
                            modifier = Modifier.size(size - borderWidth * 2)
                        )
                    }
                }
            }

            // Explanation text
            if (showExplanationText) {
                // Reads the same provided alpha as the ring, so the text fades together with the
                // button while loading.
                Text(
                    text = stringResource(R.string.player_action_record_tap_to_record),
                    color = color.copy(LocalContentAlpha.current),
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }
}

/**
 * UI for record control in "in-progress" state (while recording)
 */
@Composable
fun RecordInProgressControls(
    onStopRecording: () -> Unit,
    startTime: Instant?,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    color: Color = LocalContentColor.current,
    backgroundColor: Color = Color.Transparent
) {
    // Unlike the idle state, this layout puts 10 dp of space between the button and the timer
    // label.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Uses the same sizes as `RecordIdleControls`, so the button takes the same space in both
        // states.
        val size = 100.dp
        val borderWidth = 8.dp

        // The alpha is computed locally here instead of through `CompositionLocalProvider`. As a
        // result, only the ring and the icon fade while loading; the timer text uses plain `color`
        // and keeps full alpha.
        val contentAlpha = if (loading) loadingContentAlpha() else LocalContentAlpha.current
        // This one colour is used for both the ring border and the stop icon tint.
        val accentColor = color.copy(contentAlpha)

        // Background
        Box(
            modifier = Modifier
                .size(size + 20.dp)
                .clip(CircleShape)
                .background(backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            // Clickable outer ring
            Box(
                modifier = Modifier
                    .testTag("RecordButton")
                    .size(size)
                    .border(
                        width = borderWidth,
                        color = accentColor,
                        shape = CircleShape
                    )
                    .clickable(
                        indication = ripple(bounded = false, radius = size / 2),
                        interactionSource = remember { MutableInteractionSource() },
                        enabled = !loading,
                        onClickLabel = stringResource(R.string.accessibility_action_stop_record),
                        role = Role.Button,
                        onClick = onStopRecording
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Inner stop icon
                Icon(
                    modifier = Modifier.size(70.dp),
                    imageVector = Icons.Rounded.Stop,
                    tint = accentColor,
                    contentDescription = null
                )

                // Loading indicator
                if (loading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(size - borderWidth * 2)
                    )
                }
            }
        }

        // Elapsed recording time, refreshed on every full second
        var recordDuration by remember { mutableStateOf(if (startTime != null) Duration.between(startTime, Instant.now()) else null) }

        // Because the effect is keyed on `startTime`, a new start time cancels the old loop and
        // starts a new one. The loop also stops when the composable leaves composition.
        LaunchedEffect(startTime) {
            // Runs until the effect is cancelled; cancellation happens at the `delay` call.
            while (true) {
                // Waits until the next wall-clock second boundary. Example: at a time ending in
                // 250 ms, the wait is 1000 - 250 = 750 ms. The remainder is between 0 and 999, so
                // the wait is between 1 and 1000 ms and is never zero.
                val delayMs = 1_000 - (Date().time % 1_000)
                delay(delayMs)
                // Recomputes the duration from `startTime` on every tick instead of adding one
                // second. This means late or skipped ticks do not add up to drift. A null
                // `startTime` gives null, which is shown as "--:--".
                recordDuration = if (startTime != null) Duration.between(startTime, Instant.now()) else null
            }
        }

        // Text box
        Text(
            text = recordDuration?.let {
                // `Duration.seconds` drops the fractional part, so 75.9 s appears as "01:15".
                // Durations of an hour or more include the hours field, for example 3725 s appears
                // as "1:02:05".
                DateUtils.formatElapsedTime(it.seconds)
            } ?: "--:--",
            modifier = Modifier
                .background(backgroundColor,
                    shape = AppShapes.topRounded
                )
                .padding(horizontal = borderWidth, vertical = 2.dp),
            color = color,
            style = MaterialTheme.typography.subtitle1,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Alpha of the controls while a record request runs.
 */
@Composable
fun loadingContentAlpha() = ContentAlpha.disabled
