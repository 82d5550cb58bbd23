/*
 * Shows one temporary absence in the form the view model's state picks: a blank form to create
 * one, a filled form to edit one, or a read-only summary. The route collects two flows, one for
 * the absence and one for the last save or delete, and turns each into dialogs or navigation. The
 * form keeps the picked range and note in saveable state and hands both to the view model's save.
 * Dates are picked with the material range picker, shown from a coroutine and limited by a
 * validator built from the upcoming absences.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import appbar.AppBarState
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.tordavan.epsmobile.core.model.TemporaryAbsence
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.ui.component.ErrorScreen
import com.tordavan.epsmobile.core.ui.component.HomirisAlertDialog
import com.tordavan.epsmobile.core.ui.component.LoadingDialog
import com.tordavan.epsmobile.core.ui.component.MainButton
import com.tordavan.epsmobile.core.ui.component.OneTimeErrorScreen
import com.tordavan.epsmobile.core.ui.utils.DateFormats
import com.tordavan.protection24.R
import java.time.Instant
import java.time.ZoneId

/**
 * Creation, edition and read-only view of one absence, chosen by the view model's state. Saves and
 * deletions report back through navigateToSuccess and navigateToDeleteSuccess.
 */
@Composable
fun TemporaryAbsenceEditRoute(
    navBack: () -> Unit,
    navigateToSuccess: () -> Unit,
    navigateToDeleteSuccess: () -> Unit,
    showError: @Composable (WsError, () -> Unit) -> Unit,
    setupAppBar: (AppBarState) -> Unit,
    viewModel: TemporaryAbsenceEditViewModel = hiltViewModel(),
) {
    // Both flows are collected only while the lifecycle is at least started, and each new value
    // recomposes the route.
    val absenceUiState by viewModel.absenceUiState.collectAsStateWithLifecycle()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Saveable, so an open delete confirmation survives a configuration change.
    val showConfirmDeleteDialog = rememberSaveable { mutableStateOf(false) }

    // Only an absence being edited can be deleted from here.
    setupAppBar(
        AppBarState(
            title = stringResource(R.string.property_temporary_absence_title),
            actions = {
                if (absenceUiState is TemporaryAbsenceUiState.Loaded.Edition) {
                    // setupAppBar runs again on every recomposition of the route, so this action
                    // appears or disappears as the state enters or leaves Edition.
                    IconButton(onClick = TemporaryAbsenceEditConfirmDeleteLambda(showConfirmDeleteDialog)) {
                        Icon(Icons.Filled.DeleteOutline, null, tint = Color.White)
                    }
                }
            }
        )
    )

    // Creation passes no range and no note, so the form starts empty, while Edition prefills both
    // from the stored absence. Idle draws nothing, and Error hands navBack to showError as its
    // second argument.
    when (val state = absenceUiState) {
        is TemporaryAbsenceUiState.Idle -> Unit
        is TemporaryAbsenceUiState.Loading -> LoadingDialog(navBack)
        is TemporaryAbsenceUiState.Error -> showError(state.error, navBack)
        is TemporaryAbsenceUiState.Loaded.Creation -> TemporaryAbsenceEditForm(
            null, null, state.upcomingAbsences, viewModel::save
        )
        is TemporaryAbsenceUiState.Loaded.Edition -> TemporaryAbsenceEditForm(
            state.absence.dateRange, state.absence.description, state.upcomingAbsences, viewModel::save
        )
        is TemporaryAbsenceUiState.Loaded.Visualization -> TemporaryAbsenceSummary(
            state.absence.dateRange, state.absence.description
        )
    }

    // Every button closes the dialog, and only confirm goes on to call delete.
    if (showConfirmDeleteDialog.value) {
        HomirisAlertDialog(
            onDismissRequest = { showConfirmDeleteDialog.value = false },
            confirmButtonText = stringResource(R.string.ihm_global_confirmer),
            confirmButtonAction = {
                showConfirmDeleteDialog.value = false
                viewModel.delete()
            },
            dismissButtonText = stringResource(R.string.cancel),
            dismissButtonAction = { showConfirmDeleteDialog.value = false },
            title = stringResource(R.string.delete_temporary_absence_title),
            text = stringResource(R.string.delete_temporary_absence_description),
        )
    }

    // Saved is set while the repository call runs; Saving is the state before any save.
    when (val state = uiState) {
        is TemporaryAbsenceActionState.Saving -> Unit
        is TemporaryAbsenceActionState.Saved -> LoadingDialog()
        is TemporaryAbsenceActionState.Error -> when {
            // A WsError takes precedence over a message; when both are null this branch draws
            // nothing.
            state.error != null -> OneTimeErrorScreen(state.error, showError)
            state.message != null -> {
                // Keyed by the state, so a new Error value shows its message again even after the
                // previous one was dismissed.
                var displayDialog by rememberSaveable(state) { mutableStateOf(true) }
                if (displayDialog) ErrorScreen(message = state.message, onDismiss = { displayDialog = false })
            }
        }
        is TemporaryAbsenceActionState.ActionKind -> LaunchedEffect(state) {
            // Keyed by the state, the effect runs once per new action value, so a recomposition
            // does not navigate twice; any action other than Delete counts as a save.
            if (state is TemporaryAbsenceActionState.ActionKind.Delete) navigateToDeleteSuccess() else navigateToSuccess()
        }
    }
}

/**
 * The date range and note of an absence, with the save button. The range picker opens on its own
 * the first time, and the days of the upcoming absences can't be picked.
 */
@Composable
fun TemporaryAbsenceEditForm(
    dateRange: TemporaryAbsence.DateRange?,
    description: String?,
    upcomingAbsences: List<TemporaryAbsence>?,
    onSave: (TemporaryAbsence.DateRange, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Seeded from dateRange only on first composition; later changes to the argument do not reset
    // the picked range.
    val selectedDates: MutableState<TemporaryAbsence.DateRange?> = rememberSaveable { mutableStateOf(dateRange) }
    // A null description starts the note as an empty field.
    var note by rememberSaveable { mutableStateOf(description ?: "") }
    val displayDialog = rememberSaveable { TemporaryAbsenceEditDisplayDialogLambda() as MutableState<Boolean> }

    if (displayDialog.value) {
        // The flag is cleared first: this block leaves composition on the next recomposition, then
        // comes back and launches again when a tap on the range sets the flag to true.
        LaunchedEffect(Unit) {
            displayDialog.value = false
            // Without a FragmentActivity there is no fragment manager to show the picker on, so
            // the effect just ends with the flag already cleared.
            val activity = context as? FragmentActivity ?: return@LaunchedEffect
            // A null list of upcoming absences gives the validator an empty list of ranges.
            val validator = TemporaryAbsenceDateValidator(
                ArrayList(upcomingAbsences.orEmpty().map { it.dateRange })
            )
            val picker = MaterialDatePicker.Builder.dateRangePicker()
                .setCalendarConstraints(CalendarConstraints.Builder().setValidator(validator).build())
                .apply {
                    // When a range has already been picked, it is preselected in epoch
                    // milliseconds; with none, the picker opens without a selection.
                    selectedDates.value?.let { setSelection(androidx.core.util.Pair(it.startDate, it.endDate)) }
                }
                .build()
            picker.addOnPositiveButtonClickListener(
                DatePickerGetRangeDialogLambda(TemporaryAbsenceEditSelectedDatesLambda(selectedDates))
            )
            picker.show(activity.supportFragmentManager, "TemporaryAbsenceDatePicker")
        }
    }

    Column(modifier.fillMaxSize().padding(16.dp)) {
        // Tapping the range text sets the flag and reopens the picker; with no range picked, the
        // text is empty.
        Text(
            text = selectedDates.value?.let { formatRange(it) } ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .clickable { displayDialog.value = true }
                .padding(vertical = 16.dp),
            style = MaterialTheme.typography.h6
        )
        OutlinedTextField(
            value = note,
            onValueChange = { note = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(stringResource(R.string.temporary_absence_note_placeholder)) },
        )
        // The weighted spacer takes the leftover height, which pushes the save button to the
        // bottom of the column.
        Spacer(Modifier.weight(1f))
        // Enabled only once a range exists; the let in onClick also skips the call when the range
        // is null.
        MainButton(
            onClick = { selectedDates.value?.let { onSave(it, note) } },
            modifier = Modifier.fillMaxWidth(),
            enabled = selectedDates.value != null,
        ) {
            Text(stringResource(R.string.global_save))
        }
    }
}

/**
 * Read-only view of a past absence: its dates and its note.
 */
@Composable
fun TemporaryAbsenceSummary(
    dateRange: TemporaryAbsence.DateRange,
    description: String,
    modifier: Modifier = Modifier,
) {
    // Used for the Visualization state, where nothing can be changed.
    Column(modifier.fillMaxWidth().padding(16.dp)) {
        Text(formatRange(dateRange), style = MaterialTheme.typography.h6)
        Text(description, Modifier.padding(top = 16.dp), style = MaterialTheme.typography.body1)
    }
}

/**
 * Turns the epoch-millisecond bounds into dates in the device's time zone and puts them in the row
 * title string. E.g. a start of 0 is 1 January 1970 in UTC but 31 December 1969 in a zone west of
 * UTC, so the day shown depends on the device's zone.
 */
@Composable
private fun formatRange(dateRange: TemporaryAbsence.DateRange): String = stringResource(
    R.string.temporary_absence_row_title,
    Instant.ofEpochMilli(dateRange.startDate).atZone(ZoneId.systemDefault()).format(DateFormats.numericDateFormatter),
    Instant.ofEpochMilli(dateRange.endDate).atZone(ZoneId.systemDefault()).format(DateFormats.numericDateFormatter),
)
