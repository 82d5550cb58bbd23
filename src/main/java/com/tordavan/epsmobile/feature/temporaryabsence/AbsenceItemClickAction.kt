/*
 * Binds one absence to an open callback, giving a no-argument click handler that passes that same
 * absence to openAbsence on every call.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import com.tordavan.epsmobile.core.model.TemporaryAbsence

private class AbsenceItemClickAction(
  private val openAbsence: (TemporaryAbsence) -> Unit,
  private val absence: TemporaryAbsence
) : () -> Unit {
  override fun invoke() {
    openAbsence(absence)
  }
}
