package com.tordavan.epsmobile.features.remotecontrols.data

import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.remotecontrols.data.model.entities.RemoteControl

/**
 * Positions 1–5 follow the column order in INSERT_SQL. Reordering either one requires changing the
 * other.
 */
class RemoteControlInsertAdapter(
    database: AppDatabase_Impl,
    val dao: RemoteControlsDao_Impl,
) : androidx.room.f_2<RemoteControl>(database) {
    override fun c(): String = INSERT_SQL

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
        // Without an avatar, positions 4 and 5 take the same branch as a null label, always
        // together. Type and color are never stored one without the other.
        if (avatar == null) {
            statement.j0(4)
            statement.j0(5)
        } else {
            statement.p(4, dao.typeToString(avatar.type))
            statement.p(5, dao.colorToString(avatar.color))
        }
    }

    private companion object {
        private const val INSERT_SQL =
            "INSERT OR REPLACE INTO `remote_controls` (`index`,`equipmentId`,`label`,`avatar_type`,`avatar_color`) VALUES (?,?,?,?,?)"
    }
}
