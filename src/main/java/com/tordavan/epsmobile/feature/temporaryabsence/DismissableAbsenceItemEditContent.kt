/*
 * Renders one absence as AbsenceItem, passing its edit callback and its first and last flags. The
 * plain Modifier companion is passed, so AbsenceItem gets no extra modifiers from here.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.tordavan.epsmobile.core.model.TemporaryAbsence

internal class DismissableAbsenceItemEditContent(
    private val absence: TemporaryAbsence,
    private val editAbsence: (TemporaryAbsence) -> Unit,
    private val isFirst: Boolean,
    private val isLast: Boolean,
) {
    @Composable
    operator fun RowScope.invoke() {
        AbsenceItem(
            Modifier,
            absence,
            editAbsence,
            isFirst = isFirst,
            isLast = isLast,
        )
    }

}
