/*
 * Builds the lazy-list key for an absence from its id alone.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import com.tordavan.epsmobile.core.model.TemporaryAbsence

private object AbsenceListItemKey : (Int, TemporaryAbsence) -> String {
  override fun invoke(
    index: Int,
    item: TemporaryAbsence
  ): String {
    // An id that prints as 7 yields "item-7", and two absences with the same id yield the same
    // key.
    val key = "item-".plus(item.id)
    return key
  }
}
