/*
 * Binds a SecurityCodeEntity into a reusable INSERT OR REPLACE on security_code, which
 * SecurityCodeDao_Impl uses for both single inserts and list inserts.
 */
package com.tordavan.epsmobile.database.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.database.model.SecurityCodeEntity

@Suppress("DEPRECATION", "LocalVariableName")
class SecurityCodeInsertAdapter(
  __db: AppDatabase_Impl,
  private val __self: SecurityCodeDao_Impl,
) : EntityInsertionAdapter<SecurityCodeEntity>(__db) {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `security_code` (`type`,`code`) VALUES (?,?)"

  protected override fun bind(statement: SupportSQLiteStatement, entity: SecurityCodeEntity) {
    // The exhaustive when writes each enum as its constant name, which is the form the DAO's
    // string-to-enum converter reads back.
    val _tmp: String = when (entity.type) {
        SecurityCodeEntity.Type.PRIMARY -> "PRIMARY"
        SecurityCodeEntity.Type.SECONDARY -> "SECONDARY"
    }
    statement.bindString(1, _tmp)
    val _tmpCode: String? = entity.code
    // A null code is stored as SQL NULL, so getByType and observeAll return it as null.
    if (_tmpCode == null) {
      statement.bindNull(2)
    } else {
      statement.bindString(2, _tmpCode)
    }
  }
}
