/*
 * Rewrites one water rule row from an entity through Room's update adapter. The entity's id is
 * bound both in the SET list and in the WHERE clause at placeholder 8. The converters reached
 * through the dao object turn the list fields and notification parameters into text, while the
 * water type and rule type use the dao's own methods. An entity whose id matches no row updates
 * nothing.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.core.network.model.signo.common.SignoWaterTypeDto
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.database.model.EmailEntity
import com.tordavan.epsmobile.database.model.PhoneNumberEntity
import com.tordavan.epsmobile.database.model.SmartphoneEntity
import com.tordavan.epsmobile.features.signo.data.model.entities.WaterRule
import com.tordavan.epsmobile.features.signo.data.model.entities.common.NotificationParam

public class SignoWaterRuleUpdateAdapter(
  __db: AppDatabase_Impl,
  public val __converters: WaterRuleDaoImpl,
) : EntityDeletionOrUpdateAdapter<WaterRule>(__db) {
  override fun createQuery(): String =
      "UPDATE OR ABORT `signo_water_rules` SET `id` = ?,`phoneNumbers` = ?,`emails` = ?,`smartphones` = ?,`waterType` = ?,`notificationParams` = ?,`type` = ? WHERE `id` = ?"

  override fun bind(statement: SupportSQLiteStatement, entity: WaterRule) {
    statement.bindLong(1, entity.id)
    val _tmpPhoneNumbers: List<PhoneNumberEntity>? = entity.phoneNumbers
    statement.bindString(2, __converters.__converters.value.phoneNumbersToString(_tmpPhoneNumbers))
    val _tmpEmails: List<EmailEntity>? = entity.emails
    statement.bindString(3, __converters.__converters.value.emailsToString(_tmpEmails))
    val _tmpSmartphones: List<SmartphoneEntity>? = entity.smartphones
    statement.bindString(4, __converters.__converters.value.smartphonesToString(_tmpSmartphones))
    val _tmpWaterType: SignoWaterTypeDto? = entity.waterType
    // Water type is the only field null-checked in this method; a null value stores SQL NULL
    // instead of calling `waterTypeToString`.
    if (_tmpWaterType == null) {
      statement.bindNull(5)
    } else {
      statement.bindString(5, __converters.waterTypeToString(_tmpWaterType))
    }
    val _tmpNotificationParams: List<NotificationParam>? = entity.notificationParams
    statement.bindString(6, __converters.__converters.value.notificationParamsToString(_tmpNotificationParams))
    statement.bindString(7, __converters.ruleTypeToString(entity.type))
    // Selects the row to rewrite; since placeholder 1 gets the same id, the stored id stays
    // unchanged.
    statement.bindLong(8, entity.id)
  }
}
