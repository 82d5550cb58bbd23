/*
 * Turns the cursor of a medias select into a list of MediaEntity, once for each emission of the
 * flows MediaDaoImpl builds. Columns are found by name, so the same mapping serves both the
 * filtered and the unfiltered query.
 */
package com.tordavan.epsmobile.database.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import com.tordavan.epsmobile.database.model.MediaEntity
import java.util.concurrent.Callable
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

class MediaQueryCallable(
  val dao: MediaDaoImpl,
  val query: RoomSQLiteQuery,
) : Callable<List<MediaEntity>> {
  override fun call(): List<MediaEntity> {
    // Runs without a cancellation signal, so a started read finishes even if the collector stops.
    val cursor: Cursor = query(dao.__db, query, false, null)
    try {
      // Indexes are looked up once, before the loop; a missing column throws
      // IllegalArgumentException.
      val columnIndexOfId: Int = getColumnIndexOrThrow(cursor, "id")
      val columnIndexOfDate: Int = getColumnIndexOrThrow(cursor, "date")
      val columnIndexOfPlace: Int = getColumnIndexOrThrow(cursor, "place")
      val columnIndexOfUrl: Int = getColumnIndexOrThrow(cursor, "url")
      val columnIndexOfThumbnail: Int = getColumnIndexOrThrow(cursor, "thumbnail")
      val columnIndexOfType: Int = getColumnIndexOrThrow(cursor, "type")
      // Sized from the row count; an empty result gives an empty list, never null.
      val cb: ArrayList<MediaEntity> = ArrayList<MediaEntity>(cursor.getCount())
      while (cursor.moveToNext()) {
        val item: MediaEntity
        val id: String
        id = cursor.getString(columnIndexOfId)
        val date: Long
        date = cursor.getLong(columnIndexOfDate)
        val place: String
        place = cursor.getString(columnIndexOfPlace)
        val url: String
        url = cursor.getString(columnIndexOfUrl)
        val thumbnail: ByteArray?
        if (cursor.isNull(columnIndexOfThumbnail)) {
          thumbnail = null
        } else {
          thumbnail = cursor.getBlob(columnIndexOfThumbnail)
        }
        val _tmpType: MediaEntity.Type
        val _tmp: String
        _tmp = cursor.getString(columnIndexOfType)
        // An unknown stored type throws and fails this emission instead of skipping the row.
        _tmpType = dao.__Type_stringToEnum(_tmp)
        item = MediaEntity(id,date,place,url,thumbnail,_tmpType)
        cb.add(item)
      }
      return cb
    } finally {
      // The cursor is closed on every run, including when mapping throws.
      cursor.close()
    }
  }

  // The query is reused by every emission of the flow, so it is released only here
  fun finalize() {
    query.release()
  }
}
