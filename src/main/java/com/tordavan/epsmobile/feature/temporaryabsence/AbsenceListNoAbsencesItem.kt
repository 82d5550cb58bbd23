/*
 * Wraps the empty-state message as a lazy list item. It calls NoAbsencesItem for the stored type,
 * using what androidx.activity.b_2.g returns for the item scope as the modifier.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.tordavan.epsmobile.core.model.TemporaryAbsence

private class AbsenceListNoAbsencesItem(
  private val type: TemporaryAbsence.Type
) : (LazyItemScope, Composer, Int) -> Unit {
  override fun invoke(
    lazyItemScope: LazyItemScope,
    composer: Composer,
    changed: Int
  ) {
    // Marks the item scope as changed or unchanged when the caller didn't.
    val dirty =
      if ((changed and 0x0E) == 0) changed or (if (composer.changed(lazyItemScope)) 4 else 2) else changed
    // The masked dirty bits must equal 18 and the composer must be skipping for the previous
    // output to be reused. Bit 16 can only come from the caller's changed flags.
    if ((dirty and 0x5B) == 18 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val item = androidx.activity.b_2.g(lazyItemScope)
      NoAbsencesItem(item, this.type, composer, 0, 0)
    }
  }
}
