/*
 * Maps the first row of a Room query on the residence DAO's database into a ResidenceEntity, or
 * returns null when no row comes back. Column indices are found by name. Timestamps are read as
 * nullable Long, flags as integers compared with 0 and counts as Int. The cursor is closed on
 * every exit.
 */
package com.tordavan.epsmobile.database.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable
import residence.ResidenceEntity
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

@Suppress("DEPRECATION")
@SuppressWarnings("all")
internal class UploadSummaryQuery(
  private val dao: ResidenceDao_Impl,
  private val query: RoomSQLiteQuery
) : Callable<ResidenceEntity?> {
  /**
   * query.release() runs only at garbage collection, so call() can run again with the same query.
   */
  protected fun finalize() {
    query.release()
  }

  override fun call(): ResidenceEntity? {
    val _cursor: Cursor = query(dao.database, query, false, null)
    try {
      // Any of the eight named columns missing from the result makes getColumnIndexOrThrow throw
      // before a row is read.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfPhotosNumber: Int = getColumnIndexOrThrow(_cursor, "photosNumber")
      val _cursorIndexOfLastPhotoTimestamp: Int = getColumnIndexOrThrow(_cursor,
          "lastPhotoUploadTimestamp")
      val _cursorIndexOfLastGpsTimestamp: Int = getColumnIndexOrThrow(_cursor,
          "lastGpsUploadTimestamp")
      val _cursorIndexOfCanUploadPhotos: Int = getColumnIndexOrThrow(_cursor,
          "canUploadPhotos")
      val _cursorIndexOfCanUploadGps: Int = getColumnIndexOrThrow(_cursor,
          "canUploadGpsCoordinates")
      val _cursorIndexOfAbsenceInProgress: Int = getColumnIndexOrThrow(_cursor,
          "hasOngoingAbsence")
      val _cursorIndexOfNbPlannedAbsences: Int = getColumnIndexOrThrow(_cursor,
          "nbPlannedAbsences")
      // Only the first row is mapped; later rows are ignored and an empty result gives null.
      val _result: ResidenceEntity?
      if (_cursor.moveToFirst()) {
        val _tmpId: Int
        _tmpId = _cursor.getInt(_cursorIndexOfId)
        val _tmpPhotosNumber: Int
        _tmpPhotosNumber = _cursor.getInt(_cursorIndexOfPhotosNumber)
        // Both timestamps are null-checked before reading, so a NULL timestamp stays
        // distinguishable from a stored 0.
        val _tmpLastPhotoTimestamp: Long?
        if (_cursor.isNull(_cursorIndexOfLastPhotoTimestamp)) {
          _tmpLastPhotoTimestamp = null
        } else {
          _tmpLastPhotoTimestamp = _cursor.getLong(_cursorIndexOfLastPhotoTimestamp)
        }
        val _tmpLastGpsTimestamp: Long?
        if (_cursor.isNull(_cursorIndexOfLastGpsTimestamp)) {
          _tmpLastGpsTimestamp = null
        } else {
          _tmpLastGpsTimestamp = _cursor.getLong(_cursorIndexOfLastGpsTimestamp)
        }
        val _tmpCanUploadPhotos: Boolean
        // The three flags map 0 to false and any non-zero value to true, while photosNumber and
        // nbPlannedAbsences are copied as plain Int.
        _tmpCanUploadPhotos = _cursor.getInt(_cursorIndexOfCanUploadPhotos) != 0
        val _tmpCanUploadGpsCoordinates: Boolean
        _tmpCanUploadGpsCoordinates = _cursor.getInt(_cursorIndexOfCanUploadGps) != 0
        val _tmpHasOngoingAbsence: Boolean
        _tmpHasOngoingAbsence = _cursor.getInt(_cursorIndexOfAbsenceInProgress) != 0
        val _tmpNbPlannedAbsences: Int
        _tmpNbPlannedAbsences = _cursor.getInt(_cursorIndexOfNbPlannedAbsences)
        // ResidenceEntity receives its eight arguments by position, in the same order the columns
        // were read.
        _result =
            ResidenceEntity(_tmpId,_tmpPhotosNumber,_tmpLastPhotoTimestamp,_tmpLastGpsTimestamp,_tmpCanUploadPhotos,_tmpCanUploadGpsCoordinates,_tmpHasOngoingAbsence,_tmpNbPlannedAbsences)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
    }
  }
}
