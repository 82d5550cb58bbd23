/*
 * Maps the rows of a signo_water_rules query into WaterRule objects for Room to run, for example
 * as the body of the flow from observeAll. call opens a cursor on the DAO's database, resolves
 * each column index by name once, then reads each row, turning text columns into lists, enums and
 * notification parameters through the DAO's converters and mappers. Every column except id and
 * type is checked for NULL and maps to a null field. The callable owns its query and returns it to
 * Room's pool in finalize.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.tordavan.epsmobile.core.network.model.signo.common.SignoWaterTypeDto
import com.tordavan.epsmobile.database.model.EmailEntity
import com.tordavan.epsmobile.database.model.PhoneNumberEntity
import com.tordavan.epsmobile.database.model.SmartphoneEntity
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule
import com.tordavan.epsmobile.features.signo.data.model.entities.WaterRule
import java.util.concurrent.Callable

@Suppress("ConvertToStringTemplate", "FunctionName", "SpellCheckingInspection")
internal class WaterRuleQueryCallable(
  @JvmField val utils: WaterRuleDaoImpl,
  @JvmField val query: RoomSQLiteQuery,
) : Callable<List<WaterRule>> {
  public override fun call(): List<WaterRule> {
      // The cursor is not copied and gets no cancellation signal; it is closed in finally even
      // when a mapper throws.
      val _cursor = query(utils.__db, query, false, null)
      try {
          val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfPhoneNumbers = getColumnIndexOrThrow(_cursor, "phoneNumbers")
          val _cursorIndexOfEmails = getColumnIndexOrThrow(_cursor, "emails")
          val _cursorIndexOfSmartphones = getColumnIndexOrThrow(_cursor, "smartphones")
          val _cursorIndexOfWaterType = getColumnIndexOrThrow(_cursor, "waterType")
          val _cursorIndexOfNotificationParams = getColumnIndexOrThrow(_cursor, "notificationParams")
          val _cursorIndexOfType = getColumnIndexOrThrow(_cursor, "type")
          // Capacity is the row count; a query with no rows returns an empty list.
          val _result = ArrayList<WaterRule>(_cursor.count)
          while (_cursor.moveToNext()) {
              val _item: WaterRule
              val _tmpId: Long
              _tmpId = _cursor.getLong(_cursorIndexOfId)
              val _tmpPhoneNumbers: List<PhoneNumberEntity>?
              if (_cursor.isNull(_cursorIndexOfPhoneNumbers)) {
                  _tmpPhoneNumbers = null
              } else {
                  val _tmp: String
                  _tmp = _cursor.getString(_cursorIndexOfPhoneNumbers)
                  _tmpPhoneNumbers = utils.__converters.value.phoneNumbersFromString(_tmp)
              }
              val _tmpEmails: List<EmailEntity>?
              if (_cursor.isNull(_cursorIndexOfEmails)) {
                  _tmpEmails = null
              } else {
                  val _tmp_1: String
                  _tmp_1 = _cursor.getString(_cursorIndexOfEmails)
                  _tmpEmails = utils.__converters.value.emailsFromString(_tmp_1)
              }
              val _tmpSmartphones: List<SmartphoneEntity>?
              if (_cursor.isNull(_cursorIndexOfSmartphones)) {
                  _tmpSmartphones = null
              } else {
                  val _tmp_2: String
                  _tmp_2 = _cursor.getString(_cursorIndexOfSmartphones)
                  _tmpSmartphones = utils.__converters.value.smartphonesFromString(_tmp_2)
              }
              val _tmpWaterType: SignoWaterTypeDto?
              if (_cursor.isNull(_cursorIndexOfWaterType)) {
                  _tmpWaterType = null
              } else {
                  val _tmp_3: String
                  _tmp_3 = _cursor.getString(_cursorIndexOfWaterType)
                  // An unknown water type string throws IllegalArgumentException from the DAO and
                  // ends the whole read.
                  _tmpWaterType = utils.stringToWaterType(_tmp_3)
              }
              val _tmpNotificationParams = if (_cursor.isNull(_cursorIndexOfNotificationParams)) {
                  null
              } else {
                  val _tmp_4: String
                  _tmp_4 = _cursor.getString(_cursorIndexOfNotificationParams)
                  // Reading uses toNotificationParams while the DAO writes with
                  // notificationParamsToString, so the two must stay inverse for a row to round
                  // trip.
                  utils.__converters.value.toNotificationParams(_tmp_4)
              }
              val _tmpType: SignoRule.Type
              val _tmp_5: String
              // type is read without a NULL check, so each row must hold a rule type name that
              // stringToRuleType accepts.
              _tmp_5 = _cursor.getString(_cursorIndexOfType)
              _tmpType = utils.stringToRuleType(_tmp_5)
              _item = WaterRule(_tmpId,_tmpPhoneNumbers,_tmpEmails,_tmpSmartphones,_tmpWaterType,_tmpNotificationParams,_tmpType)
              _result.add(_item)
          }
          return _result
      } finally {
          _cursor.close()
      }
  }

  /**
   * Returns the query to Room's pool only when the callable is collected, since the flow from
   * observeAll may call it again after each change to the table.
   */
  fun finalize() {
    query.release()
  }
}
