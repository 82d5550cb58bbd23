/*
 * Holds the shared, reusable DELETE that empties keyboard_codes for KeyboardCodeDaoImpl.deleteAll.
 */
package com.tordavan.epsmobile.features.keyboardcodes.data

import androidx.room.SharedSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl

internal class KeyboardCodeDeleteAllStatement(db: AppDatabase_Impl) : SharedSQLiteStatement(db) {
    protected override fun createQuery(): String = "DELETE FROM keyboard_codes"
}
