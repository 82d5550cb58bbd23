/*
 * Turns the rows of a remote_controls query into a list of RemoteControl objects and serves as the
 * Callable that the DAO's observeAll flow re-runs on each table change. call() resolves the column
 * positions, walks the cursor, and rebuilds the nullable label and embedded avatar with the DAO's
 * converters. It closes the cursor in every case.
 */
package com.tordavan.epsmobile.features.remotecontrols.data

import android.database.Cursor


import com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar
import com.tordavan.epsmobile.features.remotecontrols.data.model.entities.RemoteControl

import java.util.ArrayList
import java.util.concurrent.Callable
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

class RemoteControlLoader(
  private val dao: RemoteControlDaoImpl,
  private val query: RoomSQLiteQuery,
) : Callable<ArrayList<RemoteControl>> {
  /**
   * query.release() runs only when the loader is collected, not after each call().
   */
  protected fun finalize() {
    query.release()
  }

  public override fun call(): ArrayList<RemoteControl> {
    // Runs on the DAO's database; false means the cursor is not copied into memory first.
    val _cursor: Cursor = query(dao.__db, query, false, null)
    try {
      // A missing column throws here on the first call, before any row is read.
      val _cursorIndexOfIndex: Int = getColumnIndexOrThrow(_cursor, "index")
      val _cursorIndexOfEquipmentId: Int = getColumnIndexOrThrow(_cursor, "equipmentId")
      val _cursorIndexOfLabel: Int = getColumnIndexOrThrow(_cursor, "label")
      val _cursorIndexOfAvatarType: Int = getColumnIndexOrThrow(_cursor, "avatar_type")
      val _cursorIndexOfAvatarColor: Int = getColumnIndexOrThrow(_cursor, "avatar_color")
      // The cursor's row count presizes the list, so it never grows while rows are added.
      val _result: ArrayList<RemoteControl> = ArrayList<RemoteControl>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: RemoteControl
        val _tmpIndex: Int
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex)
        val _tmpEquipmentId: Int
        _tmpEquipmentId = _cursor.getInt(_cursorIndexOfEquipmentId)
        val _tmpLabel: String?
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel)
        }
        // The avatar is only built when at least one of its columns is set.
        val _tmpAvatar: Avatar?
        if (_cursor.isNull(_cursorIndexOfAvatarType) && _cursor.isNull(_cursorIndexOfAvatarColor)) {
          _tmpAvatar = null
        } else {
          val _tmpType: Avatar.Type
          // Both converters throw on unrecognised names, and the exception ends the call.
          _tmpType = dao.__Type_stringToType(_cursor.getString(_cursorIndexOfAvatarType))
          val _tmpColor: Avatar.Color
          _tmpColor = dao.__Color_stringToColor(_cursor.getString(_cursorIndexOfAvatarColor))
          _tmpAvatar = Avatar(_tmpType, _tmpColor)
        }
        _item =
          RemoteControl(
            index = _tmpIndex,
            equipmentId = _tmpEquipmentId,
            label = _tmpLabel,
            avatar = _tmpAvatar,
          )
        _result.add(_item)
      }
      return _result
    } finally {
      // Closing in finally frees the cursor even when a conversion throws.
      _cursor.close()
    }
  }
}
