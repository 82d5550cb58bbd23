/*
 * Backs a camera settings screen: it loads one camera, checks an editable name against existing
 * labels, and sends each setting change to a repository. The camera id comes from saved state. The
 * camera stream feeds cameraUiState, which also seeds the name flow and decides whether deletion
 * is offered. Every write action runs in viewModelScope and reports its outcome through one shared
 * stop state, so the screen sees whichever call finished last.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import android.content.Context
import androidx.compose.runtime.b2_2
import androidx.compose.ui.node.j_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraIdParams
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraRemovalParams
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraRemovalUseCase
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraStatusParams
import com.tordavan.epsmobile.core.domain.usecase.camera.GetCameraLabelsUseCase
import com.tordavan.epsmobile.core.domain.usecase.camera.GetVideoPublicRecordingUseCase
import com.tordavan.epsmobile.core.model.WsErrorMapper
import com.tordavan.epsmobile.core.model.camera.Camera
import com.tordavan.epsmobile.core.utils.SessionFeatureHelper
import com.tordavan.protection24.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.CameraNetworkRepository
import repository.CameraRepository

class CameraDetailConfigurationViewModel(
    savedStateHandle: SavedStateHandle,
    val context: Context,
    val sessionFeatureHelper: SessionFeatureHelper,
    getCameraUseCase: b2_2,
    getCameraLabelsUseCase: GetCameraLabelsUseCase,
    val cameraNameUseCase: CameraRemovalUseCase,
    val animalModeUseCase: CameraIdParams,
    val imageFlipUseCase: GetVideoPublicRecordingUseCase,
    val resolutionUseCase: CameraRemovalParams,
    val recordingUseCase: CameraStatusParams,
    val deleteConnectionUseCase: j_2
) : ViewModel() {

    /**
     * Read once at construction; if the navigation arguments lack cameraId, error() throws
     * IllegalStateException and the view model cannot be created.
     */
    val cameraId: String = savedStateHandle["cameraId"] ?: error("Required value was null.")

    val _name = MutableStateFlow("")
    val nameFlow: StateFlow<String> = _name.asStateFlow()

    /**
     * One outcome slot shared by every write action below; each success or failure overwrites it,
     * so when calls overlap only the last one to finish is visible.
     */
    val _stopFlow = MutableStateFlow<StopState>(StopState.Idle)
    val stopState: StateFlow<StopState> = _stopFlow.asStateFlow()

    /**
     * Recomputed whenever the typed name or the label list changes; Eagerly starts collecting at
     * creation, and the value stays null until both sources have emitted, because combine waits
     * for a first value from each.
     */
    val cameraNameErrorLabel: StateFlow<String?> = combine(
        nameFlow,
        getCameraLabelsUseCase(cameraId)
    ) { name, labels ->
        when {
            // Checked before duplicates: an empty name shows only the required-field message,
            // while "Garage" with labels containing "Garage" shows the duplicate message.
            name.isEmpty() ->
                context.getString(R.string.required_field)

            labels.contains(name) ->
                context.getString(R.string.error_ws_camera_name_duplicated)

            else -> null
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)


    /**
     * Each camera emission becomes Success and also pushes its label into the name flow, so a new
     * emission replaces a name being edited. A thrown error becomes a single Error state, after
     * which the flow ends. Idle shows only until the first state arrives.
     */
    val cameraUiState: StateFlow<CameraLoadState> =
        getCameraUseCase.f(cameraId).map<Camera, CameraLoadState> { camera ->
            setName(camera.label)
            CameraLoadState.Success(camera)
        }
            .catch { emit(CameraLoadState.Error(WsErrorMapper.toWsError(it))) }
            .onStart { emit(CameraLoadState.Loading) }
            // Only the loading state is held back (50 ms); other states pass through at once.
            .debounce { if (it is CameraLoadState.Loading) 50L else 0L }
            .stateIn(viewModelScope, SharingStarted.Eagerly, CameraLoadState.Idle)

    /**
     * Not shared: each collector reruns this mapping and asks sessionFeatureHelper again on every
     * state. It is true only when the camera has loaded, the feature is enabled, and the camera
     * has an SD card.
     */
    val deleteEnabledFlow: Flow<Boolean> = cameraUiState.map { state ->
            state is CameraLoadState.Success
                && sessionFeatureHelper.isEnabled()
                && state.camera.sdCard != null
        }

    fun setName(name: String) {
        // Names longer than 30 characters are ignored.
        if (name.length in 0 until 31) {
            _name.update { name }
        }
    }

    /**
     * Runs the deletion on deleteConnectionUseCase for this screen's cameraId; a thrown exception
     * is mapped to a WS error and stored in the stop state instead of propagating.
     */
    internal fun deleteConnection() {
        viewModelScope.launch {
            runCatching {
                deleteConnectionUseCase.b(cameraId)
            }.onFailure { e ->
                _stopFlow.update { StopState.Error(WsErrorMapper.toWsError(e)) }
            }.onSuccess {
                _stopFlow.update { StopState.Success }
            }
        }
    }

    /**
     * Sends a copy of the given camera that carries the current nameFlow value, not that camera's
     * own label; it does not consult cameraNameErrorLabel, so checking the name is left to the
     * caller.
     */
    internal fun updateCameraName(camera: Camera) {
        viewModelScope.launch {
            runCatching {
                cameraNameUseCase.repository.updateCameraName(
                    sessionId = cameraNameUseCase.cameraId,
                    camera = camera.copy(label = nameFlow.value)
                )
            }.onSuccess {
                _stopFlow.update { StopState.Success }
            }.onFailure { e ->
                _stopFlow.update { StopState.Error(WsErrorMapper.toWsError(e)) }
            }
        }
    }

    /**
     * Only isAnimalModeEnabled changes in the copy; every other field comes from the camera passed
     * in, so an outdated camera object sends its outdated values too.
     */
    internal fun updateCameraAnimalMode(camera: Camera, isAnimalModeEnabled: Boolean) {
        viewModelScope.launch {
            runCatching {
                animalModeUseCase.repository.updateCameraAnimalMode(
                    sessionId = animalModeUseCase.cameraId,
                    camera = camera.copy(isAnimalModeEnabled = isAnimalModeEnabled)
                )
            }.onSuccess {
                _stopFlow.update { StopState.Success }
            }.onFailure { e ->
                _stopFlow.update { StopState.Error(WsErrorMapper.toWsError(e)) }
            }
        }
    }

    /**
     * Same pattern as the other writes: a one-field copy of the camera is sent, and the result
     * lands in the shared stop state.
     */
    internal fun updateCameraImageFlipped(
        camera: Camera,
        isImageFlipped: Boolean
    ) {
        viewModelScope.launch {
            runCatching {
                imageFlipUseCase.repository.updateCameraFlipMode(
                    sessionId = imageFlipUseCase.cameraId,
                    camera = camera.copy(isImageFlipped = isImageFlipped)
                )
            }.onSuccess {
                _stopFlow.update { StopState.Success }
            }.onFailure { e ->
                _stopFlow.update { StopState.Error(WsErrorMapper.toWsError(e)) }
            }
        }
    }

    /**
     * Unlike the other updates, this sends no camera copy, only the screen's cameraId and the
     * flag.
     */
    internal fun updateCameraRecording(isRecording: Boolean) {
        viewModelScope.launch {
            runCatching {
                recordingUseCase.repository.updateCameraSdCardAutoRecording(
                    sessionId = recordingUseCase.cameraId,
                    cameraId = cameraId,
                    enabled = isRecording
                )
            }.onSuccess {
                _stopFlow.update { StopState.Success }
            }.onFailure { e ->
                _stopFlow.update { StopState.Error(WsErrorMapper.toWsError(e)) }
            }
        }
    }

    /**
     * The chosen resolution replaces the camera's own in the copy; success or a mapped error goes
     * to the shared stop state.
     */
    internal fun updateCameraResolution(camera: Camera, resolution: Camera.Resolution) {
        viewModelScope.launch {
            runCatching {
                resolutionUseCase.repository.updateCameraResolution(
                    sessionId = resolutionUseCase.cameraId,
                    camera = camera.copy(resolution = resolution)
                )
            }.onSuccess {
                _stopFlow.update { StopState.Success }
            }.onFailure { e ->
                _stopFlow.update { StopState.Error(WsErrorMapper.toWsError(e)) }
            }
        }
    }
}

/** The stored camera, observed. */
private fun b2_2.f(cameraId: String) = (A as CameraRepository).observeCamera(cameraId)

/** Deletes the camera's Wi-Fi connection, in the session this holds. */
private suspend fun j_2.b(cameraId: String) = (c as CameraNetworkRepository).deleteCameraConnection(b as String, cameraId)
