package com.tordavan.epsmobile.database.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.tordavan.epsmobile.data.AppDatabase_Impl
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import model.ResidenceEntity

/**
 * Room-backed implementation of PreferencesDao over the residence table.
 */
class ResidenceDao_Impl(database: AppDatabase_Impl) : PreferencesDao {
  val database: RoomDatabase = database

  val insertionAdapter: ResidenceInsertAdapter = ResidenceInsertAdapter(database)

  val updateStatement: ResidenceGpsTimestampUpdate =
      ResidenceGpsTimestampUpdate(database)

  val clearStatement: ResidencePhotoCountUpdate = ResidencePhotoCountUpdate(database)

  val updateStatement_1: ResidenceAbsenceUpdate = ResidenceAbsenceUpdate(database)

  override suspend fun savePreferences(preferences: ResidenceEntity): Unit =
      CoroutinesRoom.c(database, Callable<Unit> {
    // The insert commits only if setTransactionSuccessful is reached. An exception from the
    // adapter rolls it back in endTransaction.
    database.beginTransaction()
    try {
      insertionAdapter.g(preferences)
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
    }
  })

  override suspend fun setTimestamp(timestamp: Long): Unit = CoroutinesRoom.c(database, Callable<Unit> {
    // The statement is acquired before the outer try, so release runs only for a statement
    // actually obtained. It runs even when the transaction throws.
    val _stmt: i3.f_2 = updateStatement.acquire()
    var _argIndex: Int = 1
    _stmt.B(timestamp, _argIndex)
    try {
      database.beginTransaction()
      try {
        _stmt.t()
        // Without this call, endTransaction rolls the update back.
        database.setTransactionSuccessful()
      } finally {
        database.endTransaction()
      }
    } finally {
      updateStatement.release(_stmt)
    }
  })

  override suspend fun setFlags(completedOnboarding: Boolean, userRole: Int) {
    CoroutinesRoom.c(database, SetFlagsCallable(this, completedOnboarding, userRole))
  }

  override suspend fun loadPreferences(): ResidenceEntity? {
    val statement: RoomSQLiteQuery = RoomSQLiteQuery.a(0, "SELECT * FROM residence")
    return CoroutinesRoom.b(database, CancellationSignal(), Callable<ResidenceEntity?> {
      val cursor: Cursor = f3.b_2.a(database, statement)
      try {
        val idIndex: Int = f3.a_2.a(cursor, "id")
        val photosNumberIndex: Int = f3.a_2.a(cursor, "photosNumber")
        val lastPhotoUploadTimestampIndex: Int = f3.a_2.a(cursor, "lastPhotoUploadTimestamp")
        val lastGpsUploadTimestampIndex: Int = f3.a_2.a(cursor, "lastGpsUploadTimestamp")
        val canUploadPhotosIndex: Int = f3.a_2.a(cursor, "canUploadPhotos")
        val canUploadGpsCoordinatesIndex: Int = f3.a_2.a(cursor, "canUploadGpsCoordinates")
        val hasOngoingAbsenceIndex: Int = f3.a_2.a(cursor, "hasOngoingAbsence")
        val nbPlannedAbsencesIndex: Int = f3.a_2.a(cursor, "nbPlannedAbsences")
        val result: ResidenceEntity?
        if (cursor.moveToFirst()) {
          val id: Int = cursor.getInt(idIndex)
          val photosNumber: Int = cursor.getInt(photosNumberIndex)
          // A NULL timestamp stays null instead of becoming 0.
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

  override suspend fun deleteById(id: Long): Unit = CoroutinesRoom.c(database, Callable<Unit> {
    // This follows the same acquire, transaction and release order as setTimestamp, so the pooled
    // statement is returned on failure too.
    val _stmt: i3.f_2 = clearStatement.acquire()
    var _argIndex: Int = 1
    _stmt.B(id, _argIndex)
    try {
      database.beginTransaction()
      try {
        _stmt.t()
        database.setTransactionSuccessful()
      } finally {
        database.endTransaction()
      }
    } finally {
      clearStatement.release(_stmt)
    }
  })

  override fun observePreferences(): Flow<ResidenceEntity?> {
    val statement: RoomSQLiteQuery = RoomSQLiteQuery.a(0, "SELECT * FROM residence")
    return CoroutinesRoom.a(database, arrayOf("residence"), UploadSummaryQuery(this,
        statement))
  }
}
