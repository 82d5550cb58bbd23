package com.tordavan.epsmobile.features.messages.data

import androidx.room.e_2
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.messages.data.entities.MessageEntity
import i3.f_2

/**
 * Rewrites every column of the row whose id matches the entity's id. The id is written back from
 * the same field, so it stays unchanged.
 */
class MessageUpdateAdapter(
    database: AppDatabase_Impl,
    val dao: MessageDaoImpl,
) : e_2<MessageEntity>(database) {
    public override fun c(): String =
        "UPDATE OR ABORT `messages` SET `id` = ?,`date` = ?,`isRead` = ?,`isReducible` = ?,`title` = ?,`detail` = ?,`sender` = ?,`externalId` = ?,`type` = ?,`origin` = ?,`action` = ? WHERE `id` = ?"

    /**
     * Positions follow the order of the ? markers in c(). Booleans go in as 1 or 0, so isRead =
     * true becomes 1.
     */
    public override fun e(statement: f_2, entity: MessageEntity) {
        statement.B(entity.id, 1)
        statement.B(entity.date, 2)
        val _tmp: Int = if (entity.isRead) 1 else 0
        statement.B(_tmp.toLong(), 3)
        val _tmp_1: Int = if (entity.isReducible) 1 else 0
        statement.B(_tmp_1.toLong(), 4)
        statement.p(5, entity.title)
        // detail is the only nullable field, so only it takes a separate null branch.
        if (entity.detail == null) {
            statement.j0(6)
        } else {
            statement.p(6, entity.detail)
        }
        statement.p(7, entity.sender)
        statement.p(8, entity.externalId)
        // Enum columns hold the DAO converter names, which the stringTo functions must read back.
        val _tmp_2: String = dao.typeToString(entity.type)
        statement.p(9, _tmp_2)
        val _tmp_3: String = dao.originToString(entity.origin)
        statement.p(10, _tmp_3)
        val _tmp_4: String = dao.actionToString(entity.action)
        statement.p(11, _tmp_4)
        // Index 12 is the id used in the WHERE clause
        statement.B(entity.id, 12)
    }
}
