/*
 * Draws a half-transparent control layer over a recorded video. The layer shows the title, a play
 * button, a full-screen button and a seek bar, plus a vertical action bar in full screen. All
 * state comes in as parameters, and user actions go back out only through the callbacks. Inside
 * the seek bar, the slider keeps its own position while the user drags. That position is sent to
 * the caller only when the drag ends, so playback updates do not fight the user's finger.
 */
package com.tordavan.epsmobile.feature.camera.recording

import android.text.format.DateUtils
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.tordavan.epsmobile.feature.camera.videoplayer.component.FullScreenButton
import com.tordavan.epsmobile.feature.camera.videoplayer.component.PlayButton
import kotlin.math.max
import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * Fades the whole overlay in and out with `visible`. Each child adds its own slide or shrink on
 * top of that fade. Passing in a shared `seekBarInteractionSource` lets the caller see when the
 * seek bar is being dragged. The default is a new remembered source that only this overlay uses.
 */
@Composable
internal fun RecordingVideoPlayerOverlay(
  modifier: Modifier = Modifier,
  visible: Boolean,
  playing: Boolean,
  buffering: Boolean,
  title: String,
  totalTime: Duration?,
  isFullScreen: Boolean,
  isMuted: Boolean,
  onDelete: (() -> Unit)?,
  onDownload: (() -> Unit)?,
  onPlayToggle: () -> Unit,
  seekPosition: Duration,
  onSeekChanged: ((progress: Float) -> Unit)?,
  onMuteToggle: ((muted: Boolean) -> Unit)?,
  seekBarInteractionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
  AnimatedVisibility(
    visible = visible,
    modifier = modifier,
    enter = fadeIn(),
    exit = fadeOut(),
  ) {
    Box(
      modifier = Modifier
        .testTag("PlayerControlsParent")
        .background(Color.Black.copy(alpha = 0.5f))
        .animateEnterExit(
          enter = fadeIn(),
          exit = fadeOut(),
        ),
    ) {
      Text(
        text = title,
        modifier = Modifier
          .align(Alignment.TopStart)
          .padding(8.dp)
          .testTag("VideoTitle")
          .animateEnterExit(
            enter = slideInVertically { -it },
            exit = shrinkVertically(),
          ),
        color = Color.White,
        style = MaterialTheme.typography.subtitle1,
      )

      // The play button is left out while buffering, so this overlay offers no play toggle until
      // buffering ends.
      if (!buffering) {
        PlayButton(
          isPlaying = playing,
          onPlayToggle = onPlayToggle,
          modifier = Modifier.align(Alignment.Center),
        )
      }

      // The action bar exists only in full screen, so mute, delete and download are reachable only
      // there. Its callbacks are passed on even when null.
      if (isFullScreen) {
        VerticalActionBar(
          modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(24.dp)
            .animateEnterExit(
              enter = slideInHorizontally { it },
              exit = slideOutHorizontally { it },
            ),
          isMuted = isMuted,
          onMuteToggle = onMuteToggle,
          onDelete = onDelete,
          onDownload = onDownload,
        )
      }

      // The full-screen button sits above the seek bar in one column, and the column is pinned to
      // the bottom centre.
      Column(
        modifier = Modifier
          .align(Alignment.BottomCenter)
          .wrapContentSize(),
      ) {
        FullScreenButton(
          modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(
              end = if (isFullScreen) 24.dp else 10.dp,
              bottom = 10.dp,
            )
            .animateEnterExit(
              enter = slideInHorizontally { it },
              exit = slideOutHorizontally { it },
            ),
        )
        BottomSeekBar(
          modifier = Modifier.animateEnterExit(
            enter = slideInVertically { it },
            exit = slideOutVertically { it },
          ),
          seekPosition = seekPosition,
          totalTime = totalTime,
          onSeekChanged = onSeekChanged,
          interactionSource = seekBarInteractionSource,
        )
      }
    }
  }
}

/**
 * All slider values are whole seconds, not fractions. For example, a 90-second video gives a range
 * of 0 to 90.
 */
@Composable
private fun BottomSeekBar(
  modifier: Modifier = Modifier,
  seekPosition: Duration,
  totalTime: Duration?,
  onSeekChanged: ((Float) -> Unit)?,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
  // Holds the slider's local position. It starts at 0 and changes only through `onValueChange`.
  var sliderPosition by remember { mutableFloatStateOf(0F) }
  // Only a drag counts as interacting. A plain tap still updates `sliderPosition` and triggers
  // `onValueChangeFinished`, but the displayed value keeps following `seekPosition`.
  val isInteracting = interactionSource.collectIsDraggedAsState()

  Row(
    modifier = modifier
      .background(
        color = Color.White,
        shape = RoundedCornerShape(
          topStart = 10.dp,
          topEnd = 10.dp,
          bottomEnd = 0.dp,
          bottomStart = 0.dp,
        ),
      )
      .padding(horizontal = 16.dp),
    horizontalArrangement = Arrangement.spacedBy(10.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Shown as MM:SS, or H:MM:SS for an hour or more. Part-seconds are dropped.
    Text(
      text = DateUtils.formatElapsedTime(
        seekPosition.toLong(DurationUnit.SECONDS),
      ),
      modifier = Modifier.testTag("ElapsedTime"),
      color = MaterialTheme.colors.onSurface,
      style = MaterialTheme.typography.body2,
    )

    // An unknown total gives a fallback of 1 second. The slider is disabled in that case anyway.
    val maxDuration = totalTime?.inWholeSeconds ?: 1L

    Slider(
      modifier = Modifier
        .weight(1F)
        .testTag("VideoSeek"),
      // While dragging, the slider follows the local position instead of the playback position.
      value = if (isInteracting.value) {
        sliderPosition
      } else {
        seekPosition.inWholeSeconds.toFloat()
      },
      enabled = totalTime != null && onSeekChanged != null,
      valueRange = 0F..max(maxDuration, seekPosition.inWholeSeconds).toFloat(),
      onValueChange = { pos ->
        sliderPosition = pos
      },
      onValueChangeFinished = {
        onSeekChanged?.invoke(sliderPosition)
      },
      interactionSource = interactionSource,
    )

    Text(
      modifier = Modifier.testTag("TotalTime"),
      text = totalTime?.run {
        // The total is formatted like the elapsed time. When the total is unknown, "--:--" is
        // shown instead.
        DateUtils.formatElapsedTime(toLong(DurationUnit.SECONDS))
      } ?: "--:--",
      color = MaterialTheme.colors.onSurface,
      style = MaterialTheme.typography.body2,
    )
  }
}
