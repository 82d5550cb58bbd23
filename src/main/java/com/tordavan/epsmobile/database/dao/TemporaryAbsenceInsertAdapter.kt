/*
 * Builds the insert statement for temporary_absences and binds each entity's five fields to it. A
 * conflicting row is replaced rather than failing the insert. The converter passed in is held, but
 * the type mapping is done inline here.
 */
package com.tordavan.epsmobile.database.dao

import androidx.room.EntityInsertionAdapter
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.database.model.TemporaryAbsenceEntity
import androidx.sqlite.db.SupportSQLiteStatement

class TemporaryAbsenceInsertAdapter(
  database: AppDatabase_Impl,
  public val converter: TemporaryAbsenceDao_Impl,
) : EntityInsertionAdapter<TemporaryAbsenceEntity>(database) {
  public override fun createQuery(): String = "INSERT OR REPLACE INTO `temporary_absences` (`id`,`startDate`,`endDate`,`description`,`type`) VALUES (?,?,?,?,?)"

  public override fun bind(statement: SupportSQLiteStatement, entity: TemporaryAbsenceEntity) {
    // Value first, then the 1-based column index
    statement.bindLong(1, entity.id)
    statement.bindLong(2, entity.startDate)
    statement.bindLong(3, entity.endDate)
    statement.bindString(4, entity.description)
    val _tmp: String
    val _tmp_1: TemporaryAbsenceEntity.Type = entity.type
    // The type is stored by name, for example FUTURE becomes "FUTURE". The when has no else, so
    // adding an enum constant will not compile until it is mapped here.
    _tmp = when (_tmp_1) {
        TemporaryAbsenceEntity.Type.ONGOING -> { "ONGOING" }
        TemporaryAbsenceEntity.Type.FUTURE -> { "FUTURE" }
        TemporaryAbsenceEntity.Type.PAST -> { "PAST" }
    }
    statement.bindString(5, _tmp)
  }
}
