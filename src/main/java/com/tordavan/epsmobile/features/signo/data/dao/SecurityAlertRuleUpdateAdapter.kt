package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.database.model.SmartphoneEntity
import com.tordavan.epsmobile.features.signo.data.model.entities.SecurityAlertRuleEntity
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule
import javax.annotation.processing.Generated

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class SecurityAlertRuleUpdateAdapter(
  __db: AppDatabase_Impl,
  private val converters: SecurityAlertRuleDao_Impl,
) : EntityDeletionOrUpdateAdapter<SecurityAlertRuleEntity>(__db) {
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `signo_security_alert_rules` SET `id` = ?,`type` = ?,`isActive` = ?,`smartphones` = ? WHERE `id` = ?"

  protected override fun bind(statement: SupportSQLiteStatement, entity: SecurityAlertRuleEntity) {
    statement.bindLong(1, entity.id)
    val _tmp: SignoRule.Type = entity.type
    val _tmp_1: String = converters.convertTypeToString(_tmp)
    statement.bindString(2, _tmp_1)
    val _tmp_2: Int = if (entity.isActive) 1 else 0
    statement.bindLong(3, _tmp_2.toLong())
    val _tmp_3: List<SmartphoneEntity>? = entity.smartphones
    val _tmp_4: String = converters.converters.value.smartphonesToString(_tmp_3)
    statement.bindString(4, _tmp_4)
    statement.bindLong(5, entity.id)
  }
}
