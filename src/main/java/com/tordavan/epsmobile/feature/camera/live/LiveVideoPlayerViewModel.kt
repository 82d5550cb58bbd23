/*
 * Drives one camera's live-stream screen. At creation it loads the camera by the id in the saved
 * state, asks whether a recording is running, fetches the live-stream details and publishes a
 * loading, ready or failed stream state. Each screen action (moving, stopping, recording,
 * switching the light, leaving) launches a coroutine in the view-model scope. That coroutine sets
 * a pending state, calls a repository or use case inside runCatching, and writes a success or
 * error state to its own StateFlow. Moving and stopping share one stop-state flow that works as a
 * two-step stop.
 */
package com.tordavan.epsmobile.feature.camera.live

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.c_2
import androidx.compose.ui.node.j_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraSettingsParams
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraRecordingParams as IsGlobalCameraSoundEnabledUseCase
import com.tordavan.epsmobile.core.domain.usecase.camera.IsGlobalCameraSoundEnabledFlow
import com.tordavan.epsmobile.core.domain.usecase.camera.VideoPlayerIdParams
import com.tordavan.epsmobile.core.domain.usecase.camera.VideoPlayerParams
import com.tordavan.epsmobile.core.domain.usecase.camera.VideoPlayerSettingsParams
import com.tordavan.epsmobile.core.domain.usecase.camera.VideoPlayerUseCase
import com.tordavan.epsmobile.core.model.camera.Camera
import com.tordavan.epsmobile.core.model.camera.CameraRecord
import com.tordavan.epsmobile.core.model.camera.Direction
import com.google.android.gms.internal.measurement.w0_2
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull
import repository.CameraRepository
import repository.VideoPlayerRepository

/**
 * Hilt supplies the zone used for record dates, the holders whose repository and id feed each
 * server call, and the SavedStateHandle that must carry the camera id.
 */
@HiltViewModel
class LiveVideoPlayerViewModel @Inject constructor(
    private val zoneId: ZoneId,
    private val startStreamUseCase: VideoPlayerIdParams,
    isCameraRecordingUseCase: CameraSettingsParams,
    isGlobalCameraSoundEnabledUseCase: IsGlobalCameraSoundEnabledUseCase,
    private val cameraRepository: c_2,
    private val moveCameraUseCase: VideoPlayerSettingsParams,
    private val stopCameraUseCase: VideoPlayerParams,
    private val startRecordingUseCase: j_2,
    private val stopRecordingUseCase: VideoPlayerUseCase,
    private val toggleLightUseCase: VideoPlayerSettingsParams,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val snapshotUri: String? = savedStateHandle["LIVE_PLAYER_EXTRA_SNAPSHOT_URI"]
    /**
     * Construction throws a RuntimeException when the saved state has no camera id, so the screen
     * must always pass one.
     */
    private val cameraId: String = savedStateHandle.get<String>("LIVE_PLAYER_EXTRA_CAMERA_ID")
        ?: throw RuntimeException("Camera id param empty")
    /**
     * Set only inside the init coroutine after a successful lookup. Any read before that throws
     * UninitializedPropertyAccessException, so callers depend on the stream having loaded first.
     */
    private lateinit var camera: Camera

    /**
     * Stays StreamLoadingState until the init coroutine publishes a success or an error.
     */
    private val mutableUiState = MutableStateFlow<StreamState>(StreamState.StreamLoadingState)
    val uiState = mutableUiState.asStateFlow()

    private val mutableRecordingState = MutableStateFlow<RecordState>(RecordState.RecordIdleState)
    val recordingState = mutableRecordingState.asStateFlow()

    private val mutableLightState = MutableStateFlow<MicToggleState>(MicToggleState.MicToggleUnavailable)
    val lightState = mutableLightState.asStateFlow()

    private val mutableMoveState = MutableStateFlow<PreviewState>(PreviewState.UnavailableState)
    val moveState = mutableMoveState.asStateFlow()

    private val mutableStopState = MutableStateFlow<MoveState>(MoveState.IdleState)
    val stopState = mutableStopState.asStateFlow()

    /**
     * Carries the decision made by onNavBackRequest. It starts as InactiveNav, so no navigation
     * happens until a request is made.
     */
    val mutableSoundState = MutableStateFlow<NavEvent>(NavEvent.InactiveNav)
    val soundState = mutableSoundState.asStateFlow()

    init {
        viewModelScope.launch {
            // If the lookup throws, the stream shows ErrorState and the coroutine ends, so neither
            // the recording query nor the stream call is made.
            val loadedCamera = runCatching {
                (cameraRepository.c as CameraRepository).getCamera(cameraId)
            }.getOrElse { error ->
                mutableUiState.update { StreamState.ErrorState(error) }
                return@launch
            }
            // A null result means the repository has no such camera, which is reported as its own
            // error.
            if (loadedCamera != null) {
                camera = loadedCamera
            } else {
                mutableUiState.update { StreamState.ErrorState(RuntimeException("Camera not found")) }
                return@launch
            }
            // Recording status is requested only when the camera can record to the cloud or has a
            // usable SD card. The same flag later becomes canRecord in the capabilities.
            val isCameraOnline = camera.canRecordOnCloud || camera.isSdCardUsable()
            if (isCameraOnline) {
                runCatching {
                    val settingsResponse = isCameraRecordingUseCase.repository.isCameraRecording(
                        camera.id,
                        isCameraRecordingUseCase.installationId
                    )
                    val onGoingRecord = settingsResponse.ongoingRecord

                    // Recording is shown only when the server reports recording and also returns
                    // the record. A true flag with a null record falls back to idle.
                    if (settingsResponse.isRecording && onGoingRecord != null) {
                        mutableRecordingState.update { RecordState.RecordingState(onGoingRecord) }
                    } else {
                        mutableRecordingState.update { RecordState.RecordIdleState }
                    }
                }.onFailure {
                    // A failed recording query is not fatal: recording shows idle and the stream
                    // request below still runs.
                    mutableRecordingState.update { RecordState.RecordIdleState }
                }
            }

            runCatching {
                val streamDetails = startStreamUseCase.repository.getCameraLiveStream(
                    camera.id,
                    startStreamUseCase.installationId
                )

                // The light state stays MicToggleUnavailable unless the stream options allow
                // changing the light; when allowed, it starts from the reported isLightOn value.
                if (streamDetails.cameraOptions.canChangeLight) {
                    mutableLightState.update { MicToggleState.MicToggleIdle(streamDetails.cameraOptions.isLightOn) }
                }

                // Movement controls stay UnavailableState for cameras that cannot move.
                if (camera.canMoveCamera) {
                    mutableMoveState.update { PreviewState.IdleState(true) }
                }

                // first() takes only the current global sound setting, so later changes do not
                // rebuild this state. Because the flow filters out nulls, this waits until a
                // config is present.
                var isGlobalPreferenceActive = isGlobalCameraSoundEnabledUseCase().first()

                // Audio needs both the stream's sound option and the global preference. For
                // example, hasSound true with the preference off gives hasAudio false, and the
                // codec is then built from a null model.
                mutableUiState.update {
                    StreamState.SuccessState(
                        streamingUri = streamDetails.uri,
                        aspectRatio = w0_2.q(camera.model),
                        audioCodec = w0_2.s(if (isGlobalPreferenceActive) camera.model else null),
                        capabilities = CameraCapabilities(
                            hasAudio = (streamDetails.cameraOptions.hasSound && isGlobalPreferenceActive),
                            hasLight = streamDetails.cameraOptions.canChangeLight,
                            hasIntercom = camera.hasIntercom,
                            canMove = camera.canMoveCamera,
                            canRecord = isCameraOnline
                        )
                    )
                }
            }.onFailure { error ->
                mutableUiState.update {
                    // Any failure in the block, including the sound-setting read, replaces loading
                    // with an error. Light and move states set before the failure are kept.
                    StreamState.ErrorState(error)
                }
            }
        }
    }

    /**
     * Emits [NavEvent.ConfirmLeaveRecording] while a record is ongoing and sound is not enabled,
     * otherwise [NavEvent.NavBack].
     */
    fun onNavBackRequest(isCameraSoundEnabled: Boolean = false) {
        // Example: recording with sound off gives ConfirmLeaveRecording. Recording with sound on,
        // or not recording at all, gives NavBack.
        val isPlayerRecording = mutableRecordingState.value is RecordState.RecordingState
        val hasGlobalSoundActive = isCameraSoundEnabled

        val result = if (isPlayerRecording && !hasGlobalSoundActive) {
            NavEvent.ConfirmLeaveRecording
        } else {
            NavEvent.NavBack
        }

        mutableSoundState.update { result }
    }

    /**
     * The first call requests a stop, a second call while the request is pending stops the camera.
     */
    fun stopCamera() {
        // The first call only marks the stop as requested. A call made while that request is
        // pending sends the stop and moves through loading to success or error.
        if (mutableStopState.value == MoveState.RequestToStopState) {
            mutableStopState.update { MoveState.MoveLoadingState }
            viewModelScope.launch {
                runCatching {
                    // Stopping is sent to the server as a move in Direction.STOP.
                    stopCameraUseCase.repository.moveCamera(cameraId, Direction.STOP, stopCameraUseCase.installationId)
                }.onSuccess {
                    mutableStopState.update { MoveState.MoveSuccessState }
                }.onFailure { error ->
                    mutableStopState.update { MoveState.ErrorState(error) }
                }
            }
        } else {
            mutableStopState.update { MoveState.RequestToStopState }
        }
    }

    fun moveCamera(direction: Direction) {
        viewModelScope.launch {
            runCatching {
                // MovingState is set before the server call. A stopCamera call during the move
                // therefore turns it into RequestToStopState, which the success branch checks.
                mutableStopState.update { MoveState.MovingState }
                // move camera
                moveCameraUseCase.repository.moveCamera(cameraId, direction, moveCameraUseCase.installationId)
            }.onSuccess {
                // Trace: during a move, stopCamera changes MovingState to RequestToStopState, so
                // this branch sends the stop at once. Otherwise the state becomes
                // RequestToStopState, and the next stopCamera call sends the stop straight away.
                val isRequestedToStop = mutableStopState.value == MoveState.RequestToStopState
                // if was already called to stop, hit server so camera can stop
                if (isRequestedToStop) {
                    stopCamera()
                } else {
                    mutableStopState.update { MoveState.RequestToStopState }
                }
                // The idle flag is true only after a move in Direction.DEFAULT. On failure, the
                // error goes to the move state and the stop state stays MovingState.
                mutableMoveState.update { PreviewState.IdleState(direction == Direction.DEFAULT) }
            }.onFailure { error ->
                mutableMoveState.update { PreviewState.ErrorState(error) }
            }
        }
    }

    /**
     * Clears a shown recording error back to idle.
     */
    fun recordingErrorDismissed() {
        viewModelScope.launch {
            mutableRecordingState.update { RecordState.RecordIdleState }
        }
    }

    fun restartStream() {
        viewModelScope.launch {
            // Only the URI is refreshed. Aspect ratio, codec and capabilities are copied from the
            // last success, so they keep the values computed at init.
            val lastState = mutableUiState.value

            // Does nothing unless a stream is currently ready, which also guarantees that camera
            // has been set.
            if (lastState !is StreamState.SuccessState) return@launch

            mutableUiState.update { StreamState.StreamLoadingState }

            runCatching {
                val streamDetails = startStreamUseCase.repository.getCameraLiveStream(
                    camera.id,
                    startStreamUseCase.installationId
                )
                mutableUiState.update {
                    StreamState.SuccessState(
                        streamingUri = streamDetails.uri,
                        aspectRatio = lastState.aspectRatio,
                        audioCodec = lastState.audioCodec,
                        capabilities = lastState.capabilities,
                    )
                }
            }.onFailure { error ->
                mutableUiState.update { StreamState.ErrorState(error) }
            }
        }
    }

    fun startRecording() {
        viewModelScope.launch {
            // The starting state is published before the call, so the screen can block a repeated
            // start.
            mutableRecordingState.update { RecordState.RecordStartingState }

            runCatching {
                // The returned record becomes the ongoing recording that stopRecording later
                // receives.
                val currentRecord = startRecordingUseCase.b(cameraId)
                mutableRecordingState.update { RecordState.RecordingState(currentRecord) }
            }.onFailure { error ->
                mutableRecordingState.update { RecordState.RecordErrorState(error) }
            }
        }
    }

    /**
     * Takes the recording state so the record id and start date come from the record that is
     * actually running.
     */
    fun stopRecording(state: RecordState.RecordingState) {
        viewModelScope.launch {
            mutableRecordingState.update { RecordState.RecordStoppingState }

            runCatching {
                stopRecordingUseCase(cameraId, recordId = state.ongoingRecord.id)
                // The finished record is built locally, not read back from the server. Its
                // duration runs from the start date to now. For example, a start at 10:00:00 and a
                // stop at 10:05:30 give 5 minutes 30 seconds, typed MANUAL.
                CameraRecord(
                    state.ongoingRecord.id,
                    camera.label,
                    cameraId,
                    w0_2.q(camera.model),
                    w0_2.s(camera.model),
                    state.ongoingRecord.startDate.atZone(zoneId),
                    CameraRecord.Type.MANUAL,
                    Duration.between(state.ongoingRecord.startDate, Instant.now())
                )
            }.onSuccess { cameraRecord ->
                mutableRecordingState.update { RecordState.RecordFinishedState(cameraRecord) }
            }.onFailure { error ->
                mutableRecordingState.update { RecordState.RecordErrorState(error) }
            }
        }
    }

    fun toggleLight(enable: Boolean) {
        viewModelScope.launch {
            runCatching {
                // The loading state carries the requested value. On failure, the error state keeps
                // that requested value too.
                mutableLightState.update { MicToggleState.MicToggleLoading(enable) }
                toggleLightUseCase.repository.setCameraLight(cameraId, toggleLightUseCase.installationId, enable)
                mutableLightState.update { MicToggleState.MicToggleIdle(enable) }
            }.onFailure { error ->
                mutableLightState.update { MicToggleState.MicToggleError(error, enable) }
            }
        }
    }

    fun toggleLightErrorDismissed(oldState: MicToggleState.MicToggleError) {
        viewModelScope.launch {
            // After dismissal the light shows the opposite of the failed request, which is its
            // earlier value. For example, a failed request to switch on leads to
            // MicToggleIdle(false).
            mutableLightState.update { MicToggleState.MicToggleIdle(!oldState.requestedState) }
        }
    }
}

// The use-case holders carry the session id as their first value.
private val VideoPlayerIdParams.installationId: String get() = videoId
/**
 * Every repository call in the view model passes this value alongside the camera id.
 */
private val CameraSettingsParams.installationId: String get() = cameraId
private val VideoPlayerParams.installationId: String get() = url
private val VideoPlayerSettingsParams.installationId: String get() = videoId

/** Whether camera sound is on in the global camera settings, at each change. */
private operator fun IsGlobalCameraSoundEnabledUseCase.invoke() =
    IsGlobalCameraSoundEnabledFlow(repository.getCameraGlobalConfigFlow(cameraId).filterNotNull())

/** Starts a manual recording on the camera and returns it. */
private suspend fun j_2.b(cameraId: String) = (c as VideoPlayerRepository).startCameraRecord(cameraId, b as String)

/** Stops the camera's manual recording [recordId]. */
private suspend operator fun VideoPlayerUseCase.invoke(cameraId: String, recordId: String) = execute(cameraId, recordId)
