/*
 * Edits a numeric security code, either PRIMARY or SECONDARY, inside Compose and drives the flow
 * from four view-model streams. SecurityCodeEditRoute collects those streams and passes them as
 * plain values and callbacks to SecurityCodeEditScreen. That screen reads two separate states: the
 * loaded-code state picks the form or an error, and the save state adds a loading dialog, an error
 * or navigation on top. SecurityCodeEditContent holds only local UI flags. Every edit and save
 * goes back out through callbacks, so the view model owns the code input and its validity.
 */
package com.tordavan.epsmobile.feature.securitycode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tordavan.epsmobile.core.model.SecurityCode
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.ui.component.HomirisAlertDialog as EPSAlertDialog
import com.tordavan.epsmobile.core.ui.component.LoadingDialog
import com.tordavan.epsmobile.core.ui.component.MainButton
import com.tordavan.epsmobile.core.ui.component.OneTimeErrorScreen
import com.tordavan.epsmobile.core.ui.component.PasswordField
import com.tordavan.epsmobile.core.ui.theme.LocalExtendedColors as LocalEpsColors
import com.tordavan.epsmobile.core.ui.theme.AppColors
import com.tordavan.protection24.R

/**
 * Stateless form: the typed value comes in as password and goes out through onPasswordValueChange.
 * Saving takes two steps: the bottom button only opens a confirmation dialog, and saveCode runs
 * only from that dialog's confirm action.
 */
@Composable
fun SecurityCodeEditContent(
    type: SecurityCode.Type,
    code: String,
    password: String,
    isPasswordValid: Boolean,
    onPasswordValueChange: (String) -> Unit,
    saveCode: () -> Unit
) {
    // Used only by the keyboard Done action, which takes focus off the field without saving.
    val focusManager = LocalFocusManager.current
    // These flags use remember, not rememberSaveable, so they go back to false when the activity
    // is recreated.
    var showPassword by remember { mutableStateOf(false) }
    var showConfirmDialog by remember { mutableStateOf(false) }
    // The button is enabled only when the input is valid and differs from the loaded code. With
    // code "1234", typing "1234" keeps it disabled even if valid; typing a valid "5678" enables
    // it.
    Scaffold(
        bottomBar = {
            MainButton(
                onClick = { showConfirmDialog = true },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                enabled = (password != code && isPasswordValid)
            ) {
                Text(text = stringResource(id = R.string.ihm_global_confirmer))
            }
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_security_code),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .size(72.dp)
                )
                // This when is an expression, so it must cover every Type entry; a new entry needs
                // a branch here and in the dialog message below.
                Text(
                    text = when (type) {
                        SecurityCode.Type.PRIMARY -> stringResource(id = R.string.security_code_principal)
                        SecurityCode.Type.SECONDARY -> stringResource(id = R.string.security_code_secondary)
                    },
                    modifier = Modifier.padding(top = 16.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // The error styling follows isPasswordValid directly, so it shows while the input
                // is invalid, including before anything is typed if the view model reports the
                // empty value as invalid.
                PasswordField(
                    value = password,
                    onValueChange = onPasswordValueChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 56.dp),
                    trailingIcon = {
                        IconButton(onClick = { showPassword = !showPassword }) {
                            // Shows the Visibility icon while the digits are revealed and
                            // VisibilityOff while they are masked.
                            Icon(
                                imageVector = if (showPassword) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                                contentDescription = null,
                                tint = LocalEpsColors.current.icon
                            )
                        }
                    },
                    isError = !isPasswordValid,
                    visualTransformation = if (showPassword) {
                        // The text is plain while showPassword is true; otherwise
                        // PasswordVisualTransformation masks each character on screen without
                        // changing the value sent to onPasswordValueChange.
                        VisualTransformation.None
                    } else {
                        PasswordVisualTransformation()
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.NumberPassword,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            focusManager.clearFocus()
                        }
                    )
                )
                // Length rule indicator: it shows the same validity flag as the field and the
                // button, as an icon beside the rule text.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A green check when valid and a grey empty circle otherwise; there is no
                    // third state.
                    if (isPasswordValid) {
                        Icon(
                            imageVector = Icons.Filled.CheckCircle,
                            contentDescription = null,
                            tint = AppColors.successColor
                        )
                    } else {
                        Icon(
                            imageVector = Icons.Filled.RadioButtonUnchecked,
                            contentDescription = null,
                            tint = AppColors.mediumGrey
                        )
                    }
                    Text(text = stringResource(id = R.string.security_code_rule_code_length))
                }
                // The dialog is part of the content column, so it exists only while the
                // loaded-code state is Success.
                if (showConfirmDialog) {
                    // Every exit (dismiss request, cancel, confirm) clears showConfirmDialog.
                    // Confirm clears it before calling saveCode, so the dialog is gone before the
                    // save state changes.
                    EPSAlertDialog(
                        title = stringResource(id = R.string.ihm_global_modification),
                        text = stringResource(
                            id = when (type) {
                                // The confirmation message depends on the same Type as the title
                                // above.
                                SecurityCode.Type.PRIMARY -> R.string.security_code_principal_dialog_confirm_message
                                SecurityCode.Type.SECONDARY -> R.string.security_code_secondary_dialog_confirm_message
                            }
                        ),
                        dismissButtonText = stringResource(id = R.string.cancel),
                        confirmButtonText = stringResource(id = R.string.ihm_global_confirmer),
                        onDismissRequest = { showConfirmDialog = false },
                        confirmButtonAction = {
                            showConfirmDialog = false
                            saveCode()
                        },
                        dismissButtonAction = { showConfirmDialog = false }
                    )
                }
            }
        }
    )
}

/**
 * Collects the view model's four flows and forwards them to the screen.
 * collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and resumes
 * with the latest value.
 */
@Composable
fun SecurityCodeEditRoute(
    viewModel: SecurityCodeEditViewModel = hiltViewModel(),
    navigateToSecurityCodeSuccess: (String) -> Unit,
    showError: @Composable (WsError, () -> Unit) -> Unit,
    navBack: () -> Unit
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val codeUiState by viewModel.securityCodeUiState.collectAsStateWithLifecycle()
    val password by viewModel.codeInput.collectAsStateWithLifecycle()
    val isPasswordValid by viewModel.codeValid.collectAsStateWithLifecycle()

    // saveCode and onPasswordValueChange are passed as method references, so the content calls
    // straight into the view model.
    SecurityCodeEditScreen(
        saveCodeUiState = uiState,
        getCodeUiState = codeUiState,
        password = password,
        saveCode = viewModel::saveCode,
        onPasswordValueChange = viewModel::onPasswordValueChange,
        isPasswordValid = isPasswordValid,
        navigateToSecurityCodeSuccess = navigateToSecurityCodeSuccess,
        onError = showError,
        navBack = navBack
    )
}

/**
 * Two independent whens run on each composition: the first draws the loaded-code content or error,
 * and the second draws save feedback over it. Both can be active at once, for example the form
 * plus LoadingDialog.
 */
@Composable
internal fun SecurityCodeEditScreen(
    saveCodeUiState: DeleteState,
    getCodeUiState: SubmitState,
    password: String,
    saveCode: () -> Unit,
    onPasswordValueChange: (String) -> Unit,
    isPasswordValid: Boolean,
    navigateToSecurityCodeSuccess: (String) -> Unit,
    onError: @Composable (WsError, () -> Unit) -> Unit,
    navBack: () -> Unit
) {
    // Only Success carries the type and current code that the form needs.
    when (getCodeUiState) {
        // Idle draws nothing, so the screen is blank until the load finishes.
        SubmitState.Idle -> {}
        is SubmitState.Error -> onError(getCodeUiState.error, navBack)
        is SubmitState.Success -> SecurityCodeEditContent(
            type = getCodeUiState.type,
            code = getCodeUiState.code,
            password = password,
            isPasswordValid = isPasswordValid,
            onPasswordValueChange = onPasswordValueChange,
            saveCode = saveCode
        )
    }
    // The save state is read separately from the loaded-code state, so its feedback shows whatever
    // the first when drew.
    when (saveCodeUiState) {
        // Retry adds nothing, leaving the form usable.
        DeleteState.Retry -> {}
        DeleteState.Cleared -> {
            // Shown over the form for as long as the save state stays Cleared.
            LoadingDialog()
        }
        is DeleteState.Error -> OneTimeErrorScreen(
            error = saveCodeUiState.error,
            onError = onError
        )
        // Dismissed ends the save flow by navigating to the success screen with a title that
        // depends on the type.
        DeleteState.Dismissed -> {
            // The cast assumes the save state can only reach Dismissed after the load succeeded;
            // any other loaded-code state here throws ClassCastException.
            val successTitle = when ((getCodeUiState as SubmitState.Success).type) {
                SecurityCode.Type.PRIMARY -> R.string.security_code_principal_success_title
                SecurityCode.Type.SECONDARY -> R.string.security_code_secondary_success_title
            }
            // The title is resolved here because stringResource only works during composition.
            // Navigation runs once when this branch enters composition, not on each recomposition
            // while the save state stays Dismissed.
            val successText = stringResource(id = successTitle)
            LaunchedEffect(Unit) {
                navigateToSecurityCodeSuccess(successText)
            }
        }
    }
}
