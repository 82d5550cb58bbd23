/*
 * Room delete adapter for MessageEntity that removes a row by its id alone; every other field of
 * the entity passed in is ignored.
 */
package com.tordavan.epsmobile.features.messages.data

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.messages.data.entities.MessageEntity

public class MessageDeleteAdapter(
  database: AppDatabase_Impl,
) : EntityDeletionOrUpdateAdapter<MessageEntity>(database) {
  protected override fun createQuery(): String = "DELETE FROM `messages` WHERE `id` = ?"

  protected override fun bind(statement: SupportSQLiteStatement, entity: MessageEntity) {
    // Binds the id to the only placeholder.
    statement.bindLong(1, entity.id)
  }
}
