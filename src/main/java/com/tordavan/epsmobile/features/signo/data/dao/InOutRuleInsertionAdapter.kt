/*
 * Binds an InOutRule to the sixteen placeholders of an INSERT OR REPLACE into signo_in_out_rules,
 * converting fields through helpers on the owning DAO; a row that clashes with an existing one on
 * a unique or primary key replaces it.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.avatar.data.entities.Avatar
import com.tordavan.epsmobile.features.signo.data.model.entities.InOutRule

class InOutRuleInsertionAdapter(
	database: AppDatabase_Impl,
	val dao: SignoInOutRuleDaoImpl
) : EntityInsertionAdapter<InOutRule>(database) {
	public override fun createQuery(): String =
		"INSERT OR REPLACE INTO `signo_in_out_rules` (`id`,`entryDetectionEnabled`,`exitDetectionEnabled`,`phoneNumbers`,`emails`,`smartphones`,`periodDay`,`periodStartTime`,`periodEndTime`,`type`,`avatar_id`,`avatar_label`,`avatar_type`,`avatar_icon`,`avatar_color`,`avatar_displayLabel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
	
	/**
	 * Placeholder order must match the column list in createQuery; booleans are stored as 1 or 0.
	 */
	public override fun bind(statement: SupportSQLiteStatement, entity: InOutRule) {
		statement.bindLong(1, entity.id)
		val _tmp: Int = if (entity.entryDetectionEnabled) 1 else 0
		statement.bindLong(2, _tmp.toLong())
		val _tmp_1: Int = if (entity.exitDetectionEnabled) 1 else 0
		statement.bindLong(3, _tmp_1.toLong())
		// Phone numbers, emails and smartphones each go into one text column as a single converted
		// string.
		statement.bindString(4,
			dao.converters.value.phoneNumbersToString(entity.phoneNumbers)
		)
		statement.bindString(5, dao.converters.value.emailsToString(entity.emails))
		statement.bindString(6, dao.converters.value.smartphonesToString(entity.smartphones))
		statement.bindString(7, dao.periodToString(entity.periodDay))
		statement.bindString(8, entity.periodStartTime)
		statement.bindString(9, entity.periodEndTime)
		statement.bindString(10, dao.ruleTypeToString(entity.type))
		// The avatar is kept in six columns, 11 to 16; a rule without one stores NULL in all six,
		// so every placeholder is still bound.
		val _tmpAvatar: Avatar? = entity.avatar
		if (_tmpAvatar != null) {
			statement.bindLong(11, _tmpAvatar.id)
			statement.bindString(12, _tmpAvatar.label)
			statement.bindString(13, dao.deviceTypeToString(_tmpAvatar.type))
			statement.bindString(14, dao.iconToString(_tmpAvatar.icon))
			statement.bindString(15, dao.colorToString(_tmpAvatar.color))
			statement.bindString(16, _tmpAvatar.displayLabel)
		} else {
			statement.bindNull(11)
			statement.bindNull(12)
			statement.bindNull(13)
			statement.bindNull(14)
			statement.bindNull(15)
			statement.bindNull(16)
		}
	}
}
