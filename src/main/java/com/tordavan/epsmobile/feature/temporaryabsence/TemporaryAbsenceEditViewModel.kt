/*
 * Drives a screen for creating, viewing, editing or deleting one temporary absence. The
 * "absenceId" saved-state argument is combined with the locally stored upcoming absences into a
 * single screen-state flow. That flow picks the mode: creation when there is no id, read-only for
 * a past absence, editing otherwise. save checks a date range against that state and hands it to
 * the repository, and delete removes the absence by id. Both report their outcome through a
 * separate action-state flow, and save does nothing until the screen state is Loaded.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import android.content.Context
import androidx.appcompat.widget.i_2
import androidx.compose.runtime.a2_2
import androidx.compose.runtime.b1_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.f_2
import com.tordavan.epsmobile.core.data.repository.impl.TemporaryAbsenceRepositoryImpl
import com.tordavan.epsmobile.core.model.TemporaryAbsence
import com.tordavan.epsmobile.core.model.WsErrorMapper
import com.tordavan.protection24.R
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@FlowPreview
class TemporaryAbsenceEditViewModel(
    getAbsenceUseCase: f_2,
    getFutureAbsencesUseCase: b1_2,
    private val saveContext: i_2,
    private val deleteContext: a2_2,
    private val context: Context,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Null when the argument is absent, which makes the screen state a Creation and feeds a single
     * null into combine.
     */
    private val absenceId: Long? = savedStateHandle["absenceId"]

    val absenceUiState: StateFlow<TemporaryAbsenceUiState> = combine(
        (absenceId?.let {
            (getAbsenceUseCase.A as TemporaryAbsenceRepositoryImpl)
                .getAbsence(absenceId, getAbsenceUseCase.c as String)
                .filterNotNull()
        } ?: flowOf(null)),
        (getFutureAbsencesUseCase.c as TemporaryAbsenceRepositoryImpl)
            .getFutureAbsencesLocal()
            // The absence being edited is left out of the upcoming ones
            .map { absences -> absences.filter { it.id != absenceId } }
    ) { absence, absences ->
        when {
            // Only a PAST absence gives a read-only Visualization, and save ignores that state;
            // any other type is editable.
            absence != null -> when (absence.type) {
                TemporaryAbsence.Type.PAST -> TemporaryAbsenceUiState.Loaded.Visualization(absence)
                else -> TemporaryAbsenceUiState.Loaded.Edition(absence, absences)
            }
            else -> TemporaryAbsenceUiState.Loaded.Creation(absences)
        }
    }
    .catch<TemporaryAbsenceUiState> { emit(TemporaryAbsenceUiState.Error(WsErrorMapper.toWsError(it))) }
    .onStart { emit(TemporaryAbsenceUiState.Loading) }
    // Only the loading state is held back briefly
    .debounce { if (it is TemporaryAbsenceUiState.Loading) 50L else 0L }
    .stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = TemporaryAbsenceUiState.Idle
    )

    /**
     * Starts as Saving before any action has run; each save or delete replaces it with exactly one
     * outcome.
     */
    private val mutableUiState = MutableStateFlow<TemporaryAbsenceActionState>(TemporaryAbsenceActionState.Saving)
    val uiState: StateFlow<TemporaryAbsenceActionState> = mutableUiState.asStateFlow()

    fun save(
        dateRange: TemporaryAbsence.DateRange,
        note: String,
    ) {
        viewModelScope.launch {
            // A snapshot of the current screen state: while it is Idle, Loading or Error the call
            // returns silently and nothing is saved.
            val absenceUiState = absenceUiState.value as? TemporaryAbsenceUiState.Loaded ?: return@launch

            val absence = when (absenceUiState) {
                is TemporaryAbsenceUiState.Loaded.Edition -> absenceUiState.absence?.copy(
                    dateRange = dateRange,
                    description = note,
                ) ?: TemporaryAbsence(
                    -1L,
                    dateRange,
                    note,
                    absenceUiState.absence?.type ?: TemporaryAbsence.Type.FUTURE
                )

                is TemporaryAbsenceUiState.Loaded.Visualization -> return@launch
                else -> TemporaryAbsence(
                    -1L,
                    dateRange,
                    note,
                    TemporaryAbsence.Type.FUTURE
                )
            }

            // Two ranges overlap when a bound of one lies inside the other
            val overlapExistingDate = absenceUiState.upcomingAbsences.any { upcomingAbsence ->
                val upcomingDateRange: TemporaryAbsence.DateRange = upcomingAbsence.dateRange

                (upcomingDateRange.startDate <= dateRange.endDate && dateRange.startDate <= upcomingDateRange.startDate)
                        || (upcomingDateRange.endDate <= dateRange.endDate && dateRange.startDate <= upcomingDateRange.endDate)
                        || (dateRange.startDate <= upcomingDateRange.endDate && upcomingDateRange.startDate <= dateRange.startDate)
            }

            // The checks are inclusive at both ends, so touching ranges collide: an upcoming
            // 10..20 against a new 20..25 matches on the second test because 20 <= 25 and 20 <=
            // 20. The third test catches a new range that starts inside an upcoming one. Because
            // the edited absence was filtered out upstream, it never collides with itself.
            if (overlapExistingDate) {
                mutableUiState.update {
                    TemporaryAbsenceActionState.Error(
                        message = context.getString(R.string.erreur_overlap_dates_consigne)
                    )
                }
                return@launch
            }

            // DAYS.between counts whole 24-hour periods and drops the remainder. A gap of 365 days
            // and 23 hours counts as 365 and is accepted, while 366 full days is rejected. An end
            // before the start gives a negative count and passes this check.
            if (ChronoUnit.DAYS.between(
                    Instant.ofEpochMilli(dateRange.startDate),
                    Instant.ofEpochMilli(dateRange.endDate)
                ) > 365L
            ) {
                mutableUiState.update {
                    TemporaryAbsenceActionState.Error(
                        message = context.getString(R.string.temporary_absence_save_error_too_long)
                    )
                }
                return@launch
            }

            // Saved is published before the repository call runs, then replaced below by the
            // action kind or by an error.
            mutableUiState.update {
                TemporaryAbsenceActionState.Saved
            }
            // Any throwable from the save, including a failed cast, is caught here and mapped to a
            // web-service error instead of escaping the coroutine.
            runCatching {
                (saveContext.A as TemporaryAbsenceRepositoryImpl).saveAbsence(
                    absence,
                    saveContext.c as String,
                )
            }.onSuccess {
                mutableUiState.update {
                    // The kind follows the mode captured at the start of this call, so a save from
                    // Edition reports Edit even though the absence object was rebuilt.
                    if (absenceUiState is TemporaryAbsenceUiState.Loaded.Creation) {
                        TemporaryAbsenceActionState.ActionKind.Create
                    } else TemporaryAbsenceActionState.ActionKind.Edit
                }
            }.onFailure { error ->
                mutableUiState.update {
                    TemporaryAbsenceActionState.Error(WsErrorMapper.toWsError(error))
                }
            }
        }
    }

    /**
     * Skips the overlap and length checks and does not look at the screen state, so it can run
     * before loading finishes.
     */
    fun delete() {
        viewModelScope.launch {
            // With no absenceId, the !! throws inside runCatching, so a creation screen gets an
            // Error state rather than a crash.
            runCatching {
                (deleteContext.B as TemporaryAbsenceRepositoryImpl).deleteAbsence(
                    deleteContext.A as String,
                    absenceId!!,
                )
            }.onSuccess {
                mutableUiState.update {
                    TemporaryAbsenceActionState.ActionKind.Delete
                }
            }.onFailure { error ->
                mutableUiState.update {
                    TemporaryAbsenceActionState.Error(WsErrorMapper.toWsError(error))
                }
            }
        }
    }
}
