/*
 * Turns every row of the security alert rule query into a SecurityAlertRuleEntity; observeAll
 * hands an instance to a Room flow, which calls it again after each change to the table. On each
 * call it looks up column positions by name and decodes the type text and the smartphone JSON
 * through the DAO's helpers. The cursor is closed even when decoding throws.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.tordavan.epsmobile.features.signo.data.model.entities.SecurityAlertRuleEntity
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule
import java.util.ArrayList
import java.util.concurrent.Callable

public class SecurityAlertRuleListCallable(
  private val dao: SecurityAlertRuleDao_Impl,
  private val statement: RoomSQLiteQuery,
) : Callable<List<SecurityAlertRuleEntity>> {
  public override fun call(): List<SecurityAlertRuleEntity> {
    val _cursor: Cursor = query(dao.__db, statement, false, null)
    try {
      // getColumnIndexOrThrow throws if the column is missing from the result.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "isActive")
      val _cursorIndexOfSmartphones: Int = getColumnIndexOrThrow(_cursor, "smartphones")
      // Sized from the row count; an empty table yields an empty list, never null.
      val _result: MutableList<SecurityAlertRuleEntity> = ArrayList<SecurityAlertRuleEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: SecurityAlertRuleEntity
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        val _tmpType: SignoRule.Type
        val _tmp: String
        _tmp = _cursor.getString(_cursorIndexOfType)
        _tmpType = dao.convertStringToType(_tmp)
        val _tmpIsActive: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive)
        // Any nonzero stored value counts as active, so 1 and 2 both give true.
        _tmpIsActive = _tmp_1 != 0
        val _tmpSmartphones: String?
        if (_cursor.isNull(_cursorIndexOfSmartphones)) {
          _tmpSmartphones = null
        } else {
          _tmpSmartphones = _cursor.getString(_cursorIndexOfSmartphones)
        }
        // The converter runs only for non-null text; a NULL column gives a null smartphones field.
        val _tmp_2 = _tmpSmartphones?.let { dao.converters.value.smartphonesFromString(it) }
        _item = SecurityAlertRuleEntity(
            id = _tmpId,
            type = _tmpType,
            isActive = _tmpIsActive,
            smartphones = _tmp_2
        )
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
    }
  }

  /**
   * Every rerun of the flow reuses the same query object, so it goes back to Room's pool only when
   * this callable is garbage collected.
   */
  protected fun finalize() {
    statement.release()
  }
}
