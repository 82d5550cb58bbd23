/*
 * Maps each smartphone row to a SmartphoneEntity of id and name; the flow from
 * SmartphoneDaoImpl.observeAll runs it again on every change to the table.
 */
package com.tordavan.epsmobile.database.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import com.tordavan.epsmobile.database.model.SmartphoneEntity
import java.util.concurrent.Callable
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

class SmartphoneQueryCallable(
  val dao: SmartphoneDaoImpl,
  val query: RoomSQLiteQuery,
) : Callable<List<SmartphoneEntity>> {
  override fun call(): List<SmartphoneEntity> {
    val cursor: Cursor = query(dao.__db, query, false, null)
    try {
      // Indexes are looked up once by name; a missing column throws IllegalArgumentException.
      val columnIndexOfId: Int = getColumnIndexOrThrow(cursor, "id")
      val columnIndexOfName: Int = getColumnIndexOrThrow(cursor, "name")
      // An empty table yields an empty list, not null.
      val cb: ArrayList<SmartphoneEntity> = ArrayList<SmartphoneEntity>(cursor.getCount())
      while (cursor.moveToNext()) {
        val item: SmartphoneEntity
        val id: String
        id = cursor.getString(columnIndexOfId)
        val name: String
        name = cursor.getString(columnIndexOfName)
        item = SmartphoneEntity(id,name)
        cb.add(item)
      }
      return cb
    } finally {
      // The cursor is closed on every run, even if mapping throws.
      cursor.close()
    }
  }

  // The query is reused by every emission of the flow, so it is released only here
  fun finalize() {
    query.release()
  }
}
