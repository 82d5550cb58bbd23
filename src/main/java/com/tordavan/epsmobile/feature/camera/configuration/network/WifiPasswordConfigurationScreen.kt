/*
 * Collects the view model's flows into Compose state and draws a Wi-Fi credentials form, then acts
 * on the current PasswordState. WifiPasswordConfigurationRoute reads the SSID, the password, both
 * validity flags and the UI state, and passes them with callbacks to
 * WifiPasswordConfigurationScreen. That screen always draws FillPasswordScreen, then handles the
 * state on top of it: it navigates on Success or EmbeddedError and shows a one-time error on
 * Error. Submission runs viewModel.submitCredentials in a coroutine scope tied to the route's
 * composition. After error navigation, the route writes Idle back into the view model so the
 * navigation does not fire again.
 */
package com.tordavan.epsmobile.feature.camera.configuration.network

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.ui.component.OneTimeErrorScreen
import com.tordavan.epsmobile.core.ui.component.LoadingScreen
import com.tordavan.epsmobile.core.ui.component.MainButton
import com.tordavan.epsmobile.core.ui.component.MainTextButton
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.rememberCoroutineScope
import com.tordavan.protection24.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Composable
internal fun WifiPasswordConfigurationRoute(
    viewModel: WifiPasswordConfigurationViewModel = hiltViewModel(),
    navBack: () -> Unit,
    navToSuccess: () -> Unit,
    navToError: (uuid: Boolean) -> Unit,
    showError: @Composable (error: WsError, reload: () -> Unit) -> Unit
) {
    // Each flow is collected with lifecycle awareness, so collection pauses while the lifecycle is
    // below STARTED and resumes afterwards.
    val wState by viewModel.uiState.collectAsStateWithLifecycle()
    // This is read as a plain Boolean on each recomposition rather than collected, so a change to
    // it alone does not cause a recomposition.
    val requireSsidInput = viewModel.requireSsidInput
    val ssid by viewModel.ssid.collectAsStateWithLifecycle()
    val password by viewModel.password.collectAsStateWithLifecycle()
    val isSsidValid by viewModel.isSsidValid.collectAsStateWithLifecycle()
    val isPasswordValid by viewModel.isPasswordValid.collectAsStateWithLifecycle()
    val onSsidValueChange: (String) -> Unit = viewModel::onSsidValueChange
    val onPasswordValueChange: (String) -> Unit = viewModel::onPasswordValueChange
    val scope = rememberCoroutineScope()
    // The job runs in the route's composition scope, so a submission still in flight is cancelled
    // if the route leaves composition.
    val submitCredentials: () -> Unit = { scope.launch { viewModel.submitCredentials() } }
    // The lambda writes straight into the view model's mutable state after calling the caller's
    // navToError, so the reset happens only after navigation has been requested.
    val onNavToError: (uuid: Boolean) -> Unit = {
        navToError(it)
        // Reset the state so the error navigation is not triggered again
        viewModel._uiState.update { PasswordState.Idle }
    }
    WifiPasswordConfigurationScreen(
        wifiCredentialsUiState = wState,
        requireSsidInput = requireSsidInput,
        ssid = ssid,
        password = password,
        isSsidValid = isSsidValid,
        isPasswordValid = isPasswordValid,
        onSsidValueChange = onSsidValueChange,
        onPasswordValueChange = onPasswordValueChange,
        navBack = navBack,
        submitCredentials = submitCredentials,
        navToSuccess = navToSuccess,
        navToError = onNavToError,
        showError = showError
    )
}

@Composable
fun WifiPasswordConfigurationScreen(
    wifiCredentialsUiState: PasswordState,
    requireSsidInput: Boolean,
    ssid: String,
    password: String,
    isSsidValid: Boolean,
    isPasswordValid: Boolean,
    onSsidValueChange: (String) -> Unit,
    onPasswordValueChange: (String) -> Unit,
    navBack: () -> Unit,
    submitCredentials: () -> Unit,
    navToSuccess: () -> Unit,
    navToError: (uuid: Boolean) -> Unit,
    showError: @Composable (error: WsError, reload: () -> Unit) -> Unit
) {
    // Loading disables both fields and the connect button, and it swaps the spacer for the loading
    // indicator inside FillPasswordScreen.
    val isLoading = wifiCredentialsUiState is PasswordState.Loading
    FillPasswordScreen(
        requireSsidInput = requireSsidInput,
        ssid = ssid,
        password = password,
        isSsidValid = isSsidValid,
        isPasswordValid = isPasswordValid,
        isLoading = isLoading,
        onSsidValueChange = onSsidValueChange,
        onPasswordValueChange = onPasswordValueChange,
        navBack = navBack,
        submitCredentials = submitCredentials
    )
    // The form stays composed under every state, so the error UI and the navigation effects are
    // layered on top of it rather than replacing it.
    when (wifiCredentialsUiState) {
        is PasswordState.EmbeddedError -> {
            // Keyed on Unit, the effect runs once each time this branch enters composition, and it
            // passes along whether the network was unauthorized.
            LaunchedEffect(Unit) {
                navToError(wifiCredentialsUiState.isUnAuthorizedNetwork)
            }
        }

        is PasswordState.Error -> {
            // Dismissing the error calls navBack, the same action as the skip button.
            OneTimeErrorScreen(
                error = wifiCredentialsUiState.error,
                onError = showError,
                onDismiss = navBack
            )
        }

        // Unlike the error path, nothing resets Success to Idle, so the effect can start again if
        // this branch leaves composition and comes back.
        PasswordState.Success -> {
            LaunchedEffect(Unit) {
                navToSuccess()
            }
        }

        // Loading needs nothing here because FillPasswordScreen already reacts through isLoading.
        PasswordState.Loading -> Unit

        PasswordState.Idle -> Unit
    }
}

@Composable
fun FillPasswordScreen(
    requireSsidInput: Boolean,
    ssid: String,
    password: String,
    isSsidValid: Boolean,
    isPasswordValid: Boolean,
    isLoading: Boolean,
    onSsidValueChange: (String) -> Unit,
    onPasswordValueChange: (String) -> Unit,
    navBack: () -> Unit,
    submitCredentials: () -> Unit
) {
    // This survives configuration changes through rememberSaveable, and the connect button sets it
    // back to false before submitting.
    var isPasswordVisible by rememberSaveable { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp)
    ) {
        // When the SSID must be typed, a fixed title is shown. Otherwise the known SSID itself is
        // the title, cut off with an ellipsis after two lines.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp)
                .padding(bottom = 32.dp),
            text = if (requireSsidInput) stringResource(R.string.camera_config_network_manual_wifi_title) else ssid,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.h6.copy(fontSize = 18.sp)
        )
        if (requireSsidInput) {
            // The error highlight stays hidden until the first edit, so an empty field does not
            // show red on first display. This flag uses plain remember, so it resets on
            // configuration change.
            var enableErrorDisplay by remember { mutableStateOf(false) }
            TextField(
                value = ssid,
                onValueChange = {
                    onSsidValueChange(it)
                    enableErrorDisplay = true
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                enabled = !isLoading,
                label = { Text(stringResource(R.string.camera_config_network_connect_wifi_ssid_label)) },
                isError = enableErrorDisplay && !isSsidValid,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                singleLine = true
            )
        }
        // This flag is separate from the SSID field's flag, which is scoped to the if block, so
        // each field shows its error only after it has been edited.
        var enableErrorDisplay by remember { mutableStateOf(false) }
        TextField(
            value = password,
            onValueChange = {
                onPasswordValueChange(it)
                enableErrorDisplay = true
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            enabled = !isLoading,
            label = { Text(stringResource(R.string.camera_config_network_connect_wifi_password_label)) },
            trailingIcon = {
                IconButton(onClick = { isPasswordVisible = !isPasswordVisible }) {
                    // The icon mirrors the current visibility: Visibility while the text is shown,
                    // VisibilityOff while it is masked.
                    Icon(if (isPasswordVisible) Icons.Filled.Visibility else Icons.Filled.VisibilityOff, contentDescription = null)
                }
            },
            isError = enableErrorDisplay && !isPasswordValid,
            visualTransformation = if (isPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() }
            ),
            singleLine = true
        )
        // When the loading indicator is absent, the Spacer reserves fixed vertical space above the
        // buttons instead.
        if (isLoading) {
            LoadingScreen()
        } else {
            Spacer(modifier = Modifier.size(102.dp))
        }
        // The skip button stays enabled while loading and navigates back without cancelling the
        // submission job.
        MainTextButton(
            onClick = navBack,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 8.dp)
        ) {
            Text(
                text = stringResource(R.string.camera_config_network_manual_wifi_skip),
                style = TextStyle(
                    lineHeight = 20.sp,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    )
                )
            )
        }
        // Both validity flags gate the button even when no SSID field is shown, so in that mode
        // the view model's isSsidValid must already be true or the button stays disabled.
        MainButton(
            onClick = {
                isPasswordVisible = false
                submitCredentials()
            },
            modifier = Modifier
                .fillMaxWidth(),
            enabled = !isLoading && isPasswordValid && isSsidValid
        ) {
            Text(
                text = stringResource(R.string.camera_config_network_manual_wifi_connect),
                style = TextStyle(
                    lineHeight = 20.sp,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    )
                )
            )
        }
    }
}
