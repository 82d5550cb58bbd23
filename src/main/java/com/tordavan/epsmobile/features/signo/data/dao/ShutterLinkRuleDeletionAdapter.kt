package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.signo.data.model.entities.ShutterLinkRule
import i3.f_2

internal class ShutterLinkRuleDeletionAdapter(
    db: AppDatabase_Impl,
    ) : EntityDeletionOrUpdateAdapter<ShutterLinkRule>(db) {
    override fun createQuery(): String {
        // Only the id is matched, so the other fields of the passed entity are ignored. An id with
        // no row deletes nothing.
        return "DELETE FROM `signo_shutter_rules` WHERE `id` = ?"
    }

    override fun bind(statement: f_2, entity: ShutterLinkRule) {
        statement.B(entity.id.toLong(), 1)
    }
}
