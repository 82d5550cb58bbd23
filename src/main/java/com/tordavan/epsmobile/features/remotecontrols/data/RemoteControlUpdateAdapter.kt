package com.tordavan.epsmobile.features.remotecontrols.data

import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.remotecontrols.data.model.entities.RemoteControl

/**
 * Positions 1–5 match the insert adapter. Position 6 fills the WHERE clause.
 */
class RemoteControlUpdateAdapter(
    database: AppDatabase_Impl,
    val dao: RemoteControlsDao_Impl,
) : androidx.room.e_2<RemoteControl>(database) {
    override fun c(): String = UPDATE_SQL

    override fun e(statement: i3.f_2, entity: RemoteControl) {
        statement.B(entity.index, 1)
        statement.B(entity.equipmentId, 2)
        val label = entity.label
        if (label == null) {
            statement.j0(3)
        } else {
            statement.p(3, label)
        }
        val avatar = entity.avatar
        if (avatar == null) {
            statement.j0(4)
            statement.j0(5)
        } else {
            statement.p(4, dao.typeToString(avatar.type))
            statement.p(5, dao.colorToString(avatar.color))
        }
        // Rebinds index for WHERE, so SET writes the same key back and the row keeps its index.
        statement.B(entity.index, 6)
    }

    private companion object {
        /**
         * OR ABORT: a constraint failure undoes this statement's changes and reports an error.
         */
        private const val UPDATE_SQL =
            "UPDATE OR ABORT `remote_controls` SET `index` = ?,`equipmentId` = ?,`label` = ?,`avatar_type` = ?,`avatar_color` = ? WHERE `index` = ?"
    }
}
