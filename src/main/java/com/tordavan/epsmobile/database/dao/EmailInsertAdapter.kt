/*
 * Binds an EmailEntity into a reusable INSERT OR REPLACE on emails, which EmailDao_Impl uses for
 * batch inserts. A conflicting row is overwritten instead of failing the batch.
 */
package com.tordavan.epsmobile.database.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.database.model.EmailEntity

@Suppress("DEPRECATION", "LocalVariableName")
class EmailInsertAdapter(__db: AppDatabase_Impl) : EntityInsertionAdapter<EmailEntity>(__db) {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `emails` (`id`,`value`) VALUES (?,?)"

  protected override fun bind(statement: SupportSQLiteStatement, entity: EmailEntity) {
    // The bind indexes follow the column list in the SQL: 1 is id and 2 is value.
    statement.bindString(1, entity.id)
    statement.bindString(2, entity.value)
  }
}
