/*
 * Shows a bottom sheet where the user turns motion detection on or off and confirms with a button.
 * The route collects the view model's request state and switch value as lifecycle-aware state,
 * then hands plain values and view-model callbacks to the stateless screen. Flipping the switch
 * only calls setMotionDetectionValue, while the OK button calls updateMotionDetection. The screen
 * reacts to the resulting state with a loading screen, a one-time error, or navigation to success
 * carrying the switch value. The form is composed after the state-specific content in every state,
 * Idle included.
 */
package com.tordavan.epsmobile.feature.camera.configuration.recordingsetup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.ui.component.BottomSheetDragHandle
import com.tordavan.epsmobile.core.ui.component.MainButton
import com.tordavan.epsmobile.core.ui.component.OneTimeErrorScreen
import com.tordavan.epsmobile.core.ui.component.LoadingScreen
import com.tordavan.epsmobile.core.ui.component.SwitchCard
import com.tordavan.protection24.R

@Composable
fun EnableRecordingOnMotionRoute(
    navToSuccess: (isEnabled: Boolean) -> Unit,
    hideBottomSheet: () -> Unit,
    showError: @Composable (error: WsError, onDismissError: () -> Unit) -> Unit,
    viewModel: EnableRecordingOnMotionViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val isMotionDetectionEnabled by viewModel.motionEnabled.collectAsStateWithLifecycle()

    EnableRecordingOnMotionScreen(
        uiState = uiState,
        isMotionDetectionEnabled = isMotionDetectionEnabled,
        navToSuccess = { navToSuccess(isMotionDetectionEnabled) },
        updateMotionDetection = viewModel::updateMotionDetection,
        hideBottomSheet = hideBottomSheet,
        toggleMotionDetection = viewModel::setMotionDetectionValue,
        showError = showError
    )
}

@Composable
internal fun EnableRecordingOnMotionScreen(
    uiState: UpdateFirmwareState,
    isMotionDetectionEnabled: Boolean,
    navToSuccess: () -> Unit,
    updateMotionDetection: () -> Unit,
    hideBottomSheet: () -> Unit,
    toggleMotionDetection: (Boolean) -> Unit,
    showError: @Composable (error: WsError, onDismissError: () -> Unit) -> Unit
) {
    // Idle adds nothing, so in that state only the form below is shown; the other three states
    // compose their content ahead of the form.
    when (uiState) {
        is UpdateFirmwareState.Loading -> LoadingScreen()
        is UpdateFirmwareState.Error -> OneTimeErrorScreen(
            uiState.error,
            showError,
            hideBottomSheet
        )

        is UpdateFirmwareState.Idle -> Unit
        is UpdateFirmwareState.Success -> {
            // Keying the effect on Unit runs navToSuccess once while the Success branch stays in
            // composition, so recompositions in that state do not navigate again.
            LaunchedEffect(Unit) {
                navToSuccess()
            }
        }
    }

    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .verticalScroll(scrollState)
    ) {
        BottomSheetDragHandle()

        Text(
            text = stringResource(R.string.ihm_activation_title_sd),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6.copy(fontSize = 18.sp)
        )

        Text(
            text = stringResource(R.string.sdcard_activation_step3_subtitle),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 48.dp),
            style = MaterialTheme.typography.body1
        )

        // Changing the switch only updates the view model's value; the change is not applied until
        // the button below is pressed.
        SwitchCard(
            Modifier.padding(top = 48.dp),
            stringResource(R.string.ihm_config_detect_sd),
            2,
            isMotionDetectionEnabled,
            onCheckedChange = toggleMotionDetection
        )

        // Pressing the button starts the update whose state drives the when above, moving the
        // screen through Loading to Success or Error.
        MainButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 56.dp, bottom = 16.dp),
            onClick = updateMotionDetection
        ) {
            Text(stringResource(R.string.common_ok))
        }
    }
}
