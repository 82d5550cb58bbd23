/*
 * Keeps one camera's record-on-motion setting as a local on/off flow and sends it to a repository
 * on request, reporting progress through uiState. setMotionDetectionValue only changes the local
 * flow and sends nothing. updateMotionDetection reads that flow when its coroutine runs, so the
 * value must be set before the call. uiState moves from Idle to Loading, then to Success or Error.
 */
package com.tordavan.epsmobile.feature.camera.configuration.recordingsetup

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraStatusParams
import com.tordavan.epsmobile.core.model.WsErrorMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EnableRecordingOnMotionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val motionDetectionUseCase: CameraStatusParams,
) : ViewModel() {
    /**
     * Read once from the saved-state key "cameraId"; checkNotNull throws IllegalStateException
     * during construction if navigation did not supply it.
     */
    private val cameraId: String = checkNotNull(savedStateHandle.get<String>("cameraId"))

    private val mutableMotionEnabled = MutableStateFlow(false)
    val motionEnabled: StateFlow<Boolean> = mutableMotionEnabled.asStateFlow()

    private val mutableUiState = MutableStateFlow<UpdateFirmwareState>(UpdateFirmwareState.Idle)
    internal val uiState: StateFlow<UpdateFirmwareState> = mutableUiState.asStateFlow()

    fun setMotionDetectionValue(value: Boolean) {
        mutableMotionEnabled.value = value
    }

    /**
     * Calls made while a request is Loading are ignored; any exception becomes an Error state instead of
     * propagating, so uiState settles on Success or Error.
     */
    fun updateMotionDetection() {
        if (mutableUiState.value is UpdateFirmwareState.Loading) return
        // Loading is set synchronously, before the coroutine starts, so a second call made right
        // away on the main thread is stopped by the check above.
        mutableUiState.value = UpdateFirmwareState.Loading
        viewModelScope.launch {
            runCatching {
                val repository = motionDetectionUseCase.repository
                // Sends the use case's cameraId first and the saved-state cameraId second,
                // together with whatever motionEnabled holds at this moment.
                repository.updateCameraSdCardAutoRecording(
                    motionDetectionUseCase.cameraId,
                    cameraId,
                    motionEnabled.value,
                )
            }
                .onSuccess { mutableUiState.value = UpdateFirmwareState.Success }
                .onFailure { mutableUiState.value = UpdateFirmwareState.Error(WsErrorMapper.toWsError(it)) }
        }
    }
}
