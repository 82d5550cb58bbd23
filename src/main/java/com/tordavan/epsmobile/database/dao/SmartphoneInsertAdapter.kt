/*
 * Binds a SmartphoneEntity into a reusable INSERT OR REPLACE on smartphone, so inserting a row
 * that conflicts with a stored one overwrites it instead of failing.
 */
package com.tordavan.epsmobile.database.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.database.model.SmartphoneEntity

@Suppress("DEPRECATION", "LocalVariableName")
class SmartphoneInsertAdapter(__db: AppDatabase_Impl) : EntityInsertionAdapter<SmartphoneEntity>(__db)
    {
  protected override fun createQuery(): String = "INSERT OR REPLACE INTO `smartphone` (`id`,`name`) VALUES (?,?)"

  /**
   * Both fields are bound as non-null strings in the column order of the SQL: 1 is id and 2 is
   * name.
   */
  protected override fun bind(statement: SupportSQLiteStatement, entity: SmartphoneEntity) {
    statement.bindString(1, entity.id)
    statement.bindString(2, entity.name)
  }
}
