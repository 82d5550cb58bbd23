/*
 * Room deletion adapter for cameras: createQuery supplies the statement, and bind fills its one
 * placeholder with each entity's id.
 */
package com.tordavan.epsmobile.database.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.database.model.CameraEntity

/**
 * Deletes the camera row whose id equals entity.id.
 */
class CameraDeletionAdapter(
    database: AppDatabase_Impl,
    private val dao: CameraDao_Impl
) : EntityDeletionOrUpdateAdapter<CameraEntity>(database) {
    override fun createQuery(): String = "DELETE FROM `cameras` WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: CameraEntity) {
        // SQLite placeholders are numbered from 1; only the id is bound, so no other field affects
        // which row matches.
        statement.bindString(1, entity.id)
    }
}
