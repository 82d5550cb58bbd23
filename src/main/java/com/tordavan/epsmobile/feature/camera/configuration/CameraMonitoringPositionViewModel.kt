/*
 * Drives a camera positioning screen: it loads one live stream, sends move, stop and save-position
 * requests for the camera whose id comes from the saved state, and exposes each outcome as a
 * StateFlow. Loading the stream unlocks the move controls by switching the move state from
 * Disabled to Idle. Stopping takes two calls to stopCamera, and moveCamera and stopCamera share
 * the stream state and the stopRequested flag so that a stop tapped during a move still gets sent.
 * A successful move away from DEFAULT raises the non-default flag, and a successful save clears
 * it.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import androidx.compose.runtime.b2_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.core.domain.usecase.camera.VideoPlayerIdParams
import com.tordavan.epsmobile.core.domain.usecase.camera.VideoPlayerParams
import com.tordavan.epsmobile.core.domain.usecase.camera.VideoPlayerSettingsParams
import com.tordavan.epsmobile.core.domain.usecase.camera.VideoPlayerUseCase
import com.tordavan.epsmobile.core.model.WsErrorMapper
import com.tordavan.epsmobile.core.model.camera.Direction
import com.tordavan.epsmobile.core.utils.flowOf
import repository.CameraRepository
import app.camera.VideoStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CameraMonitoringPositionViewModel(
    private val videoPlayerUseCase: VideoPlayerUseCase,
    private val videoPlayerSettingsParams: VideoPlayerSettingsParams,
    private val videoPlayerParams: VideoPlayerParams,
    getCameraLiveStreamUseCase: VideoPlayerIdParams,
    getAllCamerasUseCase: b2_2,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException when the saved state has no "cameraId", so the
     * view model cannot be built without one.
     */
    private val cameraId = checkNotNull(savedStateHandle.get<String>("cameraId"))
    /**
     * Starts as null until observeCamera emits, and Eagerly begins collecting as soon as the view
     * model is constructed.
     */
    val camera = getAllCamerasUseCase.f(cameraId)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val _savePositionState = MutableStateFlow<SaveState>(SaveState.Idle)
    val savePositionStateFlow = _savePositionState.asStateFlow()

    /**
     * Stays Disabled until the stream loads, so the move controls are locked until then.
     */
    val _moveState = MutableStateFlow<ToggleState>(ToggleState.Disabled)
    val moveStateFlow = _moveState.asStateFlow()

    private val _isNonDefaultDirection = MutableStateFlow(false)
    val isNonDefaultDirectionFlow = _isNonDefaultDirection.asStateFlow()

    val _streamState = MutableStateFlow<MovementState>(MovementState.Idle)
    val streamStateFlow = _streamState.asStateFlow()

    /**
     * Set when a stop is asked for, including while a move request is still running; moveCamera
     * clears it at the start of each move.
     */
    private var stopRequested = false

    /**
     * Requests the stream once and starts in Loading; an error emits a mapped Error instead of
     * ending the flow.
     */
    val videoEvents: StateFlow<StreamState> = flowOf {
        getCameraLiveStreamUseCase.repository.getCameraLiveStream(cameraId, getCameraLiveStreamUseCase.videoId)
    }
        .map<VideoStream, StreamState> { stream ->
            _moveState.value = ToggleState.Idle
            StreamState.Success(stream.uri)
        }
        .catch { e -> emit(StreamState.Error(WsErrorMapper.toWsError(e))) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, StreamState.Loading)


    // The first call only requests a stop; a second call sends the STOP command.
    fun stopCamera() {
        // Loading replaces RequestToStop before the launch, so a repeated call during the request
        // does not send a second STOP.
        if (_streamState.value is MovementState.RequestToStop) {
            _streamState.update { MovementState.Loading }
            viewModelScope.launch {
                try {
                    videoPlayerParams.repository.moveCamera(cameraId, Direction.STOP, videoPlayerParams.url)
                    _streamState.update { MovementState.Success }
                } catch (e: Throwable) {
                    _streamState.update { MovementState.Error(e) }
                }
            }
        } else {
            stopRequested = true
            _streamState.update { MovementState.RequestToStop }
        }
    }

    /**
     * The stream state becomes Moving before the request, so a stopCamera call made during the
     * request sees Moving, sets stopRequested and switches to RequestToStop.
     */
    fun moveCamera(direction: Direction) {
        viewModelScope.launch {
            try {
                stopRequested = false
                _streamState.update { MovementState.Moving }
                videoPlayerSettingsParams.repository.moveCamera(cameraId, direction, videoPlayerSettingsParams.videoId)
            } catch (e: Throwable) {
                // On failure the stream state is left at Moving and the direction flag is not
                // changed.
                _moveState.update { ToggleState.Error(WsErrorMapper.toWsError(e)) }
                return@launch
            }
            // Example: the user taps stop while the LEFT request runs, so the state is
            // RequestToStop and the flag is true, and stopCamera sends STOP at once. With no tap
            // the state is still Moving, so it becomes RequestToStop and the next stopCamera call
            // sends STOP.
            if (_streamState.value is MovementState.RequestToStop && stopRequested) stopCamera()
            else _streamState.update { MovementState.RequestToStop }
            _isNonDefaultDirection.update { direction != Direction.DEFAULT }
            _moveState.update { ToggleState.Idle }
        }
    }

    fun saveCurrentPosition() {
        viewModelScope.launch {
            try {
                videoPlayerUseCase.repository.saveCameraPosition(cameraId, videoPlayerUseCase.videoId)
            } catch (e: Throwable) {
                _savePositionState.update { SaveState.Error(WsErrorMapper.toWsError(e)) }
                return@launch
            }
            // Only a successful save resets the non-default flag, because the saved position
            // becomes the new reference.
            _savePositionState.update { SaveState.Success }
            _isNonDefaultDirection.update { false }
        }
    }
}

/** The stored camera, observed. */
private fun b2_2.f(cameraId: String) = (A as CameraRepository).observeCamera(cameraId)
