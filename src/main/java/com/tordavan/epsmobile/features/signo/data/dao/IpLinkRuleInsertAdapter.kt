/*
 * Writes IpLinkRule rows with INSERT OR REPLACE, so a row whose id already exists is overwritten
 * instead of failing. bind fills the six placeholders in column order. isActive becomes 1 or 0,
 * the three contact lists become strings through the converters held by IpLinkRuleDaoImpl, and
 * type goes through that dao's typeToString.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.database.model.EmailEntity
import com.tordavan.epsmobile.database.model.PhoneNumberEntity
import com.tordavan.epsmobile.database.model.SmartphoneEntity
import com.tordavan.epsmobile.features.signo.data.model.entities.IpLinkRule

class IpLinkRuleInsertAdapter(
    db: AppDatabase_Impl,
    private val converters: IpLinkRuleDaoImpl
) : EntityInsertionAdapter<IpLinkRule>(db) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `signo_ip_link_rules` (`id`,`isActive`,`phoneNumbers`,`emails`,`smartphones`,`type`) VALUES (?,?,?,?,?,?)"

    /**
     * Parameter indexes start at 1 and must follow the column list in createQuery, so index 3 is
     * phoneNumbers and index 6 is type.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: IpLinkRule) {
        statement.bindLong(1, entity.id)
        val _tmp: Int = if (entity.isActive) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmpPhoneNumbers: List<PhoneNumberEntity>? = entity.phoneNumbers
        // The possibly null list goes straight to the converter, and the result is always bound
        // with bindString, never as SQL NULL.
        val _tmp_1: String = converters.converters.phoneNumbersToString(_tmpPhoneNumbers)
        statement.bindString(3, _tmp_1)
        val _tmpEmails: List<EmailEntity>? = entity.emails
        val _tmp_2: String = converters.converters.emailsToString(_tmpEmails)
        statement.bindString(4, _tmp_2)
        val _tmpSmartphones: List<SmartphoneEntity>? = entity.smartphones
        val _tmp_3: String = converters.converters.smartphonesToString(_tmpSmartphones)
        statement.bindString(5, _tmp_3)
        val _tmp_4: String = converters.typeToString(entity.type)
        statement.bindString(6, _tmp_4)
    }
}
