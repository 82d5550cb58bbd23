/*
 * When invoked, it sets the shared confirm-delete dialog flag to true; it never sets it back to
 * false.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import androidx.compose.runtime.MutableState

internal class TemporaryAbsenceEditConfirmDeleteLambda(
    private val showConfirmDeleteDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showConfirmDeleteDialog.value = true
    }
}
