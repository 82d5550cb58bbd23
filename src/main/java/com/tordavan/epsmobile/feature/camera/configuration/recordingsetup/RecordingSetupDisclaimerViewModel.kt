/*
 * Looks up one camera by the id stored in the navigation saved state. It exposes a `StateFlow`
 * that starts as `Loading` and emits at most one `Success`, carrying whether the camera's SD card
 * is disabled because of outdated firmware. The disclaimer screen reads this flag to enable its
 * confirm button and to choose where to go next.
 */
package com.tordavan.epsmobile.feature.camera.configuration.recordingsetup

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.c_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.core.model.camera.Camera
import repository.CameraRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class RecordingSetupDisclaimerViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: c_2,
) : ViewModel() {
    /**
     * `checkNotNull` throws `IllegalStateException` while the view model is being built if the
     * `cameraId` argument is missing.
     */
    private val cameraId: String = checkNotNull(savedStateHandle["cameraId"])

    /**
     * `Lazily` starts the flow on the first subscriber and keeps it for the life of
     * `viewModelScope`, so the lookup runs once per view model.
     */
    val uiState: StateFlow<RecordingSetupState> = flow {
        // `runCatching` catches exceptions from both the cast and `getCamera`. On failure nothing
        // is emitted, so the state stays `Loading`. A null camera, a null SD card, or any other
        // card state yields `Success(false)`.
        runCatching { (repository.c as CameraRepository).getCamera(cameraId) }.fold(
            onSuccess = { camera ->
                val sdCardState = camera?.sdCard?.state
                val hasOutdatedFirmware =
                    sdCardState == Camera.SdCard.State.DISABLED_OUTDATED_FIRMWARE

                emit(RecordingSetupState.Success(hasOutdatedFirmware))
            },
            onFailure = {}
        )
    }.stateIn(viewModelScope, SharingStarted.Lazily, RecordingSetupState.Loading)
}
