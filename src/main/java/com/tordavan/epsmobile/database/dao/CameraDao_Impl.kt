/*
 * Stores and reads CameraEntity rows in the cameras table through Room. One-shot reads run a
 * RoomSQLiteQuery inside CoroutinesRoom.execute. The observe methods wrap the same SQL in
 * CoroutinesRoom.createFlow, which re-runs it when Room reports the cameras table as changed.
 * getAllCameras decodes every column by hand and builds the thumbnail, connection, sdcard and
 * ongoing-record parts from their prefixed columns. Writes run the insert or update adapter
 * between beginTransaction and endTransaction. Enum columns hold the constant's name as text, and
 * the string-to-enum converters at the end turn that text back, throwing on any name they don't
 * list.
 */
package com.tordavan.epsmobile.database.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.database.model.CameraEntity
import java.util.ArrayList
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

/**
 * The single constructor argument is kept as the database for every query and is also handed to
 * each adapter, so all of them work on the same database.
 */
class CameraDao_Impl(database: AppDatabase_Impl) : CameraDao {

  /**
   * Typed as RoomDatabase, so the queries below use only the general Room API even though the
   * argument is the app's own database class.
   */
  val database: RoomDatabase = database

  init {
    // Created but not kept.
    CameraDeletionAdapter(database, this)
  }

  /**
   * Used only by insertCamera, and always inside the transaction that insertCamera opens.
   */
  val insertionAdapter: CameraInsertAdapter = CameraInsertAdapter(database, this)

  /**
   * Used only by updateCamera, which passes it the whole CameraEntity.
   */
  val updateAdapter: CameraUpdateAdapter = CameraUpdateAdapter(database, this)

  init {
    // Created but not kept.
    CameraDeleteAll(database)
  }

  val deletionAdapter: CameraAutoRecordingUpdate = CameraAutoRecordingUpdate(database)

  override fun observeCameras(): Flow<List<CameraEntity>> {
    // The query has no bind arguments. The statement is not released in this method; it is passed
    // on with the CameraListQuery object.
    val statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM cameras", 0)
    // The table list tells Room which invalidations trigger a re-query, so a write to another
    // table does not make this Flow emit. The false argument means the query is not wrapped in a
    // transaction.
    return CoroutinesRoom.createFlow(database, false, arrayOf("cameras"), CameraListQuery(this,
        statement))
  }

  /**
   * An empty table gives an empty list, and a row holding an unknown enum name stops the whole
   * call with an exception.
   */
  override suspend fun getAllCameras(): List<CameraEntity> {
    val statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM cameras", 0)
    // The CancellationSignal lets cancelling the calling coroutine also cancel the running query.
    return CoroutinesRoom.execute(database, false, CancellationSignal(), Callable<List<CameraEntity>> {
      // Column indexes are looked up by name once, before the loop, so the column order of SELECT
      // * does not matter. getColumnIndexOrThrow fails if a named column is missing.
      val cursor: Cursor = query(database, statement, false, null)
      try {
        val idIndex: Int = getColumnIndexOrThrow(cursor, "id")
        val labelIndex: Int = getColumnIndexOrThrow(cursor, "label")
        val modelIndex: Int = getColumnIndexOrThrow(cursor, "model")
        val canConfigureConnectionIndex: Int = getColumnIndexOrThrow(cursor, "canConfigureConnection")
        val resolutionIndex: Int = getColumnIndexOrThrow(cursor, "resolution")
        val isAnimalModeEnabledIndex: Int = getColumnIndexOrThrow(cursor, "isAnimalModeEnabled")
        val isImageFlippedIndex: Int = getColumnIndexOrThrow(cursor, "isImageFlipped")
        val hasIntercomIndex: Int = getColumnIndexOrThrow(cursor, "hasIntercom")
        val canChangeDefaultMonitoringPositionIndex: Int =
            getColumnIndexOrThrow(cursor, "canChangeDefaultMonitoringPosition")
        val canMoveCameraIndex: Int = getColumnIndexOrThrow(cursor, "canMoveCamera")
        val canRecordIndex: Int = getColumnIndexOrThrow(cursor, "canRecord")
        val thumbnailUriIndex: Int = getColumnIndexOrThrow(cursor, "thumbnail_uri")
        val thumbnailIsErrorIndex: Int = getColumnIndexOrThrow(cursor, "thumbnail_isError")
        val thumbnailIsLoadingIndex: Int = getColumnIndexOrThrow(cursor, "thumbnail_isLoading")
        val connectionTypeIndex: Int = getColumnIndexOrThrow(cursor, "connection_type")
        val connectionWifiSsidIndex: Int = getColumnIndexOrThrow(cursor, "connection_wifiSsid")
        val connectionQualityIndex: Int = getColumnIndexOrThrow(cursor, "connection_quality")
        val sdCardIsCorrectlyFormattedIndex: Int = getColumnIndexOrThrow(cursor, "sdcard_isCorrectlyFormatted")
        val sdCardAutoRecordingEnabledIndex: Int = getColumnIndexOrThrow(cursor, "sdcard_autoRecordingEnabled")
        val sdCardPrivateModeEnabledIndex: Int = getColumnIndexOrThrow(cursor, "sdcard_privateModeEnabled")
        val sdCardTotalStorageIndex: Int = getColumnIndexOrThrow(cursor, "sdcard_totalStorage")
        val sdCardAvailableStorageIndex: Int = getColumnIndexOrThrow(cursor, "sdcard_availableStorage")
        val sdCardAvailableStoragePercentIndex: Int =
            getColumnIndexOrThrow(cursor, "sdcard_availableStoragePercent")
        val sdCardStateIndex: Int = getColumnIndexOrThrow(cursor, "sdcard_state")
        val ongoingRecordIdIndex: Int = getColumnIndexOrThrow(cursor, "ongoingrecord_id")
        val ongoingRecordStartDateIndex: Int = getColumnIndexOrThrow(cursor, "ongoingrecord_startDate")
        val ongoingRecordTypeIndex: Int = getColumnIndexOrThrow(cursor, "ongoingrecord_type")
        // The list is presized to the row count, so it does not grow while rows are added.
        val result: MutableList<CameraEntity> = ArrayList(cursor.count)
        while (cursor.moveToNext()) {
          val id: String = cursor.getString(idIndex)
          val label: String = cursor.getString(labelIndex)
          val model: String = cursor.getString(modelIndex)
          // Flags are stored as integers, and any nonzero value reads as true: 0 gives false,
          // while 1 and 2 both give true.
          val canConfigureConnection: Boolean = cursor.getInt(canConfigureConnectionIndex) != 0
          // A NULL resolution stays null. Text such as FULL_HD goes through stringToResolution,
          // and an unknown text such as 4K throws IllegalArgumentException out of the whole call.
          val resolution: CameraEntity.Resolution?
          if (cursor.isNull(resolutionIndex)) {
            resolution = null
          } else {
            val resolutionValue: String = cursor.getString(resolutionIndex)
            resolution = stringToResolution(resolutionValue)
          }
          // These two flags are nullable, so NULL is checked first and kept as null rather than
          // read as 0 and turned into false.
          val isAnimalModeEnabledValue: Int? =
              if (cursor.isNull(isAnimalModeEnabledIndex)) null else cursor.getInt(isAnimalModeEnabledIndex)
          val isAnimalModeEnabled: Boolean? = isAnimalModeEnabledValue?.let { it != 0 }
          val isImageFlippedValue: Int? =
              if (cursor.isNull(isImageFlippedIndex)) null else cursor.getInt(isImageFlippedIndex)
          val isImageFlipped: Boolean? = isImageFlippedValue?.let { it != 0 }
          val hasIntercom: Boolean = cursor.getInt(hasIntercomIndex) != 0
          val canChangeDefaultMonitoringPosition: Boolean =
              cursor.getInt(canChangeDefaultMonitoringPositionIndex) != 0
          val canMoveCamera: Boolean = cursor.getInt(canMoveCameraIndex) != 0
          val canRecord: Boolean = cursor.getInt(canRecordIndex) != 0
          val thumbnailUri: String? =
              if (cursor.isNull(thumbnailUriIndex)) null else cursor.getString(thumbnailUriIndex)
          val thumbnailIsError: Boolean = cursor.getInt(thumbnailIsErrorIndex) != 0
          val thumbnailIsLoading: Boolean = cursor.getInt(thumbnailIsLoadingIndex) != 0
          // Thumbnail has no all-null check, so it is always built, even when all three of its
          // columns are NULL.
          val thumbnail = CameraEntity.Thumbnail(thumbnailUri, thumbnailIsError, thumbnailIsLoading)
          // Embedded objects are null only when all of their columns are null.
          val connection: CameraEntity.Connection?
          if (cursor.isNull(connectionTypeIndex) && cursor.isNull(connectionWifiSsidIndex) &&
              cursor.isNull(connectionQualityIndex)) {
            connection = null
          } else {
            // This branch runs when at least one connection column is non-null. The type is then
            // read as text and decoded by stringToConnectionType.
            val connectionTypeValue: String = cursor.getString(connectionTypeIndex)
            val connectionType: CameraEntity.Connection.Type = stringToConnectionType(connectionTypeValue)
            val wifiSsid: String? =
                if (cursor.isNull(connectionWifiSsidIndex)) null else cursor.getString(connectionWifiSsidIndex)
            val quality: Int? =
                if (cursor.isNull(connectionQualityIndex)) null else cursor.getInt(connectionQualityIndex)
            connection = CameraEntity.Connection(connectionType, wifiSsid, quality)
          }
          val sdCard: CameraEntity.SdCard?
          if (cursor.isNull(sdCardIsCorrectlyFormattedIndex) && cursor.isNull(sdCardAutoRecordingEnabledIndex) &&
              cursor.isNull(sdCardPrivateModeEnabledIndex) && cursor.isNull(sdCardTotalStorageIndex) &&
              cursor.isNull(sdCardAvailableStorageIndex) && cursor.isNull(sdCardAvailableStoragePercentIndex) &&
              cursor.isNull(sdCardStateIndex)) {
            sdCard = null
          } else {
            val isCorrectlyFormatted: Boolean = cursor.getInt(sdCardIsCorrectlyFormattedIndex) != 0
            val autoRecordingEnabled: Boolean = cursor.getInt(sdCardAutoRecordingEnabledIndex) != 0
            val privateModeEnabled: Boolean = cursor.getInt(sdCardPrivateModeEnabledIndex) != 0
            val totalStorage: Long = cursor.getLong(sdCardTotalStorageIndex)
            val availableStorage: Long = cursor.getLong(sdCardAvailableStorageIndex)
            val availableStoragePercent: Double = cursor.getDouble(sdCardAvailableStoragePercentIndex)
            // Within an sdcard group that is present, only the state is checked for NULL; a NULL
            // state stays null rather than going through stringToSdCardState.
            val sdCardState: CameraEntity.SdCard.State?
            if (cursor.isNull(sdCardStateIndex)) {
              sdCardState = null
            } else {
              val sdCardStateValue: String = cursor.getString(sdCardStateIndex)
              sdCardState = stringToSdCardState(sdCardStateValue)
            }
            sdCard = CameraEntity.SdCard(isCorrectlyFormatted, autoRecordingEnabled, privateModeEnabled,
                totalStorage, availableStorage, availableStoragePercent, sdCardState)
          }
          val ongoingRecord: CameraEntity.OngoingSdCardRecord?
          if (cursor.isNull(ongoingRecordIdIndex) && cursor.isNull(ongoingRecordStartDateIndex) &&
              cursor.isNull(ongoingRecordTypeIndex)) {
            ongoingRecord = null
          } else {
            // startDate is read as a raw Long, and the type is read by its stored name and decoded
            // by stringToOngoingRecordType.
            val recordId: String = cursor.getString(ongoingRecordIdIndex)
            val startDate: Long = cursor.getLong(ongoingRecordStartDateIndex)
            val recordTypeValue: String = cursor.getString(ongoingRecordTypeIndex)
            val recordType: CameraEntity.OngoingSdCardRecord.Type = stringToOngoingRecordType(recordTypeValue)
            ongoingRecord = CameraEntity.OngoingSdCardRecord(recordId, startDate, recordType)
          }
          // Arguments follow the constructor's positional order, which differs from the order the
          // columns are read above (thumbnail is third here). A new column must therefore also be
          // placed by position in this call.
          result.add(CameraEntity(id, label, thumbnail, model, canConfigureConnection, connection, sdCard,
              ongoingRecord, resolution, isAnimalModeEnabled, isImageFlipped, hasIntercom,
              canChangeDefaultMonitoringPosition, canMoveCamera, canRecord))
        }
        result
      } finally {
        // This runs on both success and exception, so the cursor is closed and the pooled
        // statement returned even when decoding throws. The statement is acquired per call and
        // must not be used after release.
        cursor.close()
        statement.release()
      }
    })
  }

  /**
   * Selects the label column, not id, of every row whose id differs from the argument. An id that
   * matches no row returns every label.
   */
  override suspend fun getCameraIds(id: String): List<String> {
    val statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT label FROM cameras WHERE id != ?", 1)
    var _argIndex: Int = 1
    // Bind positions start at 1 and match the single ? in the SQL.
    statement.bindString(_argIndex, id)
    return CoroutinesRoom.execute(database, false, CancellationSignal(), Callable<List<String>> {
      val cursor: Cursor = query(database, statement, false, null)
      try {
        val result: MutableList<String> = ArrayList(cursor.count)
        while (cursor.moveToNext()) {
          // Index 0 is the only selected column.
          val label: String = cursor.getString(0)
          result.add(label)
        }
        result
      } finally {
        cursor.close()
        statement.release()
      }
    })
  }

  override suspend fun hasCameras(): Boolean {
    val statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) from cameras", 0)
    return CoroutinesRoom.execute(database, false, CancellationSignal(), Callable<Boolean> {
      val cursor: Cursor = query(database, statement, false, null)
      try {
        // COUNT(*) yields one row, so the result is true exactly when the count is above zero.
        cursor.moveToFirst() && cursor.getInt(0) != 0
      } finally {
        cursor.close()
        statement.release()
      }
    })
  }

  /**
   * The id is bound before the Flow is created, so every re-run uses that same id. Room re-queries
   * on any change to the cameras table, not only on changes to this row.
   */
  override fun observeCamera(id: String): Flow<CameraEntity?> {
    val statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM cameras WHERE id = ?", 1)
    var _argIndex: Int = 1
    statement.bindString(_argIndex, id)
    return CoroutinesRoom.createFlow(database, false, arrayOf("cameras"), CameraFirstQuery(this,
        statement))
  }

  override suspend fun getCameraById(id: String): CameraEntity? {
    val statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM cameras WHERE id = ?", 1)
    var _argIndex: Int = 1
    statement.bindString(_argIndex, id)
    // Same SQL as observeCamera, but run once, with the row decoding done by CameraQuery.
    return CoroutinesRoom.execute(database, false, CancellationSignal(), CameraQuery(this,
        statement))
  }

  /**
   * Passing true sends the call through Room's transaction path, and the body still opens its own
   * transaction around the insert.
   */
  override suspend fun insertCamera(camera: CameraEntity): Unit = CoroutinesRoom.execute(database, true, Callable<Unit> {
    database.beginTransaction()
    try {
      insertionAdapter.insert(camera)
      // Without setTransactionSuccessful, endTransaction rolls the work back. An exception from
      // the adapter skips this line and leaves the table unchanged.
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
    }
  })

  override suspend fun updateCamera(camera: CameraEntity): Unit = CoroutinesRoom.execute(database, true, Callable<Unit> {
    database.beginTransaction()
    try {
      updateAdapter.handle(camera)
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
    }
  })

  override suspend fun setCameraState(id: String, autoContinuousRecording: Boolean) {
    // The flag and the id are handed to UpdateCodeCallable in that order, which is the reverse of
    // this method's parameters.
    CoroutinesRoom.execute(database, true, UpdateCodeCallable(this, autoContinuousRecording, id))
  }

  /**
   * Each constant maps to its own name, matching what stringToResolution accepts. The when is
   * exhaustive, so a new constant fails to compile until it is mapped here.
   */
  fun resolutionToString(resolution: CameraEntity.Resolution): String = when (resolution) {
      CameraEntity.Resolution.HD -> "HD"
      CameraEntity.Resolution.FULL_HD -> "FULL_HD"
  }

  /**
   * Matching is exact and case-sensitive: hd or Full_HD throws IllegalArgumentException naming the
   * value.
   */
  fun stringToResolution(statusString: String): CameraEntity.Resolution = when (statusString) {
      "HD" -> CameraEntity.Resolution.HD
      "FULL_HD" -> CameraEntity.Resolution.FULL_HD
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
            statusString)
  }

  fun sdCardStateToString(state: CameraEntity.SdCard.State): String = when (state) {
      CameraEntity.SdCard.State.ENABLED -> "ENABLED"
      CameraEntity.SdCard.State.DISABLED_SDCARD_NOT_FORMATTED -> "DISABLED_SDCARD_NOT_FORMATTED"
      CameraEntity.SdCard.State.DISABLED_SDCARD_UNREACHABLE -> "DISABLED_SDCARD_UNREACHABLE"
      CameraEntity.SdCard.State.DISABLED_SDCARD_TOO_SMALL -> "DISABLED_SDCARD_TOO_SMALL"
      CameraEntity.SdCard.State.DISABLED_OUTDATED_FIRMWARE -> "DISABLED_OUTDATED_FIRMWARE"
  }

  /**
   * Must accept the same five names that sdCardStateToString writes, or rows stored with a new
   * state cannot be read back.
   */
  fun stringToSdCardState(statusString: String): CameraEntity.SdCard.State = when (statusString) {
      "ENABLED" -> CameraEntity.SdCard.State.ENABLED
      "DISABLED_SDCARD_NOT_FORMATTED" -> CameraEntity.SdCard.State.DISABLED_SDCARD_NOT_FORMATTED
      "DISABLED_SDCARD_UNREACHABLE" -> CameraEntity.SdCard.State.DISABLED_SDCARD_UNREACHABLE
      "DISABLED_SDCARD_TOO_SMALL" -> CameraEntity.SdCard.State.DISABLED_SDCARD_TOO_SMALL
      "DISABLED_OUTDATED_FIRMWARE" -> CameraEntity.SdCard.State.DISABLED_OUTDATED_FIRMWARE
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
            statusString)
  }

  /**
   * Paired with stringToConnectionType, so the two must change together when a connection type is
   * added.
   */
  fun connectionTypeToString(type: CameraEntity.Connection.Type): String = when (type) {
      CameraEntity.Connection.Type.NOT_CONFIGURED -> "NOT_CONFIGURED"
      CameraEntity.Connection.Type.ETHERNET -> "ETHERNET"
      CameraEntity.Connection.Type.WIFI -> "WIFI"
  }

  /**
   * Paired with stringToOngoingRecordType in the same way.
   */
  fun ongoingRecordTypeToString(type: CameraEntity.OngoingSdCardRecord.Type): String = when (type) {
      CameraEntity.OngoingSdCardRecord.Type.AUTO -> "AUTO"
      CameraEntity.OngoingSdCardRecord.Type.MANUAL -> "MANUAL"
  }

  fun stringToConnectionType(statusString: String): CameraEntity.Connection.Type = when (statusString) {
      "NOT_CONFIGURED" -> CameraEntity.Connection.Type.NOT_CONFIGURED
      "ETHERNET" -> CameraEntity.Connection.Type.ETHERNET
      "WIFI" -> CameraEntity.Connection.Type.WIFI
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
          statusString)
  }

  /**
   * Any value besides AUTO and MANUAL throws, so one row with an unknown record type makes
   * getAllCameras fail for the whole table.
   */
  fun stringToOngoingRecordType(statusString: String): CameraEntity.OngoingSdCardRecord.Type = when (statusString) {
      "AUTO" -> CameraEntity.OngoingSdCardRecord.Type.AUTO
      "MANUAL" -> CameraEntity.OngoingSdCardRecord.Type.MANUAL
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
          statusString)
  }
}
