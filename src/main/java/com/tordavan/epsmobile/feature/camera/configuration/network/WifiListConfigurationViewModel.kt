/*
 * Fetches the camera's Wi-Fi network list once and exposes the outcome to the UI as a StateFlow of
 * ScanState. The flow starts eagerly in viewModelScope when the ViewModel is built, so collectors
 * see ScanLoading first, then a single result. There is no retry path.
 */
package com.tordavan.epsmobile.feature.camera.configuration.network

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tordavan.epsmobile.core.domain.usecase.camera.GetCameraWifiListUseCase
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.model.WsErrorMapper

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
internal class WifiListConfigurationViewModel
    @Inject
    constructor(
        savedStateHandle: SavedStateHandle,
        private val wifiListUseCase: GetCameraWifiListUseCase,
    ) : ViewModel() {
        // Read once at construction. If the "cameraId" key is missing, error throws
        // IllegalStateException and the ViewModel cannot be created.
        private val cameraId: String = savedStateHandle["cameraId"] ?: error("Required value was null.")

        val uiState: StateFlow<ScanState> =
            flow<ScanState> {
                // Exactly one of the two branches below emits, because the result holds either a
                // value or an exception.
                val result = runCatching { wifiListUseCase(cameraId) }
                result.onSuccess { wifiList ->
                    emit(ScanState.ScanSuccess(wifiList))
                }
                // Each failure is mapped to a WsError. Only a SESSION_EXPIREE key leads to
                // SessionExpired. Any other error is shown as a successful scan with an empty
                // list.
                result.exceptionOrNull()?.let { throwable ->
                    val error = WsErrorMapper.toWsError(throwable)
                    if (error.isSessionExpired()) {
                        emit(ScanState.SessionExpired(error))
                    } else {
                        emit(ScanState.ScanSuccess(emptyList()))
                    }
                }
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = ScanState.ScanLoading,
            )
    }

private fun WsError.isSessionExpired() = key == WsError.Key.SESSION_EXPIREE
