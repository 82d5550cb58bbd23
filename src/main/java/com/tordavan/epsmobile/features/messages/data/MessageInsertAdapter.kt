/*
 * Writes MessageEntity rows with INSERT OR REPLACE. Each property is bound to the placeholder
 * whose position matches its column in the list, and the type, origin and action properties are
 * turned into strings by the converter methods on MessageDaoImpl.
 */
package com.tordavan.epsmobile.features.messages.data

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.messages.data.entities.MessageEntity

public class MessageInsertAdapter(
  database: AppDatabase_Impl,
  private val converters: MessageDaoImpl,
) : EntityInsertionAdapter<MessageEntity>(database) {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `messages` (`id`,`date`,`isRead`,`isReducible`,`title`,`detail`,`sender`,`externalId`,`type`,`origin`,`action`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SupportSQLiteStatement, entity: MessageEntity) {
    statement.bindLong(1, entity.id)
    statement.bindLong(2, entity.date)
    // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false.
    val _tmp: Int = if (entity.isRead) 1 else 0
    statement.bindLong(3, _tmp.toLong())
    val _tmp_1: Int = if (entity.isReducible) 1 else 0
    statement.bindLong(4, _tmp_1.toLong())
    statement.bindString(5, entity.title)
    // detail is the only property checked for null, and it is bound as SQL NULL when absent.
    if (entity.detail == null) {
      statement.bindNull(6)
    } else {
      statement.bindString(6, entity.detail)
    }
    statement.bindString(7, entity.sender)
    statement.bindString(8, entity.externalId)
    statement.bindString(9, converters.typeToString(entity.type))
    statement.bindString(10, converters.originToString(entity.origin))
    statement.bindString(11, converters.actionToString(entity.action))
  }
}
