/*
 * Supplies Room with the shared, reusable SQL statement that removes every row from
 * signo_ip_link_rules in one call.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.SharedSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl

class DeleteAllIpLinkRulesStatement(db: AppDatabase_Impl) : SharedSQLiteStatement(db) {
    override fun createQuery(): String {
        val q = "DELETE FROM signo_ip_link_rules"
        return q
    }
}
