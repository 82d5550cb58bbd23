/*
 * Shows a bottom-sheet disclaimer that asks the user to confirm a recording setup step. The route
 * collects the view model's state and passes it, along with its two navigation callbacks, to the
 * stateless screen. The "No" button only dismisses the sheet. The "Yes" button stays disabled
 * until the state is `Success`, then passes that state's firmware flag to the next-step callback.
 */
package com.tordavan.epsmobile.feature.camera.configuration.recordingsetup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tordavan.epsmobile.core.ui.component.BottomSheetDragHandle
import com.tordavan.epsmobile.core.ui.component.MainButton
import com.tordavan.epsmobile.core.ui.component.MainTextButton
import com.tordavan.epsmobile.core.ui.utils.toAnnotatedString
import com.tordavan.protection24.R
import com.zalverel.rasel.rdxTextView.BbCodeConverter

@Composable
fun RecordingSetupDisclaimerRoute(
    hideBottomSheet: () -> Unit,
    navToFirmwareUpdateOrFormatSdCard: (hasFirmwareUpdate: Boolean) -> Unit,
    viewModel: RecordingSetupDisclaimerViewModel = hiltViewModel(),
) {
    // Collection runs only while the lifecycle is at least STARTED, and each new state triggers
    // recomposition with the latest value.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // The screen sees the caller's firmware-or-format callback only under the generic name
    // `navToNextStep`, so it does not choose the destination itself.
    RecordingSetupDisclaimerScreen(
        uiState = uiState,
        hideBottomSheet = hideBottomSheet,
        navToNextStep = navToFirmwareUpdateOrFormatSdCard,
    )
}

@Composable
internal fun RecordingSetupDisclaimerScreen(
    uiState: RecordingSetupState,
    hideBottomSheet: () -> Unit,
    navToNextStep: (hasFirmwareUpdate: Boolean) -> Unit,
) {
    Column(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BottomSheetDragHandle()

        Text(
            text = stringResource(R.string.sdcard_activation_step1_title),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6.copy(fontSize = 18.sp),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        )

        // The subtitle resource carries markup, so it is turned into styled text first
        val subtitle = BbCodeConverter.bbCodeToSpanned(stringResource(R.string.sdcard_activation_step1_subtitle))
        // The density is read here, outside `remember`, because composition locals can only be
        // read in composable scope.
        val density = LocalDensity.current
        // The conversion is keyed only on `subtitle`, so a density change by itself does not redo
        // it.
        val subtitleText = remember(subtitle) { subtitle.toAnnotatedString(density) }

        Text(
            text = subtitleText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1,
            modifier = Modifier.fillMaxWidth().padding(top = 48.dp),
        )

        // Dismissal does not check the state, so the user can leave the sheet even while loading.
        MainTextButton(
            onClick = hideBottomSheet,
            modifier = Modifier.fillMaxWidth().padding(top = 36.dp, bottom = 8.dp),
        ) { Text(text = "No") }

        // `enabled` and the `when` agree: the callback runs only for `Success`. Because `uiState`
        // is a parameter, it smart-casts so that `hasFirmwareUpdate` can be read.
        MainButton(
            onClick = {
                when (uiState) {
                    is RecordingSetupState.Success -> {
                        navToNextStep(uiState.hasFirmwareUpdate)
                    }

                    else -> {
                        // This branch covers `Loading` or any other non-`Success` state and does
                        // nothing. It cannot run from a tap while the button is disabled.
                        Unit
                    }
                }

            },
            modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
            enabled = uiState is RecordingSetupState.Success,
        ) { Text(text = "Yes") }
    }
}
