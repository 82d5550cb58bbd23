/*
 * Stores every argument DismissableAbsenceItem needs and renders it when invoked. This lets one
 * swipeable absence row be handed around as a value. All six values are passed on unchanged, in
 * the order they were given.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.tordavan.epsmobile.core.model.TemporaryAbsence

internal class DismissableAbsenceItemUpdate(
    private val modifier: Modifier,
    private val absence: TemporaryAbsence,
    private val editAbsence: (TemporaryAbsence) -> Unit,
    private val deleteAbsence: (TemporaryAbsence) -> Unit,
    private val isFirst: Boolean,
    private val isLast: Boolean,
) {
    @Composable
    operator fun invoke() {
        DismissableAbsenceItem(
            modifier,
            absence,
            editAbsence,
            deleteAbsence,
            isFirst,
            isLast,
        )
    }
}
