/*
 * Binds a RemoteControl entity's fields to the five placeholders of an insert-or-replace
 * statement, so Room can write it into remote_controls. Avatar type and colour are turned into
 * strings by converter methods on the DAO implementation passed in.
 */
package com.tordavan.epsmobile.features.remotecontrols.data

import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.remotecontrols.data.model.entities.RemoteControl
import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement

class RemoteControlInsertAdapter(
    database: AppDatabase_Impl,
    val dao: RemoteControlDaoImpl,
) : EntityInsertionAdapter<RemoteControl>(database) {
    override fun createQuery(): String = INSERT_SQL

    override fun bind(statement: SupportSQLiteStatement, entity: RemoteControl) {
        statement.bindLong(1, entity.index.toLong())
        statement.bindLong(2, entity.equipmentId.toLong())
        val label = entity.label
        if (label == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, label)
        }
        // A missing avatar leaves both avatar columns null. A present one fills both, so the two
        // columns are either both set or both empty.
        val avatar = entity.avatar
        if (avatar == null) {
            statement.bindNull(4)
            statement.bindNull(5)
        } else {
            statement.bindString(4, dao.__Type_typeToString(avatar.type))
            statement.bindString(5, dao.__Color_colorToString(avatar.color))
        }
    }

    private companion object {
        private const val INSERT_SQL =
            "INSERT OR REPLACE INTO `remote_controls` (`index`,`equipmentId`,`label`,`avatar_type`,`avatar_color`) VALUES (?,?,?,?,?)"
    }
}
