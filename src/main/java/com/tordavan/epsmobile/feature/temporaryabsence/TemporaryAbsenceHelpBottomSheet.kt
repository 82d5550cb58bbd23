/*
 * Builds a help bottom sheet for temporary absences: a drag handle, then a centred title and body
 * text from string resources, then a full-width button that calls navBack.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.tordavan.epsmobile.core.ui.component.BottomSheetDragHandle
import com.tordavan.epsmobile.core.ui.component.MainButton
import com.tordavan.protection24.R

@Composable
fun TemporaryAbsenceHelpBottomSheet(
    modifier: Modifier = Modifier,
    navBack: () -> Unit
) {
    // The caller's modifier gets padding only at the sides and bottom, so the drag handle has no
    // gap above it.
    Column(modifier = modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
        BottomSheetDragHandle()
        Text(
            text = stringResource(id = R.string.temporary_absences_help_title),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5
        )
        // Child modifiers start from a fresh Modifier, so only the outer column uses the caller's
        // modifier.
        Text(
            text = stringResource(id = R.string.temporary_absences_help_content),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.body1
        )
        // The 32 dp top gap sets the button apart from the text, and fillMaxWidth stretches it
        // across the padded column.
        MainButton(
            onClick = navBack,
            modifier = Modifier
                .padding(top = 32.dp)
                .fillMaxWidth()
        ) {
            Text(stringResource(R.string.auth_button_understand))
        }
    }
}
