/*
 * Adapts a key function that takes an index and an item into the index-only form a lazy list
 * expects. It reads items[index] and passes both to key.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import com.tordavan.epsmobile.core.model.TemporaryAbsence

private class AbsenceListKeyFunction(
  private val key: (Int, TemporaryAbsence) -> Any,
  private val items: List<TemporaryAbsence>
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? {
    return key.invoke(index, items[index])
  }
}
