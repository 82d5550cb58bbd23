/*
 * Compose UI where the user declares whether public recording needs authorization for the camera:
 * not needed, requested, or granted from a chosen date. The route collects the view model's screen
 * state, save state, current selection and form validity, and passes them with the view model's
 * selection and save callbacks into a stateless screen. The screen shows a loading dialog or the
 * editing form from the declaration state, and separately reacts to the save state by showing
 * loading, a one-time error, or navigating on success. The authorization date comes from a
 * MaterialDatePicker dialog fragment shown under a fixed tag, which the cancel and success paths
 * look up by that tag and dismiss.
 */
package com.tordavan.epsmobile.feature.camera.configuration.publicrecording

import android.content.Context

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.model.camera.PublicRecordingAuthorization
import com.tordavan.epsmobile.core.model.camera.PublicRecordingAuthorization.Granted
import com.tordavan.epsmobile.core.model.camera.PublicRecordingAuthorization.NotNeeded
import com.tordavan.epsmobile.core.model.camera.PublicRecordingAuthorization.Requested
import com.tordavan.epsmobile.core.model.camera.PublicRecordingAuthorization.Unknown
import com.tordavan.epsmobile.core.ui.component.HomirisAlertDialog
import com.tordavan.epsmobile.core.ui.component.LoadingDialog
import com.tordavan.epsmobile.core.ui.component.MainButton
import com.tordavan.epsmobile.core.ui.component.MainTextButton
import com.tordavan.epsmobile.core.ui.component.OneTimeErrorScreen
import com.tordavan.epsmobile.core.ui.component.homirisOutlinedTextField
import com.tordavan.epsmobile.core.ui.utils.DateFormats
import com.tordavan.protection24.R
import com.google.android.material.datepicker.MaterialDatePicker

import datetime.toDateTime

@Composable
internal fun CameraPublicRecordingDeclarationRoute(
    navBack: () -> Unit,
    showError: @Composable (WsError, () -> Unit) -> Unit,
    navigateToSuccess: (Boolean) -> Unit,
    viewModel: CameraPublicRecordingDeclarationViewModel = hiltViewModel()
) {
    // Each flow is collected only while the lifecycle is at least started, so the screen re-reads
    // the latest values when it becomes visible again.
    val uiState: DeclarationState by viewModel.declarationUiState.collectAsStateWithLifecycle()
    val saveState: SaveState by viewModel.saveState.collectAsStateWithLifecycle()
    val selectedDeclaration: PublicRecordingAuthorization by viewModel.declaration.collectAsStateWithLifecycle()
    val isFormValid: Boolean by viewModel.isFormValid.collectAsStateWithLifecycle()

    val onSelectionChanged: (PublicRecordingAuthorization) -> Unit = viewModel::onSelectionChanged

    val save: () -> Unit = viewModel::save

    // The delegated selection is read when the callback runs, not when it is created, so success
    // reports whether Requested was the selection at save time.
    val navigateToSuccessCallback = {
        navigateToSuccess(selectedDeclaration is Requested)
    }

    CameraPublicRecordingDeclarationScreen(
        uiState = uiState,
        updateDeclarationUiState = saveState,
        selectedDeclaration = selectedDeclaration,
        isFormValid = isFormValid,
        onSelectionChanged = onSelectionChanged,
        save = save,
        navigateToSuccess = navigateToSuccessCallback,
        showError = showError,
        navBack = navBack
    )
}

@Composable
internal fun CameraPublicRecordingDeclarationScreen(
    uiState: DeclarationState,
    updateDeclarationUiState: SaveState,
    selectedDeclaration: PublicRecordingAuthorization,
    isFormValid: Boolean,
    onSelectionChanged: (PublicRecordingAuthorization) -> Unit,
    save: () -> Unit,
    navigateToSuccess: () -> Unit,
    showError: @Composable (WsError, () -> Unit) -> Unit,
    navBack: () -> Unit,
) {
    // Kept so the cancel and success paths can find and close an open date picker through the
    // activity's fragment manager.
    val context = LocalContext.current
    // Init and any state not listed draw nothing here; only Edit shows the form.
    when (uiState) {
        DeclarationState.Init -> {}
        DeclarationState.Loading -> {
            LoadingDialog()
        }

        is DeclarationState.Edit -> {
            // currentDeclaration is the declaration passed in with the Edit state, and it only
            // seeds the date field; the highlighted choice comes from selectedDeclaration. Cancel
            // closes any open date picker before going back, so the picker does not stay on screen
            // after the form is gone.
            EditDeclarationScreen(
                currentDeclaration = uiState.currentDeclaration,
                selectedDeclaration = selectedDeclaration,
                isFormValid = isFormValid,
                onSelectionChanged = onSelectionChanged,
                save = save,
                cancel = {
                    context.dismissDateRangePicker()
                    navBack()
                }
            )
        }

        else -> {}
    }

    // This is handled apart from the declaration state, so a save loading dialog can show over the
    // form, or over a second loading dialog.
    when (updateDeclarationUiState) {
        SaveState.Idle -> {}
        SaveState.Loading -> {
            LoadingDialog()
        }

        is SaveState.Error -> {
            OneTimeErrorScreen(updateDeclarationUiState.error, showError)
        }

        SaveState.Success -> {
            // Keyed on Unit, so recompositions while Success stays in place do not navigate again;
            // it only runs again if the state leaves Success and returns.
            LaunchedEffect(Unit) {
                context.dismissDateRangePicker()
                navigateToSuccess()
            }
        }
    }
}

@Composable
internal fun EditDeclarationScreen(
    currentDeclaration: PublicRecordingAuthorization,
    selectedDeclaration: PublicRecordingAuthorization,
    isFormValid: Boolean,
    onSelectionChanged: (PublicRecordingAuthorization) -> Unit,
    save: () -> Unit,
    cancel: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(R.string.video_authorisation_choice_title),
            style = MaterialTheme.typography.subtitle1.copy(fontSize = 18.sp)
        )
        Text(
            modifier = Modifier.padding(top = 24.dp),
            text = stringResource(R.string.video_authorisation_activation),
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center
        )
        // 0L means that no authorization date has been chosen yet
        var selectedAuthorizationDate by remember {
            // remember has no key, so the date is read from the declaration only on first
            // composition. A declaration other than Granted starts at 0L, and later changes to
            // currentDeclaration do not reset it.
            mutableStateOf(
                (currentDeclaration as? Granted)?.authorizationDate ?: 0L
            )
        }
        val context = LocalContext.current
        ProvideTextStyle(MaterialTheme.typography.body1) {
            DeclarationChoice(
                modifier = Modifier.padding(top = 32.dp),
                text = stringResource(R.string.ihm_autorisation_pro_choice_no),
                isSelected = selectedDeclaration is NotNeeded
            ) {
                // A new instance is sent on each click. The row is disabled while this choice is
                // already selected, so tapping it again sends nothing.
                onSelectionChanged(NotNeeded())
            }
            DeclarationChoice(
                modifier = Modifier.padding(top = 24.dp),
                text = stringResource(R.string.ihm_autorisation_pro_choice_no2),
                isSelected = selectedDeclaration is Requested
            ) {
                onSelectionChanged(Requested())
            }
            DeclarationChoice(
                modifier = Modifier.padding(top = 24.dp),
                text = stringResource(R.string.ihm_autorisation_pro_choice_yes),
                isSelected = selectedDeclaration is Granted
            ) {
                // Granted takes the last picked date. If no date has been picked yet it sends
                // Granted(0L), and whether that counts as valid is decided by isFormValid from the
                // view model.
                onSelectionChanged(Granted(selectedAuthorizationDate))
            }
        }
        // The date state lives outside this block, so a picked date survives switching to another
        // choice and back to Granted.
        AnimatedVisibility(
            visible = selectedDeclaration is Granted
        ) {
            // With 0L there is no formatted date, so the field shows the placeholder text and no
            // label. Once a date is set, the same text moves up as the label above the date.
            val formattedDate = selectedAuthorizationDate
                .takeIf { it != 0L }
                ?.let { it.toDateTime().format(DateFormats.dateFieldFormatter) }
            // onValueChange does nothing, so typing cannot change the value; the date changes only
            // through the picker opened by onClick.
            homirisOutlinedTextField(
                value = formattedDate ?: stringResource(R.string.ihm_autorisation_pro_date),
                onValueChange = {},
                onClick = {
                    val initialSelection =
                        selectedAuthorizationDate.takeIf { it != 0L } ?: System.currentTimeMillis()
                    val onDateSelected: (Long) -> Unit = { date ->
                        selectedAuthorizationDate = date
                        onSelectionChanged(Granted(date))
                    }
                    (context as? FragmentActivity)?.supportFragmentManager?.let { fragmentManager ->
                        val datePicker = MaterialDatePicker.Builder.datePicker()
                            .setSelection(initialSelection)
                            .build()
                        // MaterialDatePicker passes the chosen day as epoch milliseconds at UTC
                        // midnight. The listener stores it locally and sends Granted with that
                        // date. If the context is not a FragmentActivity, no picker is shown and
                        // the tap has no effect.
                        datePicker.addOnPositiveButtonClickListener(onDateSelected)
                        // The tag must match the one dismissDateRangePicker searches for, or
                        // cancel and success would leave the picker open.
                        datePicker.show(fragmentManager, "CameraPublicRecordingDeclaration_DateRangePicker")
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                label = if (selectedAuthorizationDate != 0L) {
                    { Text(text = stringResource(R.string.ihm_autorisation_pro_date)) }
                } else null,
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Filled.DateRange,
                        contentDescription = null
                    )
                }
            )
        }
        MainTextButton(
            onClick = cancel,
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
        ) {
            Text(text = stringResource(R.string.cancel))
        }
        var showSaveConfirmDialog by remember { mutableStateOf(false) }
        // Pressing confirm only opens the confirmation dialog, and it is enabled only while the
        // view model reports a valid form; save runs from the dialog.
        MainButton(
            onClick = { showSaveConfirmDialog = true },
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            enabled = isFormValid
        ) {
            Text(text = stringResource(R.string.ihm_global_confirmer))
        }
        if (showSaveConfirmDialog) {
            val dialogTitle: String = stringResource(R.string.video_authorisation_choice_title)
            // The description follows the current selection. For Granted it formats that
            // declaration's own authorizationDate with the medium date format, and Unknown gets an
            // empty text.
            val dialogDescription: String = when (selectedDeclaration) {
                is NotNeeded -> stringResource(R.string.ihm_autorisation_pro_confirm_desc1)
                is Granted -> stringResource(
                    R.string.ihm_autorisation_pro_confirm_desc2,
                    selectedDeclaration.authorizationDate.toDateTime()
                        .format(DateFormats.mediumDateFormatter)
                )

                is Requested -> stringResource(R.string.ihm_autorisation_pro_confirm_desc3)
                is Unknown -> ""
            }
            // Confirm calls save and then closes the dialog; the resulting save state comes back
            // through the route and drives the loading, error or success branch above.
            HomirisAlertDialog(
                onDismissRequest = { showSaveConfirmDialog = false },
                title = dialogTitle,
                text = dialogDescription,
                confirmButtonText = stringResource(R.string.ihm_global_confirmer),
                confirmButtonAction = {
                    save()
                    showSaveConfirmDialog = false
                },
                dismissButtonText = stringResource(R.string.cancel),
                dismissButtonAction = { showSaveConfirmDialog = false },
            )
        }
    }
}

@Composable
internal fun DeclarationChoice(
    modifier: Modifier = Modifier,
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // The click is turned off while the row is selected, so repeated taps on the current choice
    // never reach onSelectionChanged.
    Row(
        modifier = modifier
            .clickable(
                enabled = !isSelected,
                onClick = onClick
            )
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Fades between the filled and outlined icon when the selection changes, instead of
        // swapping them at once.
        Crossfade(
            isSelected, label = "DeclarationChoice.isSelected"
        ) {
            if (it) {
                // Only the selected icon carries a content description; the unselected one is
                // marked decorative with null.
                Icon(
                    modifier = Modifier.size(26.dp),
                    imageVector = Icons.Filled.CheckCircle,
                    contentDescription = "statusIcon",
                    tint = Color(0xFF14C262),
                )
            } else {
                Icon(
                    modifier = Modifier.size(26.dp),
                    imageVector = Icons.Outlined.CheckCircle,
                    contentDescription = null,
                    tint = Color(0xFFD6DBE0)
                )
            }
        }
        Text(
            modifier = Modifier.padding(start = 16.dp),
            text = text,
        )
    }
}

// Closes the authorization date picker if it is still shown
private fun Context.dismissDateRangePicker() {
    ((this as? FragmentActivity)
        ?.supportFragmentManager
        ?.findFragmentByTag("CameraPublicRecordingDeclaration_DateRangePicker") as? DialogFragment)
        ?.dismiss()
}
