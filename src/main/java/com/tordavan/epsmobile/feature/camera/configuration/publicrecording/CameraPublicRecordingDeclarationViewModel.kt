/*
 * Loads the current public recording authorization, tracks the user's pending choice and saves it.
 * Each value from the use case flow is copied into mutableDeclaration and wrapped as Edit, so the
 * selection starts equal to the loaded value. isFormValid compares that selection with the loaded
 * value. save sends whatever declaration holds at call time and reports the outcome through
 * saveState.
 */
package com.tordavan.epsmobile.feature.camera.configuration.publicrecording

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraStatusParams
import com.tordavan.epsmobile.core.domain.usecase.camera.GetVideoPublicRecordingUseCase
import com.tordavan.epsmobile.core.model.WsErrorMapper
import com.tordavan.epsmobile.core.model.camera.PublicRecordingAuthorization
import com.tordavan.epsmobile.core.utils.extensions.combineState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Camera Public Recording Declaration View Model
 */
class CameraPublicRecordingDeclarationViewModel(
    useCase: GetVideoPublicRecordingUseCase,
    private val saveUseCase: CameraStatusParams
) : ViewModel() {

    /**
     * Starts as Unknown, which keeps isFormValid false until a loaded or user-selected value
     * replaces it.
     */
    private val mutableDeclaration =
        MutableStateFlow<PublicRecordingAuthorization>(PublicRecordingAuthorization.Unknown())

    /** Returns the current [PublicRecordingAuthorization] state */
    val declaration = mutableDeclaration.asStateFlow()

    /** Returns the current [DeclarationState] UI state */
    val declarationUiState: StateFlow<DeclarationState> =
        useCase.flow().filterNotNull().map<PublicRecordingAuthorization, DeclarationState> { initialAuthorization ->
            mutableDeclaration.value = initialAuthorization

            // This side effect runs on every emission, so a new value from the use case overwrites
            // any selection the user has made.
            DeclarationState.Edit(initialAuthorization)
        }
            .onStart { emit(DeclarationState.Loading) }
            .debounce { if (it is DeclarationState.Loading) 50L else 0L }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = DeclarationState.Init
            )

    /**
     * Stays Idle until the first save finishes, then holds Success or Error.
     */
    private val mutableSaveState = MutableStateFlow<SaveState>(SaveState.Idle)

    /** Emits a new [SaveState] when save state changes */
    val saveState = mutableSaveState.asStateFlow()

    /** Emits a new (Boolean) value when isFormValid changes */
    val isFormValid: StateFlow<Boolean> = combineState(
        declaration,
        declarationUiState,
        viewModelScope
    ) { selectedDeclaration, currentState ->
        val currentDeclaration =
            (currentState as? DeclarationState.Edit)?.currentDeclaration

        // True only when a value has loaded, the selection is known, a Granted selection has a
        // non-zero authorizationDate, and the selection differs (by equals) from the loaded value.
        // For example, Granted with date 0, or reselecting the loaded value, both give false.
        currentDeclaration != null && selectedDeclaration !is PublicRecordingAuthorization.Unknown && !(selectedDeclaration is PublicRecordingAuthorization.Granted && (selectedDeclaration).authorizationDate == 0L) && selectedDeclaration != currentDeclaration
    }

    /**
     * Accepts any value; isFormValid decides whether it can be saved.
     */
    fun onSelectionChanged(selection: PublicRecordingAuthorization) {
        mutableDeclaration.value = selection
    }

    /**
     * Updates the [PublicRecordingAuthorization] status
     */
    fun save() {
        viewModelScope.launch {
            // Any thrown failure becomes SaveState.Error through WsErrorMapper rather than
            // propagating.
            runCatching {
                saveUseCase.repository.setPublicRecordingAuthorization(
                    authorization = declaration.value,
                    sessionId = saveUseCase.cameraId
                )
            }
                .onSuccess { mutableSaveState.value = SaveState.Success }
                .onFailure { mutableSaveState.value = SaveState.Error(WsErrorMapper.toWsError(it)) }
        }
    }
}
