/*
 * Room insertion adapter that writes a ShutterLinkRule into signo_shutter_rules, replacing any row
 * that conflicts with it on a uniqueness constraint. Each field is bound to its placeholder in
 * column order, and the contact lists and notification params are first serialized to strings
 * through converters reached from the passed ShutterLinkRuleDao_Impl.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.EntityInsertionAdapter
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.signo.data.model.entities.ShutterLinkRule
import androidx.sqlite.db.SupportSQLiteStatement

internal class ShutterLinkRuleInsertionAdapter(
    database: AppDatabase_Impl,
    private val converters: ShutterLinkRuleDao_Impl
) : EntityInsertionAdapter<ShutterLinkRule>(database) {
    
    override fun createQuery(): String {
        // The seven placeholders follow the column order listed here, and bind must use the same
        // one-based indices.
        return "INSERT OR REPLACE INTO `signo_shutter_rules` (`id`,`isActive`,`phoneNumbers`,`emails`,`smartphones`,`notificationParams`,`type`) VALUES (?,?,?,?,?,?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: ShutterLinkRule) {
        statement.bindLong(1, entity.id.toLong())
        // SQLite has no boolean type, so isActive is stored as 1 or 0.
        val _tmp = if (entity.isActive) 1L else 0L
        statement.bindLong(2, _tmp)
        val _tmpPhoneNumbers: String = converters.__converters.value.phoneNumbersToString(entity.phoneNumbers)
        statement.bindString(3, _tmpPhoneNumbers)
        val _tmpEmails: String = converters.__converters.value.emailsToString(entity.emails)
        statement.bindString(4, _tmpEmails)
        val _tmpSmartphones: String = converters.__converters.value.smartphonesToString(entity.smartphones)
        statement.bindString(5, _tmpSmartphones)
        val _tmpNotificationParams: String = converters.__converters.value.notificationParamsToString(entity.notificationParams)
        statement.bindString(6, _tmpNotificationParams)
        // Unlike the other fields, type is converted by ShutterLinkRuleDao_Impl itself rather than
        // through __converters.
        statement.bindString(7, converters.ruleTypeToString(entity.type))
    }
}
