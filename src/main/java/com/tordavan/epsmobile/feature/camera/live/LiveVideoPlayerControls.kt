package com.tordavan.epsmobile.feature.camera.live

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tordavan.epsmobile.core.model.camera.Direction
import com.tordavan.epsmobile.core.ui.component.ColumnSegmentedControl
import com.tordavan.epsmobile.core.ui.component.RowSegmentedControl
import com.tordavan.epsmobile.feature.camera.live.MoveState.MoveLoadingState
import com.tordavan.epsmobile.feature.camera.live.RecordState.RecordErrorState
import com.tordavan.epsmobile.feature.camera.live.RecordState.RecordFinishedState
import com.tordavan.epsmobile.feature.camera.live.RecordState.RecordIdleState
import com.tordavan.epsmobile.feature.camera.live.RecordState.RecordStartingState
import com.tordavan.epsmobile.feature.camera.live.RecordState.RecordStoppingState
import com.tordavan.epsmobile.feature.camera.live.RecordState.RecordingState
import com.tordavan.epsmobile.feature.camera.videoplayer.component.DirectionalPad
import com.tordavan.epsmobile.feature.camera.videoplayer.component.IntercomContent
import com.tordavan.epsmobile.feature.camera.videoplayer.component.LightButton
import com.tordavan.epsmobile.feature.camera.videoplayer.component.MuteButton
import com.tordavan.epsmobile.feature.camera.videoplayer.component.RecordIdleControls
import com.tordavan.epsmobile.feature.camera.videoplayer.component.RecordInProgressControls
import com.tordavan.epsmobile.feature.camera.videoplayer.component.ZoomBar

/**
 * Composable function that renders horizontal live video player controls using a segmented control.
 *
 * It provides:
 * - A segmented control of the modes (Move, Zoom, Intercom, Record) available for the camera.
 * - Buttons for toggling light and sound, only shown if supported by the camera.
 *
 * The layout arranges elements horizontally with spacing, and includes:
 * - A segmented control to switch between playback modes.
 * - A toggle button for light.
 * - A toggle button for sound (mute/unmute).
 *
 * @param isMuted Whether the sound is muted.
 * @param onMuteToggle Callback to toggle the mute state.
 * @param isLightOn Whether the light is on.
 * @param onLightToggle Callback to toggle the light state.
 * @param currentMode The currently active live video player mode.
 * @param onModeSelected Callback invoked when the user selects a new playback mode.
 * @param cameraCapabilities The capabilities of the camera (e.g. light and audio availability).
 * @param modifier Modifier to apply to the control.
 */
@Composable
fun HorizontalLiveControls(
    isMuted: Boolean?,
    onMuteToggle: (Boolean) -> Unit,
    isLightOn: Boolean?,
    onLightToggle: (Boolean) -> Unit,
    currentMode: LiveVideoPlayerMode?,
    onModeSelected: (LiveVideoPlayerMode?) -> Unit,
    cameraCapabilities: CameraCapabilities,
    modifier: Modifier = Modifier,
) {
    // The order of this list defines the segment indices: selectedIndex and options[index] below
    // both rely on it.
    val options = LiveVideoPlayerMode.availableModes(cameraCapabilities)
    // null when no mode is active. If currentMode is not among the available modes, indexOf gives
    // -1, so no segment matches and any tap selects that segment's mode.
    val selectedIndex = currentMode?.let { options.indexOf(it) }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.Top
    ) {
        RowSegmentedControl(
            icons = options.map { it.icon to stringResource(it.contentDescription) },
            selectedIndex = selectedIndex,
            // Selecting the current mode again deselects it
            onItemSelection = { index -> onModeSelected(if (selectedIndex != index) options[index] else null) },
            modifier = Modifier
                .background(color = Color.White, shape = RoundedCornerShape(100))
                // No padding if there's less than 2 options
                .padding(if (options.size > 1) 6.dp else 0.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        )

        // Toggle button for light, only rendered if
        // - isLightOn is not null
        // - the camera is capable of light
        if (isLightOn != null && cameraCapabilities.hasLight) {
            LightButton(
                isOn = isLightOn,
                onClick = onLightToggle,
            )
        }
        // Toggle button for Audio, only rendered if
        // - isMuted is not null
        // - the camera is capable of Audio
        if (isMuted != null && cameraCapabilities.hasAudio) {
            MuteButton(
                isMuted = isMuted,
                onClick = onMuteToggle,
            )
        }
    }
}

/**
 * Composable function that renders vertical live video player controls using a segmented control.
 *
 * It includes:
 * - A vertical column with the following items stacked from top to bottom.
 * - A segmented control of the modes ([LiveVideoPlayerMode.Move], [LiveVideoPlayerMode.Zoom],
 *   [LiveVideoPlayerMode.Intercom], [LiveVideoPlayerMode.Record]) available for the camera.
 * - Buttons for toggling light and sound below the playback modes, only shown if supported by the camera.
 *
 * The layout arranges elements vertically with spacing, and includes:
 * - A segmented control to switch between playback modes.
 * - A toggle button for light ([isLightOn] / [onLightToggle]).
 * - A toggle button for sound ([isMuted] / [onMuteToggle]).
 *
 * @param isMuted Whether the sound is muted.
 * @param onMuteToggle Callback to toggle the mute state.
 * @param isLightOn Whether the light is on.
 * @param onLightToggle Callback to toggle the light state.
 * @param currentMode The currently active live video player mode.
 * @param onModeSelected Callback invoked when the user selects a new playback mode.
 * @param cameraCapabilities The capabilities of the camera (e.g. light and audio availability).
 * @param modifier Modifier to apply to the control.
 */
@Composable
fun VerticalLiveControls(
    isMuted: Boolean?,
    onMuteToggle: (Boolean) -> Unit,
    isLightOn: Boolean?,
    onLightToggle: (Boolean) -> Unit,
    currentMode: LiveVideoPlayerMode?,
    onModeSelected: (LiveVideoPlayerMode?) -> Unit,
    cameraCapabilities: CameraCapabilities,
    modifier: Modifier = Modifier,
) {
    // The order of this list defines the segment indices: selectedIndex and options[index] below
    // both rely on it.
    val options = LiveVideoPlayerMode.availableModes(cameraCapabilities)
    // null when no mode is active. If currentMode is not among the available modes, indexOf gives
    // -1, so no segment matches and any tap selects that segment's mode.
    val selectedIndex = currentMode?.let { options.indexOf(it) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        ColumnSegmentedControl(
            icons = options.map { it.icon to stringResource(it.contentDescription) },
            selectedIndex = selectedIndex,
            // Selecting the current mode again deselects it
            onItemSelection = { index -> onModeSelected(if (selectedIndex != index) options[index] else null) },
            modifier = Modifier
                .background(color = Color.White, shape = RoundedCornerShape(100))
                // No padding if there's less than 2 options
                .padding(if (options.size > 1) 6.dp else 0.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        )
        // Toggle button for light, only rendered if
        // - isLightOn is not null
        // - the camera is capable of light
        if (isLightOn != null && cameraCapabilities.hasLight) {
            LightButton(
                isOn = isLightOn,
                onClick = onLightToggle,
            )
        }
        // Toggle button for Audio, only rendered if
        // - isMuted is not null
        // - the camera is capable of Audio
        if (isMuted != null && cameraCapabilities.hasAudio) {
            MuteButton(
                isMuted = isMuted,
                onClick = onMuteToggle,
            )
        }
    }
}

/**
 * Displays multiple main control UIs for interacting with a live video player.
 * The layout and visible controls depend on the current [LiveVideoPlayerMode].
 *
 * It supports several modes: Move, Zoom, Intercom, and Record.
 * Additional controls like move actions in [DirectionalPad] or zoom actions in [SliderTips] are shown
 * depending on the selected mode.
 *
 * Uses a [Crossfade] to animate transitions between different modes smoothly.
 *
 */
@Composable
fun MainControls(
    currentMode: LiveVideoPlayerMode?,
    isFullscreen: Boolean,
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
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.Center
) {
    // Animates transitions between different modes
    Crossfade(
        targetState = currentMode,
        label = "VideoPlayerModeTransition",
    ) { mode ->
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = contentAlignment,
        ) {
            // Branch on the Crossfade's own `mode`, not `currentMode`, so the outgoing controls
            // keep drawing their old mode while they fade out. The other parameters are read live
            // for both the old and the new content.
            when (mode) {
                LiveVideoPlayerMode.Move -> {
                    // In fullscreen the pad is drawn at 60% opacity; embedded, it is fully opaque.
                    val alpha = if (isFullscreen) 0.6f else 1f
                    // Keyed on onMove, so these lambdas keep the same identity across
                    // recompositions and are only rebuilt when the caller passes a different
                    // onMove. This one is kept in a value because it is handed over only
                    // conditionally below.
                    val onCenter = remember(onMove) { { onMove(Direction.DEFAULT) } }
                    // enabled and isLoading both come from stopState: while it is MoveLoadingState
                    // the pad shows a loading state and takes no input.
                    DirectionalPad(
                        modifier = Modifier
                            .size(200.dp)
                            .alpha(alpha),
                        enabled = stopState !is MoveLoadingState,
                        loading = stopState is MoveLoadingState,
                        onLeft = remember(onMove) { { onMove(Direction.LEFT) } },
                        onUp = remember(onMove) { { onMove(Direction.UP) } },
                        onRight = remember(onMove) { { onMove(Direction.RIGHT) } },
                        onDown = remember(onMove) { { onMove(Direction.DOWN) } },
                        onStop = onStop,
                        // Recentering is only offered once the position has changed
                        onCenter = if (hasPositionChanged) onCenter else null,
                    )
                }

                // The slider is capped at a maximum image zoom of 4. The current value and changes
                // are passed straight through to the caller.
                LiveVideoPlayerMode.Zoom -> {
                    // Image zoom slider
                    ZoomBar(
                        zoom = zoom,
                        maxZoom = 4f,
                        onZoomChanged = onZoom,
                    )
                }

                LiveVideoPlayerMode.Intercom -> {
                    // The intercom content is rendered whether or not permission is granted. The
                    // permission result is passed down as a flag.
                    CheckMicrophonePermission {
                        IntercomContent(
                            onRecordStart = intercomStart,
                            onRecordStop = intercomStop,
                            showExplanationText = !isFullscreen,
                            enabled = it,
                        )
                    }
                }

                LiveVideoPlayerMode.Record -> {
                    // Button colour switches between fullscreen and embedded; the same colour is
                    // used for every recording state below.
                    val buttonColor = if (isFullscreen) Color.White else Color.Blue
                    when (recordingState) {
                        is RecordErrorState -> {
                            // After an error the idle controls come back, so tapping starts a new
                            // recording.
                            RecordIdleControls(
                                onStartRecording = onStartRecording,
                                showExplanationText = !isFullscreen,
                                color = buttonColor,
                            )
                        }

                        // Idle and error states render identical controls.
                        RecordIdleState -> {
                            RecordIdleControls(
                                onStartRecording = onStartRecording,
                                showExplanationText = !isFullscreen,
                                color = buttonColor,
                            )
                        }

                        // While starting there is no duration yet, so a loading indicator is shown
                        // instead. The button is already wired to stop.
                        RecordStartingState -> {
                            RecordInProgressControls(
                                onStopRecording = onStopRecording,
                                startTime = null,
                                loading = true,
                                color = buttonColor,
                            )
                        }

                        is RecordingState -> {
                            // The elapsed time shown comes from the ongoing record carried by this
                            // state.
                            RecordInProgressControls(
                                onStopRecording = onStopRecording,
                                startTime = recordingState.ongoingRecord.startDate,
                                color = buttonColor,
                            )
                        }

                        RecordStoppingState -> {
                            // While stopping, the idle controls are shown but disabled, so a new
                            // recording cannot be started until the stop has completed.
                            RecordIdleControls(
                                onStartRecording = onStartRecording,
                                loading = true,
                                showExplanationText = !isFullscreen,
                                color = buttonColor,
                            )
                        }

                        is RecordFinishedState -> {
                            // Once a recording has finished, the controls return to idle and allow
                            // another recording.
                            RecordIdleControls(
                                onStartRecording = onStartRecording,
                                showExplanationText = !isFullscreen,
                                color = buttonColor,
                            )
                        }

                        else -> {}
                    }
                }

                // No active mode renders an empty Box, so the Crossfade fades the previous
                // controls out to nothing.
                null -> {}

                else -> {}
            }
        }
    }
}
