/*
 * Shows a recorded video in a black full-size layout, with a control overlay that appears on tap
 * and hides itself again. ShaftPlayer plays the stream from playerState, and the overlay reads the
 * same playerState and writes playing, seekPosition and mute changes back into it. A tap on the
 * video sets showOverlayControls, and a timer effect clears it after four seconds unless the seek
 * bar is being dragged or the player is not loaded. Touches on the controls restart that timer.
 * When playerState.error holds a value, a placeholder image replaces the overlay and no controls
 * are shown.
 */
package com.tordavan.epsmobile.feature.camera.recording

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.tordavan.epsmobile.core.ui.R as R_core
import com.tordavan.epsmobile.core.ui.component.LoadingScreen
import com.tordavan.epsmobile.core.ui.utils.findActivity
import com.tordavan.epsmobile.core.ui.utils.rememberZoomState
import com.tordavan.epsmobile.core.ui.utils.zoomable
import com.tordavan.epsmobile.feature.camera.videoplayer.PlayerState
import com.tordavan.epsmobile.feature.camera.videoplayer.ShaftPlayer
import java.time.Instant
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

/**
 * Video player with playback controls
 *
 * @param uri Video URI to play
 * @param playerState Player state management
 * @param videoDuration Total video duration
 * @param isSoundEnabled Whether sound toggle is available
 * @param onDelete Callback for delete action
 * @param onDownload Callback for download action
 * @param modifier Modifier for the composable
 */

@SuppressLint("SourceLockedOrientationActivity")
@Composable
fun RecordingVideoPlayer(
    modifier: Modifier = Modifier,
    uri: String,
    playerState: PlayerState,
    videoDuration: Duration?,
    audioCodec: String,
    aspectRatio: Float,
    isSoundEnabled: Boolean,
    isFullScreen: Boolean,
    onDelete: (() -> Unit)?,
    onDownload: (() -> Unit)?,
) {
    val context = LocalContext.current

    // This handler is only enabled in full screen. There it takes the back press and requests user
    // portrait orientation instead of leaving the screen, and it does nothing when findActivity
    // returns null.
    BackHandler(isFullScreen) {
        val activity = context.findActivity()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
    }

    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        // Two references are used: one for the video, and one so each layer drawn on top is pinned
        // to the video's bounds rather than the whole screen.
        val (videoRef, overlayRef) = createRefs()

        var showOverlayControls by remember { mutableStateOf(false) }
        // Starts at Instant.MIN, so the first real touch time always differs from it and changes
        // the effect key below. Each new value restarts the hide countdown.
        var lastTouchEventTime by remember { mutableStateOf(Instant.MIN) }

        // This source is shared with the overlay's seek bar, so this composable can tell when the
        // user is dragging and keep the controls visible meanwhile.
        val seekBarInteractionSource = remember { MutableInteractionSource() }
        val seekBarIsDragged by seekBarInteractionSource.collectIsDraggedAsState()

        val zoomState = rememberZoomState()

        // Hide the overlay controls after a few seconds while nothing interacts with them
        LaunchedEffect(showOverlayControls, seekBarIsDragged, playerState.isLoaded(), lastTouchEventTime) {
            // The effect is cancelled and relaunched whenever any key changes. For example, a
            // touch 2 s after the overlay appears restarts the wait, so the controls hide at about
            // 6 s instead of 4 s. Hiding the overlay by another path also cancels a pending delay.
            if (showOverlayControls && !seekBarIsDragged && playerState.isLoaded()) {
                delay(4000)
                showOverlayControls = false
            }
        }

        // The video is pinned only to the parent's top and bottom, so it is centred vertically and
        // its height follows aspectRatio. The click handler draws no ripple and only shows the
        // controls; hiding them is left to the overlay's gesture handler.
        ShaftPlayer(
            modifier = Modifier
                .constrainAs(videoRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .aspectRatio(ratio = aspectRatio)
                .clickable(
                    remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { showOverlayControls = true },
                )
                .zoomable(zoomState),
            audioCodec = audioCodec,
            playerState = playerState,
            streamUri = uri,
            liveFeed = false,
        )

        // In the error state a 70 dp placeholder is centred on the video's bounds instead of the
        // controls.
        if (playerState.error.value != null) {
            Image(
                painter = painterResource(id = R_core.drawable.content_camera_blank_grey_hd),
                modifier = Modifier
                    .size(70.dp)
                    .constrainAs(overlayRef) {
                        top.linkTo(videoRef.top)
                        bottom.linkTo(videoRef.bottom)
                        start.linkTo(videoRef.start)
                        end.linkTo(videoRef.end)
                    },
                contentDescription = null,
            )
        } else {
            RecordingVideoPlayerOverlay(
                modifier = Modifier
                    .constrainAs(overlayRef) {
                        top.linkTo(videoRef.top)
                        bottom.linkTo(videoRef.bottom)
                        start.linkTo(videoRef.start)
                        end.linkTo(videoRef.end)
                        // The overlay is stretched to the video's height so its controls line up
                        // with the video frame.
                        height = Dimension.fillToConstraints
                    }
                    .onKeyEvent { event ->
                        if (event.key == Key.Back) {
                            // Returning true marks the Back key as handled, so the key only hides
                            // the controls.
                            showOverlayControls = false
                            true
                        } else {
                            false
                        }
                    }
                    .pointerInput(Unit) {
                        awaitEachGesture {
                            // With requireUnconsumed = false, this parent still receives downs
                            // that child controls already consumed, which the check below depends
                            // on.
                            val down = awaitFirstDown(requireUnconsumed = false)
                            // Touches already handled by the controls only refresh the hide timer
                            if (down.isConsumed) {
                                lastTouchEventTime = Instant.now()
                            } else {
                                // A down on empty overlay space is marked as handled and hides the
                                // controls.
                                down.consume()
                                showOverlayControls = false
                            }
                        }
                    },
                visible = showOverlayControls,
                playing = playerState.isLoaded(),
                buffering = playerState.isVisible(),
                title = "",
                totalTime = videoDuration,
                isFullScreen = isFullScreen,
                isMuted = playerState.isMuted(),
                onDelete = onDelete,
                onDownload = onDownload,
                onPlayToggle = {
                    playerState.playing.value = !playerState.isLoaded()
                },
                seekPosition =
                playerState.duration.value?.milliseconds ?: Duration.ZERO,
                onSeekChanged =
                if (playerState.mediaSize.value != null) {
                    { playerState.seekPosition.value = it.toInt() }
                } else {
                    // Without a mediaSize value, the overlay receives no seek callback.
                    null
                },
                onMuteToggle =
                if (isSoundEnabled) {
                    { playerState.setMuted(!playerState.isMuted()) }
                } else {
                    // When sound is not enabled, the overlay receives null for the mute action.
                    null
                },
                seekBarInteractionSource = seekBarInteractionSource,
            )
            // While isVisible() is true, a loading screen is drawn over the video's bounds on top
            // of the overlay.
            if (playerState.isVisible()) {
                LoadingScreen(modifier = Modifier.constrainAs(overlayRef) {
                    top.linkTo(videoRef.top)
                    bottom.linkTo(videoRef.bottom)
                    start.linkTo(videoRef.start)
                    end.linkTo(videoRef.end)
                })
            }
        }

    }
}
