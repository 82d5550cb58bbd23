/*
 * Runs a prepared Room query against the dao's database and maps every returned row to a
 * `ShutterLinkRule`, keeping cursor order. Column positions are looked up by name once, before the
 * loop. Each row then yields an id, an integer active flag, three nullable list columns and the
 * notification parameters, all decoded by the dao's converters, plus a rule type string passed to
 * `stringToRuleType`. The cursor is closed in a finally block whatever happens. The query object
 * goes back to Room's pool only when this Callable is finalized, so it stays usable across
 * repeated `call` invocations until then.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import com.tordavan.epsmobile.database.model.EmailEntity
import com.tordavan.epsmobile.database.model.PhoneNumberEntity
import com.tordavan.epsmobile.database.model.SmartphoneEntity
import com.tordavan.epsmobile.features.signo.data.model.entities.ShutterLinkRule
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule
import com.tordavan.epsmobile.features.signo.data.model.entities.common.NotificationParam
import java.util.concurrent.Callable
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class SignoShutterLinkRuleListQuery(
  public val `$dao`: ShutterLinkRuleDao_Impl,
  public val `$query`: RoomSQLiteQuery,
) : Callable<List<ShutterLinkRule>> {
  public override fun call(): List<ShutterLinkRule> {
    // Passing false skips copying the cursor into memory, and null attaches no cancellation
    // signal.
    val _cursor: Cursor = query(`$dao`.__db, `$query`, false, null)
    try {
      // Each lookup throws if the named column is absent from the result, so a query selecting
      // fewer columns fails here before any row is read.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "isActive")
      val _cursorIndexOfPhoneNumbers: Int = getColumnIndexOrThrow(_cursor, "phoneNumbers")
      val _cursorIndexOfEmails: Int = getColumnIndexOrThrow(_cursor, "emails")
      val _cursorIndexOfSmartphones: Int = getColumnIndexOrThrow(_cursor, "smartphones")
      val _cursorIndexOfNotificationParams: Int = getColumnIndexOrThrow(_cursor, "notificationParams")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      // Sized to the row count, so the list never has to grow while it is being filled.
      val _result: MutableList<ShutterLinkRule> = ArrayList<ShutterLinkRule>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: ShutterLinkRule
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        val _tmpIsActive: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfIsActive)
        // Any nonzero stored value counts as active; for example, 2 maps to true and 0 to false.
        _tmpIsActive = _tmp != 0
        val _tmpPhoneNumbers: List<PhoneNumberEntity>?
        val _tmp_1: String?
        if (_cursor.isNull(_cursorIndexOfPhoneNumbers)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPhoneNumbers)
        }
        _tmpPhoneNumbers = if (_tmp_1 == null) null else `$dao`.__converters.value.phoneNumbersFromString(_tmp_1)
        val _tmpEmails: List<EmailEntity>?
        val _tmp_2: String?
        if (_cursor.isNull(_cursorIndexOfEmails)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfEmails)
        }
        _tmpEmails = if (_tmp_2 == null) null else `$dao`.__converters.value.emailsFromString(_tmp_2)
        val _tmpSmartphones: List<SmartphoneEntity>?
        val _tmp_3: String?
        if (_cursor.isNull(_cursorIndexOfSmartphones)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfSmartphones)
        }
        _tmpSmartphones = if (_tmp_3 == null) null else `$dao`.__converters.value.smartphonesFromString(_tmp_3)
        val _tmpNotificationParams: List<NotificationParam>?
        val _tmp_4: String?
        if (_cursor.isNull(_cursorIndexOfNotificationParams)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfNotificationParams)
        }
        _tmpNotificationParams = if (_tmp_4 == null) null else `$dao`.__converters.value.toNotificationParams(_tmp_4)
        val _tmpType: SignoRule.Type
        val _tmp_5: String
        _tmp_5 = _cursor.getString(_cursorIndexOfType)
        _tmpType = `$dao`.stringToRuleType(_tmp_5)
        _item = ShutterLinkRule(_tmpId,_tmpIsActive,_tmpPhoneNumbers,_tmpEmails,_tmpSmartphones,_tmpNotificationParams,_tmpType)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
    }
  }

  protected fun finalize() {
    `$query`.release()
  }
}
