/*
 * Updates the IpLinkRule row that has the entity's id, using UPDATE OR ABORT so a constraint
 * conflict aborts the statement instead of being resolved. bind fills the six SET values with the
 * same order and conversions as the insert adapter: a 1 or 0 flag, converted contact lists and the
 * type string. It then binds the id a second time for the WHERE clause.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.database.model.EmailEntity
import com.tordavan.epsmobile.database.model.PhoneNumberEntity
import com.tordavan.epsmobile.database.model.SmartphoneEntity
import com.tordavan.epsmobile.features.signo.data.model.entities.IpLinkRule

class IpLinkRuleUpdateAdapter(
    db: AppDatabase_Impl,
    private val converters: IpLinkRuleDaoImpl
) : EntityDeletionOrUpdateAdapter<IpLinkRule>(db) {
    override fun createQuery(): String =
        "UPDATE OR ABORT `signo_ip_link_rules` SET `id` = ?,`isActive` = ?,`phoneNumbers` = ?,`emails` = ?,`smartphones` = ?,`type` = ? WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: IpLinkRule) {
        statement.bindLong(1, entity.id)
        // The boolean is stored as the integer 1 or 0, since SQLite columns have no boolean type.
        val _tmp: Int = if (entity.isActive) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmpPhoneNumbers: List<PhoneNumberEntity>? = entity.phoneNumbers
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
        // Index 7 fills the WHERE id placeholder. Because index 1 writes the same id, the row's
        // key never changes.
        statement.bindLong(7, entity.id)
    }
}
