/*
 * Exposes a list of temporary absences and the outcome of delete and refresh actions as state
 * flows for a UI. The list flow wraps the repository stream with loading and error states and is
 * shared in the view model scope. Deletes and refreshes launch coroutines that call the repository
 * and report failures through the delete state.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import androidx.compose.material.ripple.h_2
import androidx.compose.runtime.a2_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.core.data.repository.impl.TemporaryAbsenceRepositoryImpl
import com.tordavan.epsmobile.core.model.TemporaryAbsence
import com.tordavan.epsmobile.core.model.WsErrorMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TemporaryAbsenceListViewModel(
    private val repositoryArgs: h_2,
    private val requestContext: a2_2
) : ViewModel() {
    /**
     * Collection starts when the view model is built because of SharingStarted.Eagerly, so Idle
     * lasts only until the first emission; a repository failure becomes one Error value and ends
     * the stream.
     */
    val absencesUiState: StateFlow<TemporaryAbsenceLoadState> = (repositoryArgs.B as TemporaryAbsenceRepositoryImpl).getAllAbsences(
        repositoryArgs.A as String
    )
        .map { TemporaryAbsenceLoadState.Loaded(absences = it) as TemporaryAbsenceLoadState }
        .catch { failure ->
            emit(TemporaryAbsenceLoadState.Error(WsErrorMapper.toWsError(failure)))
        }
        .onStart {
            // If Loaded arrives 20 ms after this Loading, the 50 ms debounce drops Loading and
            // Loaded goes out at once.
            emit(TemporaryAbsenceLoadState.Loading)
        }
        // Hold the loading state briefly so quick loads don't flash it
        .debounce { state ->
            if (state is TemporaryAbsenceLoadState.Loading) 50L else 0L
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, TemporaryAbsenceLoadState.Idle)
    val mutableUiState = MutableStateFlow<TemporaryAbsenceDeleteState>(TemporaryAbsenceDeleteState.Idle)
    val uiState: StateFlow<TemporaryAbsenceDeleteState> = mutableUiState.asStateFlow()
    val isRefreshing = MutableStateFlow(false)

    /**
     * Each call launches its own coroutine, so overlapping deletes can finish in any order and the
     * last one to finish sets the state.
     */
    fun deleteAbsence(absence: TemporaryAbsence) {
        viewModelScope.launch {
            runCatching {
                (requestContext.B as TemporaryAbsenceRepositoryImpl).deleteAbsence(
                    requestContext.A as String,
                    absence.id
                )
            }.onSuccess {
                mutableUiState.update { TemporaryAbsenceDeleteState.Success }
            }.onFailure { failure ->
                mutableUiState.update {
                    TemporaryAbsenceDeleteState.Error(
                        WsErrorMapper.toWsError(failure)
                    )
                }
            }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            runCatching {
                (repositoryArgs.B as TemporaryAbsenceRepositoryImpl).refreshAbsences(repositoryArgs.A as String)
            }.onFailure { failure ->
                mutableUiState.update {
                    // Refresh failures reuse the delete state's Error case, and a successful
                    // refresh leaves that state unchanged.
                    TemporaryAbsenceDeleteState.Error(
                        WsErrorMapper.toWsError(failure)
                    )
                }
            }
            // Runs after both success and failure, because runCatching keeps the exception from
            // leaving the coroutine.
            isRefreshing.update { false }
        }
    }
}
