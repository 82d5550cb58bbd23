/*
 * Binds a ShutterLinkRule to an UPDATE OR ABORT on signo_shutter_rules keyed by id, using the
 * owning DAO's converters and ruleTypeToString to turn lists and the type into strings.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.signo.data.model.entities.ShutterLinkRule

class ShutterLinkRuleUpdateAdapter(
	database: AppDatabase_Impl,
	val dao: ShutterLinkRuleDao_Impl
) : EntityDeletionOrUpdateAdapter<ShutterLinkRule>(database) {
	override fun createQuery(): String =
		"UPDATE OR ABORT `signo_shutter_rules` SET `id` = ?,`isActive` = ?,`phoneNumbers` = ?,`emails` = ?,`smartphones` = ?,`notificationParams` = ?,`type` = ? WHERE `id` = ?"
	
	override fun bind(statement: SupportSQLiteStatement, entity: ShutterLinkRule) {
		statement.bindLong(1, entity.id)
		val _tmp: Int = if (entity.isActive) 1 else 0
		statement.bindLong(2, _tmp.toLong())
		statement.bindString(3,
			dao.__converters.value.phoneNumbersToString(entity.phoneNumbers))
		statement.bindString(4, dao.__converters.value.emailsToString(entity.emails))
		statement.bindString(5, dao.__converters.value.smartphonesToString(entity.smartphones))
		statement.bindString(6,
			dao.__converters.value.notificationParamsToString(entity.notificationParams))
		statement.bindString(7, dao.ruleTypeToString(entity.type))
		// Position 8 is the WHERE key and position 1 rewrites id with the same value, so a rule
		// with id 7 updates row 7 and keeps id 7.
		statement.bindLong(8, entity.id)
	}
}
