/*
 * Drives the upload-position screen. It exposes the stored last upload date as a flow, and a
 * UploadStatus flow that moves from Idle to Confirmed to Triggered through user actions.
 * uploadNewPosition is called separately with coordinates; it posts them in a coroutine and ends
 * in Success or Error. Cancel and reset both return the status to Idle.
 */
package com.tordavan.epsmobile.feature.uploadposition

import android.location.LocationManager
import androidx.compose.runtime.a2_2
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.c_2
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.core.data.repository.impl.ResidenceRepositoryImpl
import com.tordavan.epsmobile.core.model.WsErrorMapper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UploadPositionViewModel(container: c_2, private val session: a2_2, private val locationManager: LocationManager) : ViewModel() {

    /**
     * Starts collecting eagerly when the view model is created, so Loading shows only until the
     * first stored value arrives. A failure emits Error, and after that the catch ends the flow,
     * so Error stays.
     */
    val lastUploadTimestamp = (container.c as ResidenceRepositoryImpl).getLocalResidenceInfoFlow()
        .map { UploadState.Success(it.lastUploadDate) }
        .catch<UploadState> { emit(UploadState.Error) }
        .stateIn(viewModelScope, started = SharingStarted.Eagerly, initialValue = UploadState.Loading)

    private val mutableUiState = MutableStateFlow<UploadStatus>(UploadStatus.Idle)
    val uiState = mutableUiState.asStateFlow()

    /**
     * Holds the most recent upload so cancelUploadPosition can stop it. Each uploadNewPosition
     * call overwrites it.
     */
    private var uploadJob: Job? = null

    fun onUploadPositionClicked() {
        mutableUiState.update { UploadStatus.Confirmed }
    }

    fun confirmUploadPosition() {
        mutableUiState.update { UploadStatus.Triggered }
    }

    fun cancelUploadPosition() {
        uploadJob?.cancel()
        mutableUiState.update { UploadStatus.Idle }
    }

    fun isLocationEnabled(): Boolean = LocationManagerCompat.isLocationEnabled(locationManager)

    fun resetState() {
        mutableUiState.update { UploadStatus.Idle }
    }

    fun uploadNewPosition(latitude: Double, longitude: Double) {
        uploadJob = viewModelScope.launch {
            // runCatching also catches the CancellationException raised when uploadJob is
            // cancelled. The onFailure branch sends that case to Idle instead of reporting an
            // error.
            runCatching {
                with(session.B as ResidenceRepositoryImpl) {
                    postResidencePosition(latitude, longitude, session.A as String)
                        .first()
                }
            }.onSuccess {
                mutableUiState.update { UploadStatus.Success }
            }.onFailure { error ->
                if (error is CancellationException) {
                    mutableUiState.update { UploadStatus.Idle }
                } else {
                    mutableUiState.update { UploadStatus.Error(WsErrorMapper.toWsError(error)) }
                }
            }
        }
    }
}
