/*
 * Two composable overlays are drawn over a live camera player, and each fades in and out with its
 * visible flag. The fullscreen variant holds no state of its own. It forwards the caller's values
 * and callbacks into three control groups inside one Box: mode, mute and light controls at the
 * bottom end, movement, zoom, intercom and recording controls, and a fullscreen button at the top
 * end. The plain variant shows only the fullscreen button. Both root Boxes carry the same test
 * tag, so a test looking up that tag finds whichever overlay is currently shown.
 */
package com.tordavan.epsmobile.feature.camera.live

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.tordavan.epsmobile.core.model.camera.Direction
import com.tordavan.epsmobile.feature.camera.videoplayer.component.FullScreenButton

/**
 * Fullscreen overlay. isMuted and isLightOn may be null and are passed to HorizontalLiveControls
 * unchanged. MainControls is always given isFullscreen = true.
 */
@Composable
fun LiveVideoPlayerFullscreenOverlay(
    modifier: Modifier = Modifier,
    visible: Boolean,
    //Left side controls
    mode: LiveVideoPlayerMode?,
    onModeSelected: (mode: LiveVideoPlayerMode?) -> Unit,
    cameraCapabilities: CameraCapabilities,
    isMuted: Boolean?,
    onMuteToggle: (Boolean) -> Unit,
    isLightOn: Boolean?,
    onLightToggle: (Boolean) -> Unit,

    //Bottom Center Controls
    onMove: (Direction) -> Unit,
    onStop: () -> Unit,
    hasPositionChanged: Boolean,
    zoom: Float,
    onZoom: (Float) -> Unit,
    intercomStart: () -> Unit,
    intercomStop: () -> Unit,
    stopState: MoveState,
    recordingState: RecordState,
    onStartRecording: () -> Unit,
    onStopRecording: () -> Unit,
    ) {
    // When visible turns false, the content fades out and then leaves composition, so the hidden
    // controls cannot receive taps.
    AnimatedVisibility(
        modifier = modifier,
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // animateEnterExit runs on the transition of the enclosing AnimatedVisibility, so this Box
        // must stay inside that scope. MainControls has no align modifier, so it is placed by this
        // Box's center alignment, and its 350 dp width keeps it clear of the side controls.
        Box(
            modifier = Modifier
                .testTag("PlayerControlsParent")
                .fillMaxSize()
                .animateEnterExit(
                    enter = fadeIn(),
                    exit = fadeOut(),
                    label = "animateEnterExit"
                ),
            contentAlignment = Alignment.Center
        ) {
            // Left controls

            // Modes and Mute/Unmute controls
            HorizontalLiveControls(
                isMuted = isMuted,
                onMuteToggle = onMuteToggle,
                isLightOn = isLightOn,
                onLightToggle = onLightToggle,
                currentMode = mode,
                onModeSelected = onModeSelected,
                cameraCapabilities = cameraCapabilities,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(24.dp)
            )
            // Bottom Center controls
            MainControls(
                currentMode = mode,
                isFullscreen = true,
                onMove = onMove,
                onStop = onStop,
                hasPositionChanged = hasPositionChanged,
                zoom = zoom,
                onZoom = onZoom,
                intercomStart = intercomStart,
                intercomStop = intercomStop,
                stopState = stopState,
                recordingState = recordingState,
                onStartRecording = onStartRecording,
                onStopRecording = onStopRecording,
                modifier = Modifier
                    .width(350.dp)
                    .padding(bottom = 10.dp),
                contentAlignment = Alignment.Center
            )

            // Top-right controls
            FullScreenButton(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        end = 32.dp,
                        bottom = 10.dp
                    ),
            )
        }
    }
}

/**
 * Non-fullscreen overlay that takes no control state or callbacks. It shows only the fullscreen
 * button, at the same corner and padding as the fullscreen variant, so the button does not jump
 * when the two overlays are swapped.
 */
@Composable
fun LiveVideoPlayerOverlay(
    modifier: Modifier = Modifier,
    visible: Boolean,
) {

    AnimatedVisibility(
        modifier = modifier,
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Unlike the fullscreen variant, this Box adds no animateEnterExit, so only the outer fade
        // applies.
        Box(
            modifier = Modifier
                .testTag("PlayerControlsParent")
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // FullScreenButton receives only a modifier here and in the fullscreen overlay, so
            // what a tap does is decided inside the button.
            FullScreenButton(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        end = 32.dp,
                        bottom = 10.dp
                    ),
            )
        }
    }
}
