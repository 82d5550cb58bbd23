/*
 * Binds a WaterRule to the seven placeholders of an INSERT OR REPLACE into signo_water_rules, so a
 * row clashing on a unique or primary key is replaced; list fields are stored as strings from the
 * owning DAO's converters.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.core.network.model.signo.common.SignoWaterTypeDto
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.signo.data.model.entities.WaterRule

class WaterRuleInsertionAdapter(
	database: AppDatabase_Impl,
	val dao: WaterRuleDaoImpl
) : EntityInsertionAdapter<WaterRule>(database) {
	public override fun createQuery(): String =
		"INSERT OR REPLACE INTO `signo_water_rules` (`id`,`phoneNumbers`,`emails`,`smartphones`,`waterType`,`notificationParams`,`type`) VALUES (?,?,?,?,?,?,?)"
	
	public override fun bind(statement: SupportSQLiteStatement, entity: WaterRule) {
		statement.bindLong(1, entity.id)
		statement.bindString(2,
			dao.__converters.value.phoneNumbersToString(entity.phoneNumbers)
		)
		statement.bindString(3, dao.__converters.value.emailsToString(entity.emails))
		statement.bindString(4, dao.__converters.value.smartphonesToString(entity.smartphones))
		// waterType is optional: null binds SQL NULL, otherwise the DAO's waterTypeToString
		// supplies the text.
		val _tmpWaterType: SignoWaterTypeDto? = entity.waterType
		if (_tmpWaterType == null) {
			statement.bindNull(5)
		} else {
			statement.bindString(5, dao.waterTypeToString(_tmpWaterType))
		}
		statement.bindString(6,
			dao.__converters.value.notificationParamsToString(entity.notificationParams)
		)
		// Placeholder positions follow the column list in createQuery, with type last.
		statement.bindString(7, dao.ruleTypeToString(entity.type))
	}
}
