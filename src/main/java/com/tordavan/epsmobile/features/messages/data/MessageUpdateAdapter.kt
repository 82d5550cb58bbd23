/*
 * Binds a MessageEntity onto an UPDATE that rewrites every column of the messages row whose id
 * equals the entity's id. Binding is positional, so the bind calls must follow the column order in
 * createQuery, with position 12 repeating the id for the WHERE clause.
 */
package com.tordavan.epsmobile.features.messages.data

import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.messages.data.entities.MessageEntity
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement

class MessageUpdateAdapter(
    database: AppDatabase_Impl,
    val dao: MessageDaoImpl,
) : EntityDeletionOrUpdateAdapter<MessageEntity>(database) {
    /**
     * OR ABORT makes a constraint violation fail this statement and undo its own changes, without
     * ignoring or replacing rows.
     */
    public override fun createQuery(): String =
        "UPDATE OR ABORT `messages` SET `id` = ?,`date` = ?,`isRead` = ?,`isReducible` = ?,`title` = ?,`detail` = ?,`sender` = ?,`externalId` = ?,`type` = ?,`origin` = ?,`action` = ? WHERE `id` = ?"

    public override fun bind(statement: SupportSQLiteStatement, entity: MessageEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.date)
        // Booleans are written as 1 or 0, matching reads that treat any nonzero value as true.
        val _tmp: Int = if (entity.isRead) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmp_1: Int = if (entity.isReducible) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        statement.bindString(5, entity.title)
        // A null detail is bound as SQL NULL, because bindString cannot take a null value.
        if (entity.detail == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, entity.detail)
        }
        statement.bindString(7, entity.sender)
        statement.bindString(8, entity.externalId)
        // Enum values are stored by name through the DAO, so each stored name must convert back
        // through the matching stringTo function when read.
        val _tmp_2: String = dao.typeToString(entity.type)
        statement.bindString(9, _tmp_2)
        val _tmp_3: String = dao.originToString(entity.origin)
        statement.bindString(10, _tmp_3)
        val _tmp_4: String = dao.actionToString(entity.action)
        statement.bindString(11, _tmp_4)
        // Index 12 is the id used in the WHERE clause
        statement.bindLong(12, entity.id)
    }
}
