/*
 * Runs a prepared Room query and turns the first result row into a MediaEntity, returning null
 * when there is no row. It reads the database and the type conversion from the MediaDaoImpl it is
 * given, and it keeps the query until the loader itself is finalized.
 */
package com.tordavan.epsmobile.database.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.tordavan.epsmobile.database.model.MediaEntity
import java.util.concurrent.Callable

class MediaLoader(
    val dao: MediaDaoImpl,
    val statement: RoomSQLiteQuery
) : Callable<MediaEntity?> {
    override fun call(): MediaEntity? {
        val cursor = query(dao.__db, statement, false, null)
        try {
            // Column indexes are resolved by name before the row is read, so a missing column
            // throws here even when the result is empty.
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val dateIndex = getColumnIndexOrThrow(cursor, "date")
            val placeIndex = getColumnIndexOrThrow(cursor, "place")
            val urlIndex = getColumnIndexOrThrow(cursor, "url")
            val thumbnailIndex = getColumnIndexOrThrow(cursor, "thumbnail")
            val typeIndex = getColumnIndexOrThrow(cursor, "type")
            // An empty result gives null instead of an entity; any rows after the first are
            // ignored.
            if (!cursor.moveToFirst()) {
                return null
            }
            return MediaEntity(
                cursor.getString(idIndex),
                cursor.getLong(dateIndex),
                cursor.getString(placeIndex),
                cursor.getString(urlIndex),
                if (cursor.isNull(thumbnailIndex)) {
                    null as ByteArray?
                } else {
                    cursor.getBlob(thumbnailIndex)
                },
                dao.__Type_stringToEnum(cursor.getString(typeIndex))
            )
        } finally {
            cursor.close()
        }
    }

    /**
     * The query is released here and not in call, so the same loader can run call more than once
     * while the object is alive.
     */
    protected fun finalize() {
        statement.release()
    }
}
