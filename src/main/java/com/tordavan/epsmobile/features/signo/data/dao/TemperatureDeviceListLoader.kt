package com.tordavan.epsmobile.features.signo.data.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.tordavan.epsmobile.features.common.data.model.DeviceType
import com.tordavan.epsmobile.features.signo.data.model.entities.common.TemperatureDevice
import java.util.concurrent.Callable
import javax.annotation.processing.Generated

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class TemperatureDeviceListLoader(
  private val `dao`: TemperatureDeviceDaoImpl,
  private val __query: RoomSQLiteQuery,
) : Callable<List<TemperatureDevice>> {
  public override fun call(): List<TemperatureDevice> {
    val _cursor: Cursor = query(dao.__db, __query, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfLabel: Int = getColumnIndexOrThrow(_cursor, "label")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfActivated: Int = getColumnIndexOrThrow(_cursor, "activated")
      val _cursorIndexOfFavorite: Int = getColumnIndexOrThrow(_cursor, "favorite")
      val _result: MutableList<TemperatureDevice> = ArrayList<TemperatureDevice>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: TemperatureDevice
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        val _tmpLabel: String
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel)
        val _tmpType: DeviceType
        _tmpType = dao.parseDeviceType(_cursor.getString(_cursorIndexOfType))
        val _tmpActivated: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfActivated)
        _tmpActivated = _tmp != 0
        val _tmpFavorite: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite)
        _tmpFavorite = _tmp_1 != 0
        _item = TemperatureDevice(_tmpId, _tmpLabel, _tmpType, _tmpActivated, _tmpFavorite)
        _result.add(_item)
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
