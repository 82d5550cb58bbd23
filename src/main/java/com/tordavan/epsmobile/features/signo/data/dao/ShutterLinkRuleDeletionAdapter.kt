/*
 * Room deletion adapter that removes the signo_shutter_rules row whose id column matches the given
 * rule's id.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.signo.data.model.entities.ShutterLinkRule
import androidx.sqlite.db.SupportSQLiteStatement

internal class ShutterLinkRuleDeletionAdapter(
    db: AppDatabase_Impl,
    ) : EntityDeletionOrUpdateAdapter<ShutterLinkRule>(db) {
    override fun createQuery(): String {
        return "DELETE FROM `signo_shutter_rules` WHERE `id` = ?"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: ShutterLinkRule) {
        // The id is widened to Long and bound at index 1, since SQLite placeholders are one-based.
        statement.bindLong(1, entity.id.toLong())
    }
}
