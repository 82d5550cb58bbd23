/*
 * Captures every argument of one AbsenceItem call, including the isFirst and isLast flags, so the
 * call can be repeated later with a Composer.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.tordavan.epsmobile.core.model.TemporaryAbsence
import utils.ComposeRuntimeUtils

private class AbsenceItemContent(
  private val modifier: Modifier,
  private val absence: TemporaryAbsence,
  private val openAbsence: (TemporaryAbsence) -> Unit,
  private val isFirst: Boolean,
  private val isLast: Boolean,
  private val changed: Int,
  private val default: Int
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changedFlags: Int) {
    // Re-runs AbsenceItem with the stored values. The stored changed flags get their lowest bit
    // set and pass through ComposeRuntimeUtils.updateChangedFlags, and default is passed
    // unchanged.
    AbsenceItem(modifier, absence, openAbsence, isFirst, isLast, composer, ComposeRuntimeUtils.updateChangedFlags(this.changed or 0b01), default)
  }
}
