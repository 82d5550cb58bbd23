/*
 * Binds a RemoteControl to Room's update statement for remote_controls, writing all five columns
 * and then picking the row to change by its index. The column binding matches the insert adapter,
 * with avatar type and colour converted to strings by the DAO implementation.
 */
package com.tordavan.epsmobile.features.remotecontrols.data

import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.remotecontrols.data.model.entities.RemoteControl
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement

class RemoteControlUpdateAdapter(
    database: AppDatabase_Impl,
    val dao: RemoteControlDaoImpl,
) : EntityDeletionOrUpdateAdapter<RemoteControl>(database) {
    override fun createQuery(): String = UPDATE_SQL

    override fun bind(statement: SupportSQLiteStatement, entity: RemoteControl) {
        statement.bindLong(1, entity.index.toLong())
        statement.bindLong(2, entity.equipmentId.toLong())
        val label = entity.label
        if (label == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, label)
        }
        val avatar = entity.avatar
        if (avatar == null) {
            statement.bindNull(4)
            statement.bindNull(5)
        } else {
            statement.bindString(4, dao.__Type_typeToString(avatar.type))
            statement.bindString(5, dao.__Color_colorToString(avatar.color))
        }
        // The sixth placeholder feeds the WHERE clause, so the row is found by the entity's
        // current index. Under UPDATE OR ABORT, a constraint conflict aborts the statement.
        statement.bindLong(6, entity.index.toLong())
    }

    private companion object {
        private const val UPDATE_SQL =
            "UPDATE OR ABORT `remote_controls` SET `index` = ?,`equipmentId` = ?,`label` = ?,`avatar_type` = ?,`avatar_color` = ? WHERE `index` = ?"
    }
}
