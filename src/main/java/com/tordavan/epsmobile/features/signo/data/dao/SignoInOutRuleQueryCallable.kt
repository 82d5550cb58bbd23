/*
 * Reads every row of a query result into a list of InOutRule objects, as a Callable that Room
 * runs. call opens a cursor on the DAO's database and looks up each column index once. It then
 * walks the rows, turning integer flags into booleans, text columns into contact lists through the
 * DAO's converters, and enum text into values through the DAO's string helpers. The optional
 * avatar is built from six columns prefixed with avatar_. The callable owns its query and returns
 * it to Room's pool in finalize.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto
import com.tordavan.epsmobile.database.model.EmailEntity
import com.tordavan.epsmobile.database.model.PhoneNumberEntity
import com.tordavan.epsmobile.database.model.SmartphoneEntity
import com.tordavan.epsmobile.features.avatar.data.entities.Avatar
import com.tordavan.epsmobile.features.common.data.model.DeviceType
import com.tordavan.epsmobile.features.signo.data.model.entities.InOutRule
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule
import java.util.concurrent.Callable

/**
 * utils supplies the database, the lazily created converters and the enum mappers; query is the
 * prepared statement whose rows are mapped, and it must stay unreleased while call can still run.
 */
@Suppress("ConvertToStringTemplate", "FunctionName", "SpellCheckingInspection")
internal class SignoInOutRuleQueryCallable(
  @JvmField val utils: SignoInOutRuleDaoImpl,
  @JvmField val query: RoomSQLiteQuery,
) : Callable<List<InOutRule>> {
  public override fun call(): List<InOutRule> {
      // The false and null arguments ask for no in-memory copy of the cursor and pass no
      // cancellation signal; the cursor is closed in the finally block whether mapping succeeds or
      // throws.
      val _cursor = query(utils.database, query, false, null)
      try {
          // Indices are resolved by column name once, before the loop, so column order in the
          // query does not matter, but a missing column, such as any avatar_ one, throws before
          // any row is read.
          val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfEntryDetectionEnabled = getColumnIndexOrThrow(_cursor, "entryDetectionEnabled")
          val _cursorIndexOfExitDetectionEnabled = getColumnIndexOrThrow(_cursor, "exitDetectionEnabled")
          val _cursorIndexOfPhoneNumbers = getColumnIndexOrThrow(_cursor, "phoneNumbers")
          val _cursorIndexOfEmails = getColumnIndexOrThrow(_cursor, "emails")
          val _cursorIndexOfSmartphones = getColumnIndexOrThrow(_cursor, "smartphones")
          val _cursorIndexOfPeriodDay = getColumnIndexOrThrow(_cursor, "periodDay")
          val _cursorIndexOfPeriodStartTime = getColumnIndexOrThrow(_cursor, "periodStartTime")
          val _cursorIndexOfPeriodEndTime = getColumnIndexOrThrow(_cursor, "periodEndTime")
          val _cursorIndexOfType = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfAvatarId = getColumnIndexOrThrow(_cursor, "avatar_id")
          val _cursorIndexOfAvatarLabel = getColumnIndexOrThrow(_cursor, "avatar_label")
          val _cursorIndexOfAvatarType = getColumnIndexOrThrow(_cursor, "avatar_type")
          val _cursorIndexOfAvatarIcon = getColumnIndexOrThrow(_cursor, "avatar_icon")
          val _cursorIndexOfAvatarColor = getColumnIndexOrThrow(_cursor, "avatar_color")
          val _cursorIndexOfAvatarDisplayLabel = getColumnIndexOrThrow(_cursor, "avatar_displayLabel")
          // Sized to the row count so the list does not grow during the loop; an empty result
          // returns an empty list, not null.
          val _result = ArrayList<InOutRule>(_cursor.count)
          while (_cursor.moveToNext()) {
              val _item: InOutRule
              val _tmpId: Long
              _tmpId = _cursor.getLong(_cursorIndexOfId)
              val _tmpEntryDetectionEnabled: Boolean
              val _tmp: Int
              _tmp = _cursor.getInt(_cursorIndexOfEntryDetectionEnabled)
              // Booleans are stored as integers: 0 reads as false and any other value, such as 1
              // or 2, reads as true.
              _tmpEntryDetectionEnabled = _tmp != 0
              val _tmpExitDetectionEnabled: Boolean
              val _tmp_1: Int
              _tmp_1 = _cursor.getInt(_cursorIndexOfExitDetectionEnabled)
              _tmpExitDetectionEnabled = _tmp_1 != 0
              val _tmpPhoneNumbers: List<PhoneNumberEntity>
              val _tmp_2: String
              _tmp_2 = _cursor.getString(_cursorIndexOfPhoneNumbers)
              // A null from the converter ends the whole read with an IllegalStateException from
              // error, so one bad phone number cell fails every row of the result, not just this
              // one.
              val _convertedPhoneNumbers: List<PhoneNumberEntity>? = utils.converters.value.phoneNumbersFromString(_tmp_2)
              if (_convertedPhoneNumbers == null) {
                  error("Expected NON-NULL 'kotlin.collections.List<com.tordavan.epsmobile.database.model.PhoneNumberEntity>', but it was NULL.")
              } else {
                  _tmpPhoneNumbers = _convertedPhoneNumbers
              }
              val _tmpEmails: List<EmailEntity>
              val _tmp_3: String
              _tmp_3 = _cursor.getString(_cursorIndexOfEmails)
              val _convertedEmails: List<EmailEntity>? = utils.converters.value.emailsFromString(_tmp_3)
              if (_convertedEmails == null) {
                  error("Expected NON-NULL 'kotlin.collections.List<com.tordavan.epsmobile.database.model.EmailEntity>', but it was NULL.")
              } else {
                  _tmpEmails = _convertedEmails
              }
              val _tmpSmartphones: List<SmartphoneEntity>
              val _tmp_4: String
              _tmp_4 = _cursor.getString(_cursorIndexOfSmartphones)
              val _convertedSmartphones: List<SmartphoneEntity>? = utils.converters.value.smartphonesFromString(_tmp_4)
              if (_convertedSmartphones == null) {
                  error("Expected NON-NULL 'kotlin.collections.List<com.tordavan.epsmobile.database.model.SmartphoneEntity>', but it was NULL.")
              } else {
                  _tmpSmartphones = _convertedSmartphones
              }
              val _tmpPeriodDay: SignoPeriodDto
              val _tmp_5: String
              _tmp_5 = _cursor.getString(_cursorIndexOfPeriodDay)
              // Day, rule type and the avatar's device type, icon and color are mapped from text
              // by helpers on the DAO, so the stored strings must be ones those helpers accept.
              _tmpPeriodDay = utils.stringToPeriod(_tmp_5)
              val _tmpPeriodStartTime: String
              _tmpPeriodStartTime = _cursor.getString(_cursorIndexOfPeriodStartTime)
              val _tmpPeriodEndTime: String
              _tmpPeriodEndTime = _cursor.getString(_cursorIndexOfPeriodEndTime)
              val _tmpType: SignoRule.Type
              val _tmp_6: String
              _tmp_6 = _cursor.getString(_cursorIndexOfType)
              _tmpType = utils.stringToRuleType(_tmp_6)
              // The avatar is null only when all six avatar columns are null; if any one of them
              // holds a value, all six are read and an Avatar is built from them.
              val _tmpAvatar: Avatar?
              if (_cursor.isNull(_cursorIndexOfAvatarId) &&
                      _cursor.isNull(_cursorIndexOfAvatarLabel) &&
                      _cursor.isNull(_cursorIndexOfAvatarType) &&
                      _cursor.isNull(_cursorIndexOfAvatarIcon) &&
                      _cursor.isNull(_cursorIndexOfAvatarColor) &&
                      _cursor.isNull(_cursorIndexOfAvatarDisplayLabel)) {
                  _tmpAvatar = null
              } else {
                  val _tmpId_1: Long
                  _tmpId_1 = _cursor.getLong(_cursorIndexOfAvatarId)
                  val _tmpLabel: String
                  _tmpLabel = _cursor.getString(_cursorIndexOfAvatarLabel)
                  val _tmpType_1: DeviceType
                  val _tmp_7: String
                  _tmp_7 = _cursor.getString(_cursorIndexOfAvatarType)
                  _tmpType_1 = utils.stringToDeviceType(_tmp_7)
                  val _tmpIcon: Avatar.Icon
                  val _tmp_8: String
                  _tmp_8 = _cursor.getString(_cursorIndexOfAvatarIcon)
                  _tmpIcon = utils.stringToIcon(_tmp_8)
                  val _tmpColor: Avatar.Color
                  val _tmp_9: String
                  _tmp_9 = _cursor.getString(_cursorIndexOfAvatarColor)
                  _tmpColor = utils.stringToColor(_tmp_9)
                  val _tmpDisplayLabel: String
                  _tmpDisplayLabel = _cursor.getString(_cursorIndexOfAvatarDisplayLabel)
                  _tmpAvatar = Avatar(_tmpId_1,_tmpLabel,_tmpType_1,_tmpIcon,_tmpColor,_tmpDisplayLabel)
              }
              // Argument order follows the InOutRule constructor, with the avatar second even
              // though its columns come last in the cursor.
              _item = InOutRule(_tmpId,_tmpAvatar,_tmpEntryDetectionEnabled,_tmpExitDetectionEnabled,_tmpPhoneNumbers,_tmpEmails,_tmpSmartphones,_tmpPeriodDay,_tmpPeriodStartTime,_tmpPeriodEndTime,_tmpType)
              _result.add(_item)
          }
          return _result
      } finally {
          _cursor.close()
      }
  }

  /**
   * Returns the query to Room's pool when the callable is collected rather than at the end of
   * call, since call may run more than once on the same query.
   */
  fun finalize() {
    query.release()
  }
}
