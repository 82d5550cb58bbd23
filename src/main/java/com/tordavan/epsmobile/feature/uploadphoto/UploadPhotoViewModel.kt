/*
 * Drives the photo upload screen. uploadNewPhoto launches a coroutine that moves uiState to
 * Loading, then to Uploaded, Error or Idle, while cancelUpload and onUploadNewPhotoClicked set
 * Idle or Reset directly. residenceInfo separately turns the locally stored residence info into an
 * UploadQuota, holding Initial until the repository flow first emits.
 */
package com.tordavan.epsmobile.feature.uploadphoto

import android.net.Uri
import androidx.compose.material.ripple.h_2
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.c_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.core.data.repository.impl.ResidenceRepositoryImpl
import com.tordavan.epsmobile.core.model.WsErrorMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class UploadPhotoViewModel(
    holder: c_2,
    private val uploadParams: h_2,
) : ViewModel() {

    val uiState = MutableStateFlow<UploadPhotoState>(UploadPhotoState.Idle)

    // We expose only a read-only replica of the uiState
    val uiStateFlow: StateFlow<UploadPhotoState> = uiState.asStateFlow()

    val residenceInfo: StateFlow<UploadQuota> = (holder.c as ResidenceRepositoryImpl)
        .getLocalResidenceInfoFlow()
        .map { UploadQuota.Success(it.photosNumber, it.lastPhotoUploadTimestamp) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, UploadQuota.Initial)

    /**
     * Holds the most recently launched upload so cancelUpload can stop it; null until
     * uploadNewPhoto runs.
     */
    private var job: Job? = null

    fun onUploadNewPhotoClicked() {
        uiState.update { UploadPhotoState.Reset }
    }

    /**
     * Cancelling makes the pending call throw a CancellationException, which the upload coroutine
     * also maps to Idle, so both paths end in the same state.
     */
    fun cancelUpload() {
        job?.cancel()
        uiState.update { UploadPhotoState.Idle }
    }

    fun uploadNewPhoto(contentUri: Uri) {
        job = viewModelScope.launch {
            uiState.update { UploadPhotoState.Loading }
            // runCatching captures any throwable, including cancellation, so the state leaves
            // Loading however the call ends; first() waits for only one emission.
            runCatching {
                (uploadParams.B as ResidenceRepositoryImpl)
                    .postResidencePhoto(contentUri, uploadParams.A as String)
                    .first()
            }.onSuccess {
                uiState.update { UploadPhotoState.Uploaded }
            }.onFailure { e ->
                // A cancelled upload goes back to the idle state instead of reporting an error
                if (e is CancellationException) {
                    uiState.update { UploadPhotoState.Idle }
                } else {
                    // Any other failure goes through WsErrorMapper into the WsError carried by
                    // Error.
                    uiState.update { UploadPhotoState.Error(WsErrorMapper.toWsError(e)) }
                }
            }
        }
    }
}
