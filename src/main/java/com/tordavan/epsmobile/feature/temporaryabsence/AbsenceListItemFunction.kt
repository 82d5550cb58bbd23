/*
 * Renders one row of an absence list inside a lazy list and picks the row widget from the stored
 * absence type. Current and historical rows are plain AbsenceItems that open with the edit or the
 * view callback. Upcoming rows use DismissableAbsenceItem, which also receives the delete
 * callback. A divider follows every row except the last. Before drawing, the scope and index are
 * checked against the composer so that an unchanged row can be skipped.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Colors
import androidx.compose.material.LocalColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.tordavan.epsmobile.core.model.TemporaryAbsence

private class AbsenceListItemFunction(
  private val items: List<TemporaryAbsence>,
  private val itemsInlined: List<TemporaryAbsence>,
  private val typeInlined: TemporaryAbsence.Type,
  private val editAbsence: (TemporaryAbsence) -> Unit,
  private val deleteAbsence: (TemporaryAbsence) -> Unit,
  private val viewAbsence: (TemporaryAbsence) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {
  override fun invoke(
    lazyItemScope: LazyItemScope,
    index: Int,
    composer: Composer,
    changed: Int
  ) {
    // Marks the item scope and index as changed or unchanged when the caller didn't.
    var dirty: Int = if ((changed and 14) == 0) {
      (if (composer.changed(lazyItemScope)) 4 else 2) or changed
    } else {
      changed
    }
    if ((changed and 112) == 0) {
      dirty = dirty or (if (composer.changed(index)) 32 else 16)
    }
    // Trace: with changed 0, an unchanged scope gives 2 and an unchanged index adds 16, so dirty
    // is 18. Then 18 and 731 is 18, not 146, so the row is drawn unless the caller set more bits.
    if ((dirty and 731) == 146 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val absence = items[index]
      // isLast is measured against itemsInlined, so it matches the row's position only while that
      // list is the same size as items. With three items, index 2 is last and indices 0 and 1 are
      // not.
      val (isFirst, isLast) = Pair(index == 0, index == itemsInlined.lastIndex)
      val modifier = Modifier
      // Each branch runs in its own replaceable group with a distinct key. Changing type therefore
      // replaces the row's composition rather than reusing another branch's slots.
      when (this.typeInlined) {
        TemporaryAbsence.Type.Current -> {
          composer.startReplaceableGroup(-2132166163)
          AbsenceItem(androidx.activity.b_2.g(lazyItemScope), absence, this.editAbsence, isFirst, isLast, composer, 64, 0)
          composer.endReplaceableGroup()
        }
        TemporaryAbsence.Type.Upcoming -> {
          composer.startReplaceableGroup(-2132165998)
          DismissableAbsenceItem(
            androidx.activity.b_2.g(lazyItemScope),
            absence,
            this.editAbsence,
            this.deleteAbsence,
            isFirst,
            isLast,
            composer,
            64,
            0
          )
          composer.endReplaceableGroup()
        }
        TemporaryAbsence.Type.Historical -> {
          composer.startReplaceableGroup(-2132165809)
          AbsenceItem(androidx.activity.b_2.g(lazyItemScope), absence, this.viewAbsence, isFirst, isLast, composer, 64, 0)
          composer.endReplaceableGroup()
        }
        else -> {
          // Any other type draws nothing but still opens and closes an empty group.
          composer.startReplaceableGroup(-2132165707)
          composer.endReplaceableGroup()
        }
      }
      // Every item except the last is followed by a divider.
      if (!isLast) {
        // With a single item, index 0 is both first and last, so no divider is drawn.
        val dividerModifier = PaddingKt.g(
          androidx.compose.foundation.b_2.b(modifier, androidx.compose.ui.graphics.s_2.e),
          16f,
          0f,
          2
        )
        androidx.compose.material.t_2.a(
          0f,
          0f,
          0,
          12,
          (composer.consume(LocalColors) as Colors).k(),
          composer,
          dividerModifier
        )
      }
    }
  }
}
