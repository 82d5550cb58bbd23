/*
 * Plays a live camera stream and lays its controls either over a full-screen video or around a
 * frame sized to the stream's aspect ratio. LiveVideoPlayer turns the light, move and recording
 * states it is given into display values, reports their errors through showError, and passes its
 * callbacks down to the overlays and controls. It keeps its own UI state: the selected mode,
 * whether overlay controls are shown, the player state and the zoom state. Both overlays and the
 * portrait controls read and change these same instances. A tap on the video shows the overlay
 * controls, and the next touch on the overlay hides them.
 */
package com.tordavan.epsmobile.feature.camera.live

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.Dimension
import com.tordavan.epsmobile.core.model.camera.Direction
import com.tordavan.epsmobile.core.ui.component.LoaderItem
import com.tordavan.epsmobile.core.ui.theme.LocalExtendedColors
import com.tordavan.epsmobile.core.ui.utils.coerceOffset
import com.tordavan.epsmobile.core.ui.utils.findActivity
import com.tordavan.epsmobile.core.ui.utils.rememberZoomState
import com.tordavan.epsmobile.core.ui.utils.zoomable
import com.tordavan.epsmobile.feature.camera.R
import com.tordavan.epsmobile.feature.camera.videoplayer.ShaftPlayer
import com.tordavan.epsmobile.feature.camera.videoplayer.rememberPlayerState

/**
 * The lint suppression covers the back handler below, which forces the activity into portrait.
 */
@SuppressLint("SourceLockedOrientationActivity")
@Composable
fun LiveVideoPlayer(
    modifier: Modifier = Modifier,
    uri: String,
    isFullScreen: Boolean,
    audioCodec: String,
    aspectRatio: Float,
    cameraCapabilities: CameraCapabilities,
    hasSound: Boolean,
    lightState: MicToggleState,
    toggleLight: (isPressed: Boolean) -> Unit,
    moveState: PreviewState,
    onMove: (direction: Direction) -> Unit,
    onStop: () -> Unit,
    stopState: MoveState,
    recordingState: RecordState,
    startRecording: () -> Unit,
    stopRecording: () -> Unit,
    killPlayer: Boolean,
    showError: @Composable (error: Throwable, prettyError: LiveVideoPlayerError) -> Unit
) {
    val context = LocalContext.current
    // Remembered without a key, so the mode reflects recordingState only at first composition. It
    // starts as Record when recording is interactive, otherwise null, and later changes come only
    // from the mode callbacks.
    var currentMode by remember {
        mutableStateOf(if (recordingState.isInteractive()) LiveVideoPlayerMode.Record else null)
    }
    // Starts hidden; the video click sets it to true, and the first pointer down on either overlay
    // sets it back to false.
    var showOverlayControls by remember { mutableStateOf(false) }
    // The player and zoom states survive recomposition and are shared by the player, both overlays
    // and the portrait controls.
    val playerState = rememberPlayerState()
    val zoomableState = rememberZoomState()
    // Only enabled in full screen, where a back press is intercepted and requests user-portrait
    // orientation instead of leaving. If findActivity gives null, nothing happens.
    BackHandler(enabled = isFullScreen) {
       context.findActivity()?.run {
           requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
       }
    }

    // The Column always fills its space; the caller's modifier goes to the video frame instead.
    Column(modifier = Modifier.fillMaxSize()) {
        // Every icon drawn inside uses the extended icon colour as its content colour.
        CompositionLocalProvider(LocalContentColor provides LocalExtendedColors.current.icon) {
            // While loading, the requested state is shown, so the button follows the tap at once;
            // for example, requestedState true shows the light on. Unavailable gives null, which
            // the controls receive as is.
            val isLightOn = when (lightState) {
                is MicToggleState.MicToggleLoading -> lightState.requestedState
                is MicToggleState.MicToggleIdle -> lightState.enabled
                is MicToggleState.MicToggleError -> {
                    // showError is composable, so its content stays in the composition for as long
                    // as lightState remains an error.
                    showError(lightState.error, LiveVideoPlayerError.TOGGLE_LIGHT)
                    // The toggle failed, so the light keeps the state opposite to the requested one.
                    !lightState.requestedState
                }
                MicToggleState.MicToggleUnavailable -> null
            }
            // Error and unavailable states count as centered, while loading counts as not
            // centered. The negation is passed as hasPositionChanged.
            val isCentered = when (moveState) {
                is PreviewState.ErrorState -> true
                is PreviewState.IdleState -> moveState.centered
                PreviewState.LoadingState -> false
                PreviewState.UnavailableState -> true
            }
            // As with the light, the error content stays shown while recordingState remains an
            // error.
            if (recordingState is RecordState.RecordErrorState) {
                showError(recordingState.error, LiveVideoPlayerError.RECORD)
            }
            // Full screen fills the screen; in portrait the frame keeps the video's aspect ratio
            // and leaves the rest of the column to the controls under it.
            androidx.constraintlayout.compose.ConstraintLayout(
                modifier = (if (isFullScreen) modifier.fillMaxSize() else modifier.aspectRatio(aspectRatio)).background(Color.Black)
            ) {
                // The video is centred vertically in the frame. The overlay spans the video's
                // width and the frame's full height, so in full screen it stays within the video's
                // horizontal bounds.
                val (video, overlay) = createRefs()
                // The click modifier comes before zoomable in the chain, and killPlayer is
                // forwarded unchanged to the player.
                ShaftPlayer(
                    modifier = Modifier
                        .constrainAs(video) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                        .aspectRatio(aspectRatio)
                        .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {
                            // With no indication, the tap draws no ripple. It only ever shows the
                            // controls; hiding happens in the overlays.
                            showOverlayControls = true
                        }
                        .zoomable(zoomableState),
                    streamUri = uri,
                    audioCodec = audioCodec,
                    liveFeed = true,
                    playerState = playerState,
                    killPlayer = killPlayer,
                )
                Box(
                    modifier = Modifier.constrainAs(overlay) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(video.start)
                        end.linkTo(video.end)
                        width = Dimension.fillToConstraints
                        height = Dimension.matchParent
                    }
                ) {
                    // A player error replaces both overlays with the error icon, so no controls
                    // are reachable. The loader check below still runs.
                    if (playerState.error.value != null) {
                        Image(
                            painter = painterResource(R.drawable.ic_video_error),
                            contentDescription = null,
                            modifier = Modifier.size(70.dp).align(Alignment.Center),
                        )
                    } else if (isFullScreen) {
                        LiveVideoPlayerFullscreenOverlay(
                                modifier = Modifier.pointerInput(Unit) {
                                    // awaitEachGesture starts a fresh wait after every gesture, so
                                    // every new touch consumes its first down and hides the
                                    // controls.
                                    awaitEachGesture {
                                        awaitFirstDown().consume()
                                        showOverlayControls = false
                                    }
                                },
                                visible = showOverlayControls,
                                mode = currentMode,
                                onModeSelected = {
                                    currentMode = it
                                    if (it == LiveVideoPlayerMode.Intercom) {
                                        // Choosing Intercom unmutes the player; selecting any
                                        // other mode leaves the mute state unchanged.
                                        playerState.setMuted(false)
                                    }
                                },
                                cameraCapabilities = cameraCapabilities,
                                isMuted = if (hasSound) playerState.isMuted() else null,
                                onMuteToggle = { playerState.setMuted(!playerState.isMuted()) },
                                isLightOn = isLightOn,
                                onLightToggle = toggleLight,
                                onMove = onMove,
                                onStop = onStop,
                                hasPositionChanged = !isCentered,
                                zoom = zoomableState.scale,
                                onZoom = { zoom ->
                                    val scale = zoom.coerceIn(1f, zoomableState.baseScale)
                                    zoomableState.scaleState.floatValue = scale
                                    zoomableState.colorState.value = zoomableState.colorState.value.coerceOffset(
                                        zoomableState.sizeState.value,
                                        zoomableState.scale
                                    )
                                },
                                intercomStart = {},
                                intercomStop = {},
                                stopState = stopState,
                                recordingState = recordingState,
                                onStartRecording = startRecording,
                                onStopRecording = stopRecording,
                        )
                    } else {
                        // The portrait overlay only receives visibility. Its controls are drawn
                        // below the frame instead.
                        LiveVideoPlayerOverlay(
                            modifier = Modifier.pointerInput(Unit) {
                                awaitEachGesture {
                                    awaitFirstDown().consume()
                                    showOverlayControls = false
                                }
                            },
                            visible = showOverlayControls,
                        )
                    }
                    // The loader is drawn on top of whichever overlay or error icon is showing,
                    // centred in the overlay box.
                    if (playerState.isVisible()) {
                        LoaderItem(
                            modifier = Modifier.align(Alignment.Center),
                        )
                    }
                }
            }
            // Portrait only: the controls sit in the column under the video frame.
            if (!isFullScreen) {
                // The mute value is null when the stream has no sound, which matches the
                // full-screen overlay's isMuted.
                HorizontalLiveControls(
                    if (hasSound) playerState.isMuted() else null,
                    { playerState.setMuted(!playerState.isMuted()) },
                    isLightOn,
                    toggleLight,
                    currentMode,
                    {
                        // Same mode handling as in the full-screen overlay: the mode is stored,
                        // and Intercom unmutes the player.
                        currentMode = it
                        if (it == LiveVideoPlayerMode.Intercom) {
                            playerState.setMuted(false)
                        }
                    },
                    cameraCapabilities,
                    Modifier.padding(24.dp).fillMaxWidth(),
                )
                // The positional arguments follow the named ones given to the full-screen overlay,
                // including empty intercom callbacks. BiasAlignment(0f, 0.3f) centres horizontally
                // and places the controls between the vertical centre and the bottom.
                MainControls(
                    currentMode,
                    false,
                    onMove,
                    onStop,
                    !isCentered,
                    zoomableState.scale,
                    { zoom ->
                        val scale = zoom.coerceIn(1f, zoomableState.baseScale)
                        // The zoom is clamped to the range from 1 to baseScale; for example, with
                        // baseScale 3f a request of 5f becomes 3f and 0.5f becomes 1f.
                        zoomableState.scaleState.floatValue = scale
                        // This runs after the scale write, so coerceOffset receives sizeState and
                        // the newly set scale, and colorState is replaced with its result.
                        zoomableState.colorState.value = zoomableState.colorState.value.coerceOffset(
                            zoomableState.sizeState.value,
                            zoomableState.scale
                        )
                    },
                    {},
                    {},
                    stopState,
                    recordingState,
                    startRecording,
                    stopRecording,
                    Modifier.padding(24.dp),
                    BiasAlignment(0f, 0.3f),
                )
            }
        }
    }
}
