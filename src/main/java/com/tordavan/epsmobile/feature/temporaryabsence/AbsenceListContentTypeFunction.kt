/*
 * Supplies a content type for each list index. It reads items[index], which throws for an index
 * outside the list, and it always returns null.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import com.tordavan.epsmobile.core.model.TemporaryAbsence

private class AbsenceListContentTypeFunction(
  private val items: List<TemporaryAbsence>
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? {
    items[index]
    return null
  }
}
