package com.tordavan.epsmobile.features.signo.data.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.tordavan.epsmobile.database.model.SmartphoneEntity
import com.tordavan.epsmobile.features.signo.data.model.entities.IpLinkRule
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule
import java.util.concurrent.Callable
import javax.annotation.processing.Generated

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class IpLinkRuleLoader(
  private val `dao`: IpLinkRuleDaoImpl,
  private val __query: RoomSQLiteQuery,
) : Callable<IpLinkRule?> {
  public override fun call(): IpLinkRule? {
    val _cursor: Cursor = query(dao.__db, __query, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "isActive")
      val _cursorIndexOfPhoneNumbers: Int = getColumnIndexOrThrow(_cursor, "phoneNumbers")
      val _cursorIndexOfEmails: Int = getColumnIndexOrThrow(_cursor, "emails")
      val _cursorIndexOfSmartphones: Int = getColumnIndexOrThrow(_cursor, "smartphones")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _result: IpLinkRule?
      if (_cursor.moveToFirst()) {
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        val _tmpIsActive: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfIsActive)
        _tmpIsActive = _tmp != 0
        val _tmp_1: String?
        if (_cursor.isNull(_cursorIndexOfPhoneNumbers)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPhoneNumbers)
        }
        val _tmpPhoneNumbers =
            if (_tmp_1 == null) null else dao.__converters.value.phoneNumbersFromString(_tmp_1)
        val _tmp_2: String?
        if (_cursor.isNull(_cursorIndexOfEmails)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfEmails)
        }
        val _tmpEmails =
            if (_tmp_2 == null) null else dao.__converters.value.emailsFromString(_tmp_2)
        val _tmpSmartphones: List<SmartphoneEntity>?
        val _tmp_3: String?
        if (_cursor.isNull(_cursorIndexOfSmartphones)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfSmartphones)
        }
        _tmpSmartphones =
            if (_tmp_3 == null) null else dao.__converters.value.smartphonesFromString(_tmp_3)
        val _tmpType: SignoRule.Type
        _tmpType = dao.stringToType(_cursor.getString(_cursorIndexOfType))
        _result = IpLinkRule(_tmpId, _tmpIsActive, _tmpPhoneNumbers, _tmpEmails, _tmpSmartphones,
            _tmpType)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
    }
  }

  // The query is released once this callable is garbage-collected.
  protected fun finalize() {
    __query.release()
  }
}
