/*
 * Holds one reusable statement that removes every row from the water rules table.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.SharedSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl

public class SignoWaterRuleDeleteAllStatement(__db: AppDatabase_Impl) : SharedSQLiteStatement(__db)
    {
  protected override fun createQuery(): String = "DELETE FROM signo_water_rules"
}
