package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.EntityInsertionAdapter
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.signo.data.model.entities.ShutterLinkRule
import i3.f_2

internal class ShutterLinkRuleInsertionAdapter(
    database: AppDatabase_Impl,
    private val converters: ShutterLinkRuleDao_Impl
) : EntityInsertionAdapter<ShutterLinkRule>(database) {
    
    override fun createQuery(): String {
        // INSERT OR REPLACE replaces a row with the same id whole instead of failing, so every
        // column is written each time. The placeholder order follows this column list.
        return "INSERT OR REPLACE INTO `signo_shutter_rules` (`id`,`isActive`,`phoneNumbers`,`emails`,`smartphones`,`notificationParams`,`type`) VALUES (?,?,?,?,?,?,?)"
    }

    override fun bind(statement: f_2, entity: ShutterLinkRule) {
        statement.B(entity.id.toLong(), 1)
        // SQLite has no boolean type, so isActive is stored as 1 or 0.
        val _tmp = if (entity.isActive) 1L else 0L
        statement.B(_tmp, 2)
        // The list fields and notification params are stored as JSON text, one column each.
        val _tmpPhoneNumbers: String = ShutterLinkRuleDao_Impl.getConverters(converters).phoneNumbersToJson(entity.phoneNumbers)
        statement.p(3, _tmpPhoneNumbers)
        val _tmpEmails: String = ShutterLinkRuleDao_Impl.getConverters(converters).emailsToJson(entity.emails)
        statement.p(4, _tmpEmails)
        val _tmpSmartphones: String = ShutterLinkRuleDao_Impl.getConverters(converters).smartphonesToJson(entity.smartphones)
        statement.p(5, _tmpSmartphones)
        val _tmpNotificationParams: String = ShutterLinkRuleDao_Impl.getConverters(converters).notificationParamsToJson(entity.notificationParams)
        statement.p(6, _tmpNotificationParams)
        statement.p(7, ShutterLinkRuleDao_Impl.typeToString(converters, entity.type))
    }
}
