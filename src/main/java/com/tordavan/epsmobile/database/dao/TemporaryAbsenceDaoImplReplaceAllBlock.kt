/*
 * Clears the table, then inserts the list; replaceAll wraps both in one transaction.
 */
package com.tordavan.epsmobile.database.dao

import com.tordavan.epsmobile.database.model.TemporaryAbsenceEntity

internal suspend fun TemporaryAbsenceDao_Impl.replaceAllBlock(list: List<TemporaryAbsenceEntity>) {
    deleteAll()
    insertAll(list)
}
