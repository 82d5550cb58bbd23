/*
 * Confirms a deletion: it deletes the absence currently held in shared state, then sets
 * showConfirmDialog to false.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.tordavan.epsmobile.core.model.TemporaryAbsence

private class DismissableAbsenceItemDeleteAction(
  private val deleteAbsence: (TemporaryAbsence) -> Unit,
  private val currentItem: State<TemporaryAbsence>,
  private val showConfirmDialog: MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    // Reading currentItem.value at click time deletes the latest item, not the one held when this
    // action was built.
    deleteAbsence.invoke(currentItem.value)
    // The flag is cleared only after deleteAbsence returns; if that call throws, the flag stays
    // true.
    showConfirmDialog.value = false
  }
}
