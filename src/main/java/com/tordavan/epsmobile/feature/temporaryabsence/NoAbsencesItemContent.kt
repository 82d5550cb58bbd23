/*
 * Stores a modifier and an absence type, and renders NoAbsencesItem with both, unchanged, when
 * invoked.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.tordavan.epsmobile.core.model.TemporaryAbsence

internal class NoAbsencesItemContent(
    private val modifier: Modifier,
    private val type: TemporaryAbsence.Type,
) {
    @Composable
    operator fun invoke() {
        NoAbsencesItem(
            modifier,
            type,
        )
    }
}
