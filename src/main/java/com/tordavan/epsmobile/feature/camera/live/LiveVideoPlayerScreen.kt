/*
 * Builds the live camera video screen from two composables. The route owns the Scaffold, top bar,
 * snackbar and leave-confirmation dialog. The inner screen collects the view model's stream,
 * light, move, stop and recording states and shows a loading view, the player or an error. Both
 * get the view model through hiltViewModel() from the same destination, so they share one
 * instance. Back requests go to onNavBackRequest, and the view model's soundState then selects
 * navigating away, asking for confirmation or doing nothing.
 */
package com.tordavan.epsmobile.feature.camera.live

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tordavan.epsmobile.analytics.trackScreen
import com.tordavan.epsmobile.core.model.camera.CameraRecord
import com.tordavan.epsmobile.core.ui.component.AppTopBar
import com.tordavan.epsmobile.core.ui.component.HomirisAlertDialog
import com.tordavan.epsmobile.feature.camera.videoplayer.component.VideoLoadingScreen
import com.tordavan.epsmobile.feature.camera.videoplayer.component.isLandscape
import com.tordavan.protection24.R
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@SuppressLint("SourceLockedOrientationActivity")
@Composable
fun LiveVideoPlayerScreenRoute(
    viewModel: LiveVideoPlayerViewModel = hiltViewModel(),
    showError: @Composable (Throwable, () -> Unit) -> Unit,
    showRecord: (CameraRecord) -> Unit,
    navBack: () -> Unit,
    killPlayer: Boolean
) {
    val scope = rememberCoroutineScope()
    // The top bar appears in every orientation except landscape, and the status bar turns
    // transparent whenever it is hidden, so landscape gets the full screen.
    val showTopBar = LocalConfiguration.current.orientation != Configuration.ORIENTATION_LANDSCAPE

    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, so the screen is tracked once each time the route enters composition, not on
    // every recomposition.
    LaunchedEffect(key1 = Unit) {
        trackScreen("VideoLive")
    }

    // System back passes false explicitly. The top bar icon below uses the method's default
    // argument. True is passed only by the dialog's confirm button and by dismissing the loading
    // screen.
    BackHandler { viewModel.onNavBackRequest(false) }

    Scaffold(
        topBar = {
            val systemUiController = rememberSystemUiController()
            systemUiController.setStatusBarColor(
                if (showTopBar) MaterialTheme.colors.primary else Color.Transparent
            )
            if (showTopBar) {
                AppTopBar(
                    navigationIcon = {
                        IconButton(onClick = viewModel::onNavBackRequest) {
                            backIcon()
                        }
                    },
                    title = stringResource(R.string.ihm_video_video_direct),
                )
            }
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) }
    ) { paddings ->
        VideoPlayerScreen(
            killPlayer = killPlayer,
            showError = showError,
            navBack = navBack,
            paddings = paddings,
            onRecordingFinished = { record ->
                val message = stringResource(id = R.string.recording_finished_message)
                val actionLabel = stringResource(id = R.string.recording_finished_action)
                LaunchedEffect(key1 = record) {
                    /**
                     * The effect is keyed on the record, so a given record shows one snackbar
                     * however often this recomposes. Launching in the route's scope keeps the
                     * snackbar running even after the effect leaves composition when the recording
                     * state moves on.
                     */
                    scope.launch {
                        val result = snackbarHostState.showSnackbar(
                            message = message,
                            actionLabel = actionLabel,
                            duration = SnackbarDuration.Long
                        )
                        // Dismissed covers both the Long timeout and a swipe. Only tapping the
                        // action opens the record.
                        when (result) {
                            SnackbarResult.Dismissed -> {}
                            SnackbarResult.ActionPerformed -> { showRecord(record) }
                        }
                    }
                }
            }
        )
    }

    // Read after the Scaffold so the confirmation dialog draws above the player. navBack is called
    // from an effect, so it runs once each time the state becomes NavBack.
    when (viewModel.soundState.collectAsStateWithLifecycle().value) {
        is NavEvent.NavBack -> LaunchedEffect(Unit) { navBack() }
        // Both dismissing the dialog and answering no reset the state to InactiveNav, which
        // removes the dialog. Answering yes asks again with true, which lets the view model move
        // to NavBack.
        NavEvent.ConfirmLeaveRecording -> {
            HomirisAlertDialog(
                onDismissRequest = { viewModel.mutableSoundState.update { NavEvent.InactiveNav } },
                confirmButtonText = stringResource(id = R.string.ihm_global_oui),
                dismissButtonText = stringResource(id = R.string.ihm_global_non),
                dismissButtonAction = { viewModel.mutableSoundState.update { NavEvent.InactiveNav } },
                confirmButtonAction = { viewModel.onNavBackRequest(true) },
                title = { quitTitle() },
                text = { quitDesc() }
            )
        }
        NavEvent.InactiveNav -> { }
    }

}

@Composable
fun VideoPlayerScreen(
    paddings: PaddingValues,
    onRecordingFinished: @Composable (CameraRecord) -> Unit,
    showError: @Composable (Throwable, () -> Unit) -> Unit,
    navBack: () -> Unit,
    killPlayer: Boolean,
    viewModel: LiveVideoPlayerViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so these
    // values can be stale until the screen is started again.
    val videoState by viewModel.uiState.collectAsStateWithLifecycle()
    val lightState by viewModel.lightState.collectAsStateWithLifecycle()
    val moveState by viewModel.moveState.collectAsStateWithLifecycle()
    val stopState by viewModel.stopState.collectAsStateWithLifecycle()
    // recordingState feeds the finished callback below and also guards stopRecording. The callback
    // runs during composition for as long as the state is RecordFinishedState, and the route's
    // effect keyed on the record keeps that from repeating the snackbar.
    val recordingState by viewModel.recordingState.collectAsStateWithLifecycle()

    //reset stream lifecycleOnStart
    LifecycleStartEffect(Unit) {
        // This runs every time the lifecycle reaches STARTED, including on return from the
        // background, so the stream is restarted then. Nothing is released on stop.
        viewModel.restartStream()
        onStopOrDispose { }
    }

    // on Recording finished
    (recordingState as? RecordState.RecordFinishedState)?.let { finishedState ->
        onRecordingFinished(finishedState.record)
    }

    Surface {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddings),
            contentAlignment = Alignment.Center
        ) {
            // Binding videoState to a local value makes the smart casts to SuccessState and
            // ErrorState possible, which a delegated property would not allow.
            when (val state = videoState) {
                StreamState.StreamLoadingState -> {
                    // While loading, the camera snapshot is shown. Dismissing it counts as a
                    // confirmed leave, so it passes true and skips the recording prompt.
                    VideoLoadingScreen(
                        Modifier.align(Alignment.TopCenter),
                        viewModel.snapshotUri,
                        onDismissRequest = { viewModel.onNavBackRequest(true) }
                    )
                }
                is StreamState.SuccessState -> {
                    // stopRecording acts only when the current state is RecordingState and does
                    // nothing otherwise. Full screen follows landscape orientation.
                    LiveVideoPlayer(
                        modifier = Modifier.fillMaxWidth(),
                        uri = state.streamingUri,
                        isFullScreen = isLandscape(),
                        audioCodec = state.audioCodec,
                        aspectRatio = state.aspectRatio,
                        cameraCapabilities = state.capabilities,
                        hasSound = state.capabilities.hasAudio,
                        lightState = lightState,
                        toggleLight = viewModel::toggleLight,
                        moveState = moveState,
                        onMove = viewModel::moveCamera,
                        onStop = viewModel::stopCamera,
                        stopState = stopState,
                        recordingState = recordingState,
                        startRecording = viewModel::startRecording,
                        stopRecording = { (recordingState as? RecordState.RecordingState)?.let(viewModel::stopRecording) },
                        killPlayer = killPlayer,
                        showError = { error, type ->
                            showError(error) {
                                // Dismissing a player error clears it according to its type. A
                                // light error is cleared only if lightState is still
                                // MicToggleError, a record error is always cleared, and any other
                                // type just closes the error.
                                when (type) {
                                    LiveVideoPlayerError.TOGGLE_LIGHT -> {
                                        (lightState as? MicToggleState.MicToggleError)?.let(viewModel::toggleLightErrorDismissed)
                                    }
                                    LiveVideoPlayerError.RECORD -> {
                                        viewModel.recordingErrorDismissed()
                                    }
                                    else -> { }
                                }
                            }
                        },
                    )
                }
                is StreamState.ErrorState -> {
                    // A stream failure leaves through navBack directly, bypassing onNavBackRequest
                    // and the recording confirmation.
                    showError(state.error) {
                        navBack()
                    }
                }
                else -> { }
            }
        }
    }
}

@Composable
private fun backIcon() {
    // The string resource supplies the icon's content description for accessibility services.
    Icon(Icons.Filled.ArrowBack, stringResource(R.string.back))
}

@Composable
private fun quitTitle() {
    // Title of the dialog shown when leaving would interrupt an ongoing recording.
    Text(text = stringResource(R.string.ihm_quit_rec_sd))
}

@Composable
private fun quitDesc() {
    // Body text for that same leave-recording confirmation dialog.
    Text(text = stringResource(R.string.ihm_quit_rec_sd_desc))
}
