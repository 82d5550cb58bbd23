/*
 * Supplies a shared, reusable Room statement that deletes every row of the smartphone table each
 * time it runs.
 */
package com.tordavan.epsmobile.database.dao

import androidx.room.SharedSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl

@Suppress("DEPRECATION", "LocalVariableName")
class ClearSmartphoneStatement(__db: AppDatabase_Impl) : SharedSQLiteStatement(__db)
    {
  protected override fun createQuery(): String = "DELETE FROM smartphone"
}
