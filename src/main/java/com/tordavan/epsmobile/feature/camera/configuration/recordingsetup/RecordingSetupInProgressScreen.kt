/*
 * Shows one recording setup step as a progress sheet: a fixed title, a caller-supplied subtitle
 * and description, a progress bar with its percentage, and a continue button. All behaviour
 * depends on whether progressionPercentage equals exactly 100. At 100 the sheet can be dismissed,
 * shows a drag handle, lets back close it and enables the button. Below 100, back presses are
 * swallowed and the button stays disabled. The caller holds the progress value and recomposes the
 * screen with each new percentage.
 */
package com.tordavan.epsmobile.feature.camera.configuration.recordingsetup

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tordavan.epsmobile.core.ui.component.BottomSheetDragHandle
import com.tordavan.epsmobile.core.ui.component.MainButton
import com.tordavan.epsmobile.core.ui.component.LinearProgressIndicator
import com.tordavan.protection24.R

/**
 * The screen keeps no state of its own, so setBottomSheetDismissable runs on every recomposition
 * and always reflects the latest percentage. Only the value 100 counts as finished; any other
 * value, including one above 100, takes the in-progress path.
 */
@Composable
internal fun RecordingSetupInProgressScreen(
    progressionPercentage: Int,
    subTitle: String,
    description: String,
    navToNextView: () -> Unit,
    hideBottomSheet: () -> Unit,
    setBottomSheetDismissable: (Boolean) -> Unit,
) {
    // The sheet can only be dismissed once the setup has finished
    setBottomSheetDismissable(progressionPercentage == 100)

    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Example: at 99 the else branch hides the handle and blocks back; at 100 the handle
        // appears and back calls hideBottomSheet.
        if(progressionPercentage == 100){
            BottomSheetDragHandle()
            BackHandler(onBack = hideBottomSheet)
        } else {
            // Back navigation is blocked while the setup is in progress
            BackHandler{
            }
            // Takes the drag handle's place at the top while the handle is hidden.
            Spacer(modifier = Modifier.height(16.dp))
        }

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            text = stringResource(id = R.string.sdcard_activation_step1_title),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6.copy(fontSize = 18.sp),
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 48.dp),
            text = subTitle,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle1
        )

        // Gets the same Int percentage that is shown as text below it.
        LinearProgressIndicator(
            modifier = Modifier
                .padding(top = 16.dp),
            value = progressionPercentage
        )

        // Renders the value as text, for example 42 becomes "42%".
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            text = "$progressionPercentage%",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle2.copy(fontSize = 20.sp),
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 36.dp),
            text = description,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.primaryVariant),
        )

        // Uses the same test as dismissal, so navToNextView can only fire once the step has
        // finished.
        MainButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 56.dp, bottom = 16.dp),
            onClick = navToNextView,
            enabled = progressionPercentage == 100
        ) {
            Text(text = stringResource(id = R.string.sdcard_activation_step1_button))
        }
    }
}
