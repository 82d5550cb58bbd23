package com.tordavan.epsmobile.feature.camera.configuration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraIdParams
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraRemovalParams
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraRemovalUseCase as GetCameraGlobalConfigUseCase
import com.tordavan.epsmobile.core.domain.usecase.camera.GetVideoPublicRecordingUseCase
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.model.WsErrorMapper
import com.tordavan.epsmobile.core.model.camera.Camera
import com.tordavan.epsmobile.core.model.camera.PublicRecordingAuthorization
import com.tordavan.epsmobile.core.utils.SessionFeatureHelper
import app.camera.CameraGlobalConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Both toggle methods act on the single camera given by toggleUseCase.cameraId, through its
 * repository.
 */
class CameraGlobalConfigurationViewModel(
    cameraRemovalParams: CameraRemovalParams,
    publicRecordingUseCase: GetVideoPublicRecordingUseCase,
    getCameraGlobalConfigUseCase: GetCameraGlobalConfigUseCase,
    private val toggleUseCase: CameraIdParams,
    private val sessionFeatureHelper: SessionFeatureHelper
) : ViewModel() {

    /**
     * Whether the recording feature is enabled for the session.
     */
    val isRecordingFeatureEnabled = sessionFeatureHelper.isRecordingEnabled()

    /**
     * Reactive state flow for the camera list.
     */
    val cameraState: StateFlow<CameraListState> =
        cameraRemovalParams.repository.getCamerasFlow(cameraRemovalParams.cameraId)
            .map<List<Camera>, CameraListState> { CameraListState.CameraListSuccess(it) }
            .catch { emit(CameraListState.CameraListError(WsErrorMapper.toWsError(it))) }
            .onStart { emit(CameraListState.CameraListLoading) }
            // Loading only goes through if no other value follows within 50 ms
            .debounce { if (it is CameraListState.CameraListLoading) 50 else 0 }
            .stateIn(viewModelScope, SharingStarted.Eagerly, CameraListState.CameraListInit)

    /**
     * Reactive stream of the global camera configuration.
     */
    val globalConfigState: StateFlow<GlobalConfigState> =
        getCameraGlobalConfigUseCase()
            .map<CameraGlobalConfig, GlobalConfigState> { GlobalConfigState.GlobalConfigSuccess(it) }
            .catch { emit(GlobalConfigState.GlobalConfigError(WsErrorMapper.toWsError(it))) }
            .onStart { emit(GlobalConfigState.GlobalConfigLoading) }
            // Loading only goes through if no other value follows within 50 ms
            .debounce { if (it is GlobalConfigState.GlobalConfigLoading) 50 else 0 }
            .stateIn(viewModelScope, SharingStarted.Eagerly, GlobalConfigState.Init)

    /**
     * Reactive stream of global public recording authorization status.
     */
    val publicRecordingState: StateFlow<PublicRecordingState> =
        if (isRecordingFeatureEnabled) {
            // The branch is chosen once, from the flag read at construction, so a later change to
            // the session feature does not switch this stream. SharingStarted.Eagerly starts
            // collection immediately.
            publicRecordingUseCase.flow().filterNotNull()
                .map<PublicRecordingAuthorization, PublicRecordingState> {
                    PublicRecordingState.PublicRecordingSuccess(it)
                }
                .onStart { emit(PublicRecordingState.PublicRecordingLoading) }
                // Loading only goes through if no other value follows within 50 ms
                .debounce { if (it is PublicRecordingState.PublicRecordingLoading) 50 else 0 }
                .stateIn(viewModelScope, SharingStarted.Eagerly, PublicRecordingState.Init)
        } else {
            // No call to publicRecordingUseCase is made here. The state stays NotConcerned for the
            // lifetime of the ViewModel.
            MutableStateFlow<PublicRecordingState>(PublicRecordingState.PublicRecordingNotConcerned)
        }

    /**
     * ToggleLoading while a toggle call runs, then the outcome of the most recent one to finish.
     * Before any toggle runs, it starts as ToggleIdle.
     */
    private val toggleStateMutable = MutableStateFlow<ToggleState>(ToggleState.ToggleIdle)
    val toggleState = toggleStateMutable.asStateFlow()

    /**
     * Each call launches its own coroutine, so rapid toggles run concurrently and whichever
     * finishes last sets toggleState. A thrown error is caught and mapped to a WsError instead of
     * reaching the scope.
     */
    fun toggleCameraSound(enabled: Boolean) {
        viewModelScope.launch {
            toggleStateMutable.update {
                ToggleState.ToggleLoading
            }
            runCatching {
                toggleUseCase.repository.setCameraSoundEnabled(toggleUseCase.cameraId, enabled)
            }.onSuccess {
                toggleStateMutable.update {
                    ToggleState.ToggleIdle
                }
            }.onFailure { error ->
                toggleStateMutable.update {
                    ToggleState.ToggleError(WsErrorMapper.toWsError(error))
                }
            }
        }
    }

    /**
     * Same pattern as toggleCameraSound, applied to private mode on the same camera.
     */
    fun togglePrivateMode(enabled: Boolean) {
        viewModelScope.launch {
            toggleStateMutable.update {
                ToggleState.ToggleLoading
            }
            runCatching {
                toggleUseCase.repository.setPrivateModeEnabled(toggleUseCase.cameraId, enabled)
            }.onSuccess {
                toggleStateMutable.update {
                    ToggleState.ToggleIdle
                }
            }.onFailure { error ->
                toggleStateMutable.update {
                    ToggleState.ToggleError(WsErrorMapper.toWsError(error))
                }
            }
        }
    }

    /**
     * The stored sound and private mode settings (refreshed from the server first when the feature
     * is on), with whether sound may be offered.
     */
    private operator fun GetCameraGlobalConfigUseCase.invoke(): Flow<CameraGlobalConfig> =
        repository.getCameraGlobalConfigFlow(cameraId).filterNotNull().map {
            CameraGlobalConfig(it.isSoundEnabled, it.isPrivateModeEnabled, sessionFeatureHelper.isFeatureEnabled())
        }

    /**
     * PublicRecordingNotConcerned is reported only when recording is disabled for the session. The other states
     * come from the use case flow.
     */
    sealed interface PublicRecordingState {
        data object Init : PublicRecordingState
        data object PublicRecordingLoading : PublicRecordingState
        data object PublicRecordingNotConcerned : PublicRecordingState
        data class PublicRecordingSuccess(val authorization: PublicRecordingAuthorization) : PublicRecordingState
    }

    /**
     * Observers see CameraListInit first. If the first list arrives within 50 ms,
     * CameraListLoading is never shown and the state goes straight to CameraListSuccess.
     */
    sealed interface CameraListState {
        object CameraListInit : CameraListState
        object CameraListLoading : CameraListState
        data class CameraListSuccess(val cameras: List<Camera>) : CameraListState
        data class CameraListError(val error: WsError) : CameraListState
    }

    sealed interface GlobalConfigState {
        data object Init : GlobalConfigState
        data object GlobalConfigLoading : GlobalConfigState
        data class GlobalConfigSuccess(val config: CameraGlobalConfig) : GlobalConfigState
        data class GlobalConfigError(val error: WsError) : GlobalConfigState
    }

    sealed interface ToggleState {
        object ToggleLoading : ToggleState
        object ToggleIdle : ToggleState
        data class ToggleError(val error: WsError) : ToggleState
    }
}
