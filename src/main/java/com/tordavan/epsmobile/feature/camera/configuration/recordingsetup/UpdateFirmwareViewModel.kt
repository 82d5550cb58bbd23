/*
 * Runs a camera firmware update and reports it as two state flows, a progress percentage and a
 * nullable error, which UpdateFirmwareRoute collects. The update starts when the ViewModel is
 * created and runs again on each updateFirmware call from the retry sheet. A use case call first
 * returns a flag. Only when that flag is true is the camera's progress flow collected, with each
 * state mapped to a percentage or to an error. Exceptions from either step end up as a WsError.
 */
package com.tordavan.epsmobile.feature.camera.configuration.recordingsetup

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.CameraState
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraIdParams
import com.tordavan.epsmobile.core.domain.usecase.camera.UpdateFirmwareCameraUseCase
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.model.toWsError
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UpdateFirmwareViewModel
    @Inject
    constructor(
        savedStateHandle: SavedStateHandle,
        private val cameraFirmwareUseCase: UpdateFirmwareCameraUseCase,
        private val firmwareFlowUseCase: CameraIdParams,
    ) : ViewModel() {
        // Read from the navigation arguments; creation fails with IllegalStateException when the
        // key is missing.
        private val cameraId: String = checkNotNull(savedStateHandle["cameraId"])
        private val _progress = MutableStateFlow(0)
        val progressFlow = _progress.asStateFlow()
        private val _errorState = MutableStateFlow<WsError?>(null)
        val errorFlow = _errorState.asStateFlow()

        init {
            updateFirmware()
        }

        fun updateFirmware() {
            // Clearing first hides any error view from an earlier attempt before the new one runs.
            _errorState.update { null }
            viewModelScope.launch {
                runCatching {
                    val byteArray = cameraFirmwareUseCase(cameraId)
                    if (byteArray) {
                        firmwareFlowUseCase(cameraId = cameraId).collectLatest {
                            when (it) {
                                // A camera error leaves the last percentage in place and only sets
                                // the unknown error.
                                CameraState.Error -> _errorState.update { WsError.GENERIC_ERROR }
                                CameraState.Done -> _progress.value = 100
                                is CameraState.InProgress -> _progress.value = it.percent
                            }
                        }
                    }
                }.onFailure {
                    _errorState.update { _ -> it.toWsError() }
                }
            }
        }
    }

private val WsError.Companion.GENERIC_ERROR: WsError get() = unknownError

/** The firmware update's progress for [cameraId], polled in the session this holds. */
private operator fun CameraIdParams.invoke(cameraId: String) = repository.getFirmwareUpdateProgress(cameraId, this.cameraId)
