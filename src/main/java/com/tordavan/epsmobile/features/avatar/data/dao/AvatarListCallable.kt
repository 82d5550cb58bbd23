/*
 * Serves as the query body for the avatar list flow: each call runs the held statement on the
 * DAO's database and maps every row to an Avatar through the DAO's converters. The same statement
 * is reused across calls, so the cursor is closed each time but the statement is released only
 * when this object is finalized.
 */
package com.tordavan.epsmobile.features.avatar.data.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.tordavan.epsmobile.features.avatar.data.entities.Avatar
import com.tordavan.epsmobile.features.avatar.data.entities.Avatar.Color
import com.tordavan.epsmobile.features.avatar.data.entities.Avatar.Icon
import com.tordavan.epsmobile.features.common.data.model.DeviceType
import java.util.concurrent.Callable
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

public class AvatarListCallable(
  public val dao: AvatarDaoImpl,
  public val statement: RoomSQLiteQuery,
) : Callable<List<Avatar>> {
  @Suppress("UNCHECKED_CAST")
  public override fun call(): List<Avatar> {
    val __db: RoomDatabase = dao.__db
    // The false argument returns the cursor without copying it. The null means no cancellation
    // signal is attached to the query.
    val _cursor: Cursor = query(__db, statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfLabel: Int = getColumnIndexOrThrow(_cursor, "label")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, "icon")
      val _cursorIndexOfColor: Int = getColumnIndexOrThrow(_cursor, "color")
      val _cursorIndexOfDisplayLabel: Int = getColumnIndexOrThrow(_cursor,
          "displayLabel")
      // An empty table gives an empty list. An unknown enum name in any row throws out of call, so
      // that emission gets no partial list.
      val _result: MutableList<Avatar> = ArrayList<Avatar>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: Avatar
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        val _tmpLabel: String
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel)
        val _tmpType: DeviceType
        val _tmp: String
        _tmp = _cursor.getString(_cursorIndexOfType)
        _tmpType = dao.__DeviceType_stringToDeviceType(_tmp)
        val _tmpIcon: Icon
        val _tmp_1: String
        _tmp_1 = _cursor.getString(_cursorIndexOfIcon)
        _tmpIcon = dao.__Icon_stringToIcon(_tmp_1)
        val _tmpColor: Color
        val _tmp_2: String
        _tmp_2 = _cursor.getString(_cursorIndexOfColor)
        _tmpColor = dao.__Color_stringToColor(_tmp_2)
        val _tmpDisplayLabel: String
        _tmpDisplayLabel = _cursor.getString(_cursorIndexOfDisplayLabel)
        _item = Avatar(_tmpId, _tmpLabel, _tmpType, _tmpIcon, _tmpColor, _tmpDisplayLabel)
        _result.add(_item)
      }
      return _result
    } finally {
      // Only the cursor is closed here. Releasing the statement would break the next rerun of this
      // callable.
      _cursor.close()
    }
  }

  /**
   * This overrides Object.finalize, so the JVM calls it when the callable is garbage collected. It
   * returns the statement to Room's pool; the timing is up to the garbage collector.
   */
  public fun finalize() {
    statement.release()
  }
}
