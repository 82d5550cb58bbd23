/*
 * Builds the screen for changing a camera's monitoring position: a live stream, a directional pad
 * that moves the camera, and a button that saves the current position. The route composable
 * collects the view model's camera, stream, save, move, stop and direction flows and passes plain
 * values and callbacks into the stateless screen composable. Full screen is taken to mean
 * landscape orientation. In full screen the app bar is hidden, the status bar turns black, and the
 * pad and save button are drawn over the player. Every error goes through the caller's showError,
 * and dismissing it puts the save, move and stream states back to Idle.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import appbar.AppBarState
import com.tordavan.epsmobile.analytics.trackScreen
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.model.camera.Direction
import com.tordavan.epsmobile.core.ui.component.LoadingDialog
import com.tordavan.epsmobile.core.ui.component.LoadingScreen
import com.tordavan.epsmobile.core.ui.component.LockScreenOrientation
import com.tordavan.epsmobile.core.ui.utils.findActivity
import com.tordavan.epsmobile.core.ui.component.MainButton
import com.tordavan.epsmobile.core.ui.theme.LocalExtendedColors
import com.tordavan.epsmobile.feature.camera.videoplayer.ShaftPlayer
import com.tordavan.epsmobile.feature.camera.videoplayer.component.DirectionalPad
import com.tordavan.epsmobile.feature.camera.videoplayer.component.FullScreenButton
import com.tordavan.epsmobile.feature.camera.videoplayer.component.isLandscape
import com.tordavan.epsmobile.feature.camera.videoplayer.rememberPlayerState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.gms.internal.measurement.w0_2
import com.tordavan.protection24.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Adapts the view model's state flows to the screen's parameters; hiltViewModel supplies the view
 * model unless a caller passes one in.
 */
@Composable
fun CameraMonitoringPositionRoute(
    navBack: () -> Unit,
    showError: @Composable (WsError, () -> Unit) -> Unit,
    setupAppBar: (AppBarState?) -> Unit,
    viewModel: CameraMonitoringPositionViewModel = hiltViewModel(),
) {
    // Keyed on Unit, so the screen is tracked once when the route enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        trackScreen("CameraChangeMonitoringPosition")
    }
    // Rotating the device is the only thing that switches full screen here; there is no separate
    // full-screen flag.
    val isFullScreen = isLandscape()
    val systemUiController = rememberSystemUiController()
    val barColor = if (isFullScreen) {
        Color.Black
    } else {
        MaterialTheme.colors.surface
    }
    // Runs on every recomposition, so the status bar colour follows each orientation change.
    systemUiController.setStatusBarColor(barColor)
    val cameraState = viewModel.camera.collectAsStateWithLifecycle()
    val camera = cameraState.value
    // Until the view model emits a camera, setupAppBar is not called, so whatever app bar was set
    // before stays in place.
    if (camera != null) {
        val appBarState = AppBarState(camera.label)
        // The app bar is hidden while the player is in full screen
        setupAppBar(if (isFullScreen) null else appBarState)
    }
    val streamUiState = viewModel.videoEvents.collectAsStateWithLifecycle()
    val savePositionUiState = viewModel.savePositionStateFlow.collectAsStateWithLifecycle()
    val moveCameraUiState = viewModel.moveStateFlow.collectAsStateWithLifecycle()
    val stopUiState = viewModel.streamStateFlow.collectAsStateWithLifecycle()
    val isNonDefaultDirection = viewModel.isNonDefaultDirectionFlow.collectAsStateWithLifecycle()
    LockScreenOrientation(2)
    CameraMonitoringPositionScreen(
        navBack = navBack,
        showError = { error, onDismiss ->
            showError(error) {
                // For stream errors onDismiss is navBack, so the states are reset while the screen
                // is being left.
                onDismiss()
                // Reset all action states once the error has been dismissed
                viewModel._savePositionState.update { SaveState.Idle }
                viewModel._moveState.update { ToggleState.Idle }
                viewModel._streamState.update { MovementState.Idle }
            }
        },
        videoPlayerUiState = streamUiState.value,
        savePositionUiState = savePositionUiState.value,
        moveCameraUiState = moveCameraUiState.value,
        stopUiState = stopUiState.value,
        moveCamera = viewModel::moveCamera,
        onStop = viewModel::stopCamera,
        aspectRatio = w0_2.q(camera?.model),
        audioCodec = w0_2.s(camera?.model),
        hasUnsavedMovements = isNonDefaultDirection.value,
        saveCurrentPosition = viewModel::saveCurrentPosition,
    )
}

/**
 * Holds no view model; every state arrives as a parameter and every action leaves as a callback.
 */
@SuppressLint("SourceLockedOrientationActivity")
@Composable
fun CameraMonitoringPositionScreen(
    navBack: () -> Unit,
    showError: @Composable (WsError, () -> Unit) -> Unit,
    videoPlayerUiState: StreamState,
    savePositionUiState: SaveState,
    moveCameraUiState: ToggleState,
    stopUiState: MovementState,
    moveCamera: (Direction) -> Unit,
    onStop: () -> Unit,
    aspectRatio: Float,
    audioCodec: String,
    hasUnsavedMovements: Boolean,
    saveCurrentPosition: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // Read again here rather than passed in, so this screen and the route each follow orientation
    // on their own.
    val isFullScreen = isLandscape()
    val context = LocalContext.current
    // The same player state is given to ShaftPlayer and read by the visibility check below it.
    val playerState = rememberPlayerState()

    // Leaving full screen rotates back to portrait
    BackHandler(enabled = isFullScreen) {
        // If findActivity returns null, the back press is still consumed while the handler is
        // enabled, so back does nothing in full screen.
        context.findActivity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
    }

    Scaffold(
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                snackbar = { data -> Snackbar(data) }
            )
        }
    ) { paddings ->
        Column(modifier = Modifier.padding(paddings)) {
            // In portrait the player keeps the given width-to-height ratio; for example, 16/9 ≈
            // 1.78 on a 360 dp wide column gives a height of about 202 dp. In full screen the box
            // fills the whole area instead.
            Box(
                modifier = (if (isFullScreen) Modifier.fillMaxSize() else Modifier.aspectRatio(aspectRatio))
                    .background(Color.Black)
            ) {
                when (videoPlayerUiState) {
                    is StreamState.Error -> {
                        // Stream errors pass navBack as the dismiss action, so dismissing the
                        // error leaves the screen.
                        showError(videoPlayerUiState.error, navBack)
                    }

                    StreamState.Loading -> {
                        LoadingScreen(Modifier.align(Alignment.Center))
                    }

                    is StreamState.Success -> {
                        ShaftPlayer(
                            Modifier.fillMaxWidth(),
                            videoPlayerUiState.streamingUri,
                            audioCodec,
                            true,
                            playerState,
                        )
                        // The loading indicator is layered over the player inside the same black
                        // box.
                        if (playerState.isVisible()) {
                            LoadingScreen(Modifier.align(Alignment.Center))
                        }

                        // In full screen the button gets a larger end padding, 24 dp instead of 10
                        // dp.
                        FullScreenButton(
                            Modifier
                                .align(Alignment.BottomEnd)
                                .padding(end = if (isFullScreen) 24.dp else 10.dp, bottom = 10.dp)
                        )

                        // Only landscape draws the controls inside the player box, anchored to its
                        // centre-end edge.
                        if (isFullScreen) {
                            Column(modifier = Modifier.align(Alignment.CenterEnd)) {
                                CompositionLocalProvider(
                                    LocalContentColor provides LocalExtendedColors.current.iconGrey
                                ) {
                                    // The first flag is false while a stop request is loading and
                                    // the second is its exact opposite, so exactly one is true at
                                    // any time. The last argument is a DEFAULT move only when
                                    // hasUnsavedMovements is true; otherwise it is null.
                                    DirectionalPad(
                                        Modifier
                                            .size(180.dp)
                                            .align(Alignment.CenterHorizontally)
                                            .alpha(0.6f),
                                        stopUiState !is MovementState.Loading,
                                        stopUiState is MovementState.Loading,
                                        { moveCamera(Direction.LEFT) },
                                        { moveCamera(Direction.UP) },
                                        { moveCamera(Direction.RIGHT) },
                                        { moveCamera(Direction.DOWN) },
                                        onStop,
                                        if (hasUnsavedMovements) {
                                            { moveCamera(Direction.DEFAULT) }
                                        } else {
                                            null
                                        },
                                    )
                                }
                                // Saving stays available in full screen, so the user does not have
                                // to rotate back to portrait to save.
                                MainButton(saveCurrentPosition, Modifier.padding(16.dp), hasUnsavedMovements) {
                                    Text(stringResource(R.string.camera_config_default_position_save))
                                }
                            }
                        }
                    }
                }
            }

            // In portrait the pad and save button sit below the player instead of over it.
            if (!isFullScreen) {
                // Inside the Column, weight(1f) gives this box the height left over once the
                // player and the save button are measured.
                Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                    // The pad is a fixed 200 dp square, centred in the space that is left.
                    Box(modifier = Modifier.size(200.dp).align(Alignment.Center)) {
                        CompositionLocalProvider(
                            LocalContentColor provides LocalExtendedColors.current.iconGrey
                        ) {
                            DirectionalPad(
                                Modifier.size(200.dp),
                                stopUiState !is MovementState.Loading,
                                stopUiState is MovementState.Loading,
                                { moveCamera(Direction.LEFT) },
                                { moveCamera(Direction.UP) },
                                { moveCamera(Direction.RIGHT) },
                                { moveCamera(Direction.DOWN) },
                                onStop,
                                if (hasUnsavedMovements) {
                                    { moveCamera(Direction.DEFAULT) }
                                } else {
                                    null
                                },
                            )
                        }
                    }
                }
                // Uses the same hasUnsavedMovements flag as the full-screen button, so both
                // layouts behave the same.
                MainButton(
                    saveCurrentPosition,
                    Modifier.padding(16.dp).fillMaxWidth(),
                    hasUnsavedMovements,
                ) {
                    Text(stringResource(R.string.camera_config_default_position_save))
                }
            }
        }

        // Show error dialog for move camera failures
        if (moveCameraUiState is ToggleState.Error) {
            // Move errors use the same showError as stream errors, so dismissing one also resets
            // the states in the route.
            ErrorScreen(moveCameraUiState.error, showError)
        }

        // Show snackbar feedback for save operations
        when (savePositionUiState) {
            SaveState.Idle -> {
                // No-op
            }

            SaveState.Loading -> {
                // Shown for as long as the save state stays Loading.
                LoadingDialog()
            }

            SaveState.Success -> {
                val snackBarText = stringResource(
                    R.string.camera_config_default_position_save_success_confirm
                )
                // Keyed on Unit, so the snackbar appears once each time the Success branch enters
                // composition. It is not shown again on recompositions while the state stays
                // Success.
                LaunchedEffect(Unit) {
                    coroutineScope.launch {
                        snackbarHostState.showSnackbar(
                            message = snackBarText,
                            actionLabel = null,
                            duration = SnackbarDuration.Short
                        )
                    }
                }
            }

            is SaveState.Error -> {
                // Save errors take the same path as move errors, and dismissing them resets the
                // save state to Idle.
                ErrorScreen(savePositionUiState.error, showError)
            }
        }
    }
}
