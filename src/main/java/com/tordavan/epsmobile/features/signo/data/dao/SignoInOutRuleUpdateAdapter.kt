/*
 * Rewrites an existing in-out rule row from an entity through Room's update adapter, which binds
 * each entity and runs the statement. The SET list mirrors the insert's 16 columns with the same
 * conversions: booleans become 1 or 0, lists and enums become text through the dao object's
 * converters, and a null avatar becomes six NULLs. A 17th placeholder, bound to the entity's id,
 * picks the row. An entity whose id matches no row therefore changes nothing.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.avatar.data.entities.Avatar
import com.tordavan.epsmobile.features.signo.data.model.entities.InOutRule

public class SignoInOutRuleUpdateAdapter(
  __db: AppDatabase_Impl,
  public val __converters: SignoInOutRuleDaoImpl,
) : EntityDeletionOrUpdateAdapter<InOutRule>(__db) {
  override fun createQuery(): String =
      "UPDATE OR ABORT `signo_in_out_rules` SET `id` = ?,`entryDetectionEnabled` = ?,`exitDetectionEnabled` = ?,`phoneNumbers` = ?,`emails` = ?,`smartphones` = ?,`periodDay` = ?,`periodStartTime` = ?,`periodEndTime` = ?,`type` = ?,`avatar_id` = ?,`avatar_label` = ?,`avatar_type` = ?,`avatar_icon` = ?,`avatar_color` = ?,`avatar_displayLabel` = ? WHERE `id` = ?"

  override fun bind(statement: SupportSQLiteStatement, entity: InOutRule) {
    // Writing `id` back onto itself does nothing, because the same value is bound to the WHERE
    // clause at placeholder 17.
    statement.bindLong(1, entity.id)
    val _tmp: Int = if (entity.entryDetectionEnabled) 1 else 0
    statement.bindLong(2, _tmp.toLong())
    val _tmp_1: Int = if (entity.exitDetectionEnabled) 1 else 0
    statement.bindLong(3, _tmp_1.toLong())
    statement.bindString(4, __converters.converters.value.phoneNumbersToString(entity.phoneNumbers))
    statement.bindString(5, __converters.converters.value.emailsToString(entity.emails))
    statement.bindString(6, __converters.converters.value.smartphonesToString(entity.smartphones))
    statement.bindString(7, __converters.periodToString(entity.periodDay))
    statement.bindString(8, entity.periodStartTime)
    statement.bindString(9, entity.periodEndTime)
    statement.bindString(10, __converters.ruleTypeToString(entity.type))
    val _tmpAvatar: Avatar? = entity.avatar
    if (_tmpAvatar != null) {
      statement.bindLong(11, _tmpAvatar.id)
      statement.bindString(12, _tmpAvatar.label)
      statement.bindString(13, __converters.deviceTypeToString(_tmpAvatar.type))
      statement.bindString(14, __converters.iconToString(_tmpAvatar.icon))
      statement.bindString(15, __converters.colorToString(_tmpAvatar.color))
      statement.bindString(16, _tmpAvatar.displayLabel)
    } else {
      statement.bindNull(11)
      statement.bindNull(12)
      statement.bindNull(13)
      statement.bindNull(14)
      statement.bindNull(15)
      statement.bindNull(16)
    }
    // Binds the WHERE key; binding a value different from placeholder 1 would move the matched row
    // to a new id.
    statement.bindLong(17, entity.id)
  }
}
