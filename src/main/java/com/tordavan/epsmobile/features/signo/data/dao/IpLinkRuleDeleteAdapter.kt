/*
 * Deletes an IpLinkRule row by id. The query has a single placeholder, which bind fills with the
 * entity's id, so all other fields are ignored.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.signo.data.model.entities.IpLinkRule

class IpLinkRuleDeleteAdapter(db: AppDatabase_Impl) : EntityDeletionOrUpdateAdapter<IpLinkRule>(db) {
    override fun createQuery(): String = "DELETE FROM `signo_ip_link_rules` WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: IpLinkRule) {
        statement.bindLong(1, entity.id)
    }
}
