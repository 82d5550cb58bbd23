/*
 * Captures the arguments of one AbsenceHeader call so the call can be replayed with a Composer.
 * Each replay sets the lowest bit of the stored changed flags and passes them through
 * ComposeRuntimeUtils.updateChangedFlags.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.tordavan.epsmobile.core.model.TemporaryAbsence
import utils.ComposeRuntimeUtils

private class AbsenceHeaderContent(
  private val modifier: Modifier,
  private val type: TemporaryAbsence.Type,
  private val changed: Int,
  private val default: Int
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changedFlags: Int) {
    AbsenceHeader(modifier, type, composer, ComposeRuntimeUtils.updateChangedFlags(this.changed or 0b01), default)
  }
}
