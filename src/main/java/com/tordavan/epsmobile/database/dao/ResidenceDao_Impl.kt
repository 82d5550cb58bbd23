/*
 * Reads and writes the residence table through Room as ResidenceEntity. Full saves go through the
 * insert adapter. The two timestamp updates reuse prepared statements from their adapter fields:
 * each call acquires the statement, binds the timestamp, runs it in a transaction and releases it.
 * loadPreferences reads the first row once, while observePreferences turns the same SELECT into a
 * Flow that Room re-runs when the residence table changes.
 */
package com.tordavan.epsmobile.database.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.tordavan.epsmobile.data.AppDatabase_Impl
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import residence.ResidenceEntity
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Each statement field is built once here and shared by every call that uses it.
 */
class ResidenceDao_Impl(database: AppDatabase_Impl) : PreferencesDao {
  val database: RoomDatabase = database

  val insertionAdapter: ResidenceInsertAdapter = ResidenceInsertAdapter(database)

  val updateStatement: ResidenceGpsTimestampUpdate =
      ResidenceGpsTimestampUpdate(database)

  val clearStatement: ResidencePhotoCountUpdate = ResidencePhotoCountUpdate(database)

  val updateStatement_1: ResidenceAbsenceUpdate = ResidenceAbsenceUpdate(database)

  override suspend fun savePreferences(preferences: ResidenceEntity): Unit =
      CoroutinesRoom.execute(database, true, Callable<Unit> {
    database.beginTransaction()
    try {
      insertionAdapter.insert(preferences)
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
    }
  })

  override suspend fun updateLastDateGps(timestamp: Long): Unit = CoroutinesRoom.execute(database, true, Callable<Unit> {
    // The statement is acquired per call and handed back in the outer finally. Binding position 1
    // replaces any value left by an earlier call.
    val _stmt: SupportSQLiteStatement = updateStatement.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, timestamp)
    try {
      database.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        database.setTransactionSuccessful()
      } finally {
        database.endTransaction()
      }
    } finally {
      // This release sits outside the transaction's try, so the statement is returned even when
      // beginTransaction or the update throws.
      updateStatement.release(_stmt)
    }
  })

  override suspend fun setFlags(hasTemporaryAbsence: Boolean, hasPlanningTemporaryAbsences: Int) {
    // Both values go to CameraFlagUpdate, which runs through Room's transaction path because of
    // the true argument.
    CoroutinesRoom.execute(database, true, CameraFlagUpdate(this, hasTemporaryAbsence, hasPlanningTemporaryAbsences))
  }

  override suspend fun loadPreferences(): ResidenceEntity? {
    val statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM residence", 0)
    return CoroutinesRoom.execute(database, false, CancellationSignal(), Callable<ResidenceEntity?> {
      val cursor: Cursor = query(database, statement, false, null)
      try {
        val idIndex: Int = getColumnIndexOrThrow(cursor, "id")
        val photosNumberIndex: Int = getColumnIndexOrThrow(cursor, "photosNumber")
        val lastPhotoUploadTimestampIndex: Int = getColumnIndexOrThrow(cursor, "lastPhotoUploadTimestamp")
        val lastGpsUploadTimestampIndex: Int = getColumnIndexOrThrow(cursor, "lastGpsUploadTimestamp")
        val canUploadPhotosIndex: Int = getColumnIndexOrThrow(cursor, "canUploadPhotos")
        val canUploadGpsCoordinatesIndex: Int = getColumnIndexOrThrow(cursor, "canUploadGpsCoordinates")
        val hasOngoingAbsenceIndex: Int = getColumnIndexOrThrow(cursor, "hasOngoingAbsence")
        val nbPlannedAbsencesIndex: Int = getColumnIndexOrThrow(cursor, "nbPlannedAbsences")
        // Only the first row is read, and an empty table gives null rather than an exception.
        val result: ResidenceEntity?
        if (cursor.moveToFirst()) {
          val id: Int = cursor.getInt(idIndex)
          val photosNumber: Int = cursor.getInt(photosNumberIndex)
          // The two timestamps are nullable, so NULL stays null instead of becoming 0. The flags
          // below read as true for any nonzero integer.
          val lastPhotoUploadTimestamp: Long? =
              if (cursor.isNull(lastPhotoUploadTimestampIndex)) null else cursor.getLong(lastPhotoUploadTimestampIndex)
          val lastGpsUploadTimestamp: Long? =
              if (cursor.isNull(lastGpsUploadTimestampIndex)) null else cursor.getLong(lastGpsUploadTimestampIndex)
          val canUploadPhotos: Boolean = cursor.getInt(canUploadPhotosIndex) != 0
          val canUploadGpsCoordinates: Boolean = cursor.getInt(canUploadGpsCoordinatesIndex) != 0
          val hasOngoingAbsence: Boolean = cursor.getInt(hasOngoingAbsenceIndex) != 0
          val nbPlannedAbsences: Int = cursor.getInt(nbPlannedAbsencesIndex)
          result = ResidenceEntity(id, photosNumber, lastPhotoUploadTimestamp, lastGpsUploadTimestamp,
              canUploadPhotos, canUploadGpsCoordinates, hasOngoingAbsence, nbPlannedAbsences)
        } else {
          result = null
        }
        result
      } finally {
        cursor.close()
        statement.release()
      }
    })
  }

  override suspend fun updateLastDateUploadPhoto(timestamp: Long): Unit = CoroutinesRoom.execute(database, true, Callable<Unit> {
    // Follows the same acquire, bind, transaction and release order as updateLastDateGps, using
    // the statement held in clearStatement.
    val _stmt: SupportSQLiteStatement = clearStatement.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, timestamp)
    try {
      database.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        database.setTransactionSuccessful()
      } finally {
        database.endTransaction()
      }
    } finally {
      clearStatement.release(_stmt)
    }
  })

  override fun observePreferences(): Flow<ResidenceEntity?> {
    val statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM residence", 0)
    // Room re-runs the query whenever the residence table is invalidated, so a write to that table
    // produces a new emission.
    return CoroutinesRoom.createFlow(database, false, arrayOf("residence"), UploadSummaryQuery(this,
        statement))
  }
}
