/*
 * Maps the first row of a Room query on the DAO's database into one CameraEntity, or returns null
 * when the query yields no rows. call() finds every needed column index by name and then reads the
 * flat columns. It turns stored text into typed values through the DAO's stringToResolution,
 * stringToConnectionType, stringToSdCardState and stringToOngoingRecordType converters. It
 * rebuilds the nested Thumbnail, Connection, SdCard and OngoingSdCardRecord values from their
 * prefixed columns. The DAO supplies both the database and those converters, and call() binds
 * nothing, so the query arrives ready to run. The cursor that each call opens is closed before
 * call() returns or throws.
 */
package com.tordavan.epsmobile.database.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import com.tordavan.epsmobile.database.model.CameraEntity
import java.util.concurrent.Callable
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

/**
 * Holds only the DAO and the query, and each call() opens and closes its own cursor, so no row
 * data is kept between calls.
 */
@Suppress("DEPRECATION")
@SuppressWarnings("all")
internal class CameraFirstQuery(
  private val dao: CameraDao_Impl,
  private val query: RoomSQLiteQuery
) : Callable<CameraEntity?> {
  /**
   * query.release() runs here, at garbage collection, and not at the end of call(). The same query
   * object can therefore serve more than one call().
   */
  protected fun finalize() {
    query.release()
  }

  override fun call(): CameraEntity? {
    // Runs the query on dao.database and returns a cursor that this method owns; the try/finally
    // around the rest of the method exists to close it.
    val _cursor: Cursor = query(dao.database, query, false, null)
    try {
      // Indices are found by column name, not by position, so the select list may order its
      // columns freely. Each named column must be present, though: a missing one makes
      // getColumnIndexOrThrow throw before any row is read, and the finally block still closes the
      // cursor.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfLabel: Int = getColumnIndexOrThrow(_cursor, "label")
      val _cursorIndexOfModel: Int = getColumnIndexOrThrow(_cursor, "model")
      val _cursorIndexOfCanConfigureConnection: Int = getColumnIndexOrThrow(_cursor,
          "canConfigureConnection")
      val _cursorIndexOfResolution: Int = getColumnIndexOrThrow(_cursor, "resolution")
      val _cursorIndexOfIsAnimalModeEnabled: Int = getColumnIndexOrThrow(_cursor,
          "isAnimalModeEnabled")
      val _cursorIndexOfIsImageFlipped: Int = getColumnIndexOrThrow(_cursor,
          "isImageFlipped")
      val _cursorIndexOfHasIntercom: Int = getColumnIndexOrThrow(_cursor, "hasIntercom")
      val _cursorIndexOfCanChangeDefaultMonitoringPosition: Int =
          getColumnIndexOrThrow(_cursor, "canChangeDefaultMonitoringPosition")
      val _cursorIndexOfCanMoveCamera: Int = getColumnIndexOrThrow(_cursor, "canMoveCamera")
      val _cursorIndexOfCanRecord: Int = getColumnIndexOrThrow(_cursor, "canRecord")
      // Columns of nested values carry a prefix: thumbnail_, connection_, sdcard_ or
      // ongoingrecord_. The _1 suffix on its index variable keeps ongoingrecord_id apart from the
      // top-level id.
      val _cursorIndexOfThumbnailUri: Int = getColumnIndexOrThrow(_cursor, "thumbnail_uri")
      val _cursorIndexOfThumbnailIsError: Int = getColumnIndexOrThrow(_cursor,
          "thumbnail_isError")
      val _cursorIndexOfThumbnailIsLoading: Int = getColumnIndexOrThrow(_cursor,
          "thumbnail_isLoading")
      val _cursorIndexOfConnectionType: Int = getColumnIndexOrThrow(_cursor,
          "connection_type")
      val _cursorIndexOfConnectionWifiSsid: Int = getColumnIndexOrThrow(_cursor,
          "connection_wifiSsid")
      val _cursorIndexOfConnectionQuality: Int = getColumnIndexOrThrow(_cursor,
          "connection_quality")
      val _cursorIndexOfIsCorrectlyFormatted: Int = getColumnIndexOrThrow(_cursor,
          "sdcard_isCorrectlyFormatted")
      val _cursorIndexOfAutoRecordingEnabled: Int = getColumnIndexOrThrow(_cursor,
          "sdcard_autoRecordingEnabled")
      val _cursorIndexOfPrivateModeEnabled: Int = getColumnIndexOrThrow(_cursor,
          "sdcard_privateModeEnabled")
      val _cursorIndexOfTotalStorage: Int = getColumnIndexOrThrow(_cursor,
          "sdcard_totalStorage")
      val _cursorIndexOfAvailableStorage: Int = getColumnIndexOrThrow(_cursor,
          "sdcard_availableStorage")
      val _cursorIndexOfAvailableStoragePercent: Int = getColumnIndexOrThrow(_cursor,
          "sdcard_availableStoragePercent")
      val _cursorIndexOfState: Int = getColumnIndexOrThrow(_cursor, "sdcard_state")
      val _cursorIndexOfId_1: Int = getColumnIndexOrThrow(_cursor, "ongoingrecord_id")
      val _cursorIndexOfStartDate: Int = getColumnIndexOrThrow(_cursor,
          "ongoingrecord_startDate")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "ongoingrecord_type")
      // moveToFirst() is false on an empty result, which yields null. When several rows come back,
      // only the first is mapped and the others are ignored.
      val _result: CameraEntity?
      if (_cursor.moveToFirst()) {
        val _tmpId: String
        _tmpId = _cursor.getString(_cursorIndexOfId)
        val _tmpLabel: String
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel)
        val _tmpModel: String
        _tmpModel = _cursor.getString(_cursorIndexOfModel)
        val _tmpCanConfigureConnection: Boolean
        // Booleans are stored as integers and any non-zero value counts as true, so 1 or 2 gives
        // true and 0 gives false.
        _tmpCanConfigureConnection = _cursor.getInt(_cursorIndexOfCanConfigureConnection) != 0
        // A NULL resolution column stays null; only non-NULL text is handed to
        // dao.stringToResolution.
        val _tmpResolution: CameraEntity.Resolution?
        if (_cursor.isNull(_cursorIndexOfResolution)) {
          _tmpResolution = null
        } else {
          val _tmp: String
          _tmp = _cursor.getString(_cursorIndexOfResolution)
          _tmpResolution = dao.stringToResolution(_tmp)
        }
        // This flag and isImageFlipped below keep three states. The Int is read only when the
        // column is not NULL, so NULL gives null, 0 gives false and, for example, 1 gives true,
        // instead of NULL collapsing into false.
        val _tmpIsAnimalModeEnabled: Boolean?
        val _tmp_1: Int?
        if (_cursor.isNull(_cursorIndexOfIsAnimalModeEnabled)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsAnimalModeEnabled)
        }
        _tmpIsAnimalModeEnabled = if (_tmp_1 == null) null else _tmp_1 != 0
        val _tmpIsImageFlipped: Boolean?
        val _tmp_2: Int?
        if (_cursor.isNull(_cursorIndexOfIsImageFlipped)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsImageFlipped)
        }
        _tmpIsImageFlipped = if (_tmp_2 == null) null else _tmp_2 != 0
        val _tmpHasIntercom: Boolean
        _tmpHasIntercom = _cursor.getInt(_cursorIndexOfHasIntercom) != 0
        val _tmpCanChangeDefaultMonitoringPosition: Boolean
        _tmpCanChangeDefaultMonitoringPosition = _cursor.getInt(_cursorIndexOfCanChangeDefaultMonitoringPosition) !=
            0
        val _tmpCanMoveCamera: Boolean
        _tmpCanMoveCamera = _cursor.getInt(_cursorIndexOfCanMoveCamera) != 0
        val _tmpCanRecord: Boolean
        _tmpCanRecord = _cursor.getInt(_cursorIndexOfCanRecord) != 0
        // The thumbnail is always built, even when its uri is NULL, so a CameraEntity from this
        // query never has a null Thumbnail.
        val _tmpThumbnail: CameraEntity.Thumbnail
        val _tmpUri: String?
        if (_cursor.isNull(_cursorIndexOfThumbnailUri)) {
          _tmpUri = null
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfThumbnailUri)
        }
        val _tmpIsError: Boolean
        _tmpIsError = _cursor.getInt(_cursorIndexOfThumbnailIsError) != 0
        val _tmpIsLoading: Boolean
        _tmpIsLoading = _cursor.getInt(_cursorIndexOfThumbnailIsLoading) != 0
        _tmpThumbnail = CameraEntity.Thumbnail(_tmpUri,_tmpIsError,_tmpIsLoading)
        // An embedded value is null only when all of its columns are null.
        val _tmpConnection: CameraEntity.Connection?
        if (_cursor.isNull(_cursorIndexOfConnectionType) && _cursor.isNull(_cursorIndexOfConnectionWifiSsid)
            && _cursor.isNull(_cursorIndexOfConnectionQuality)) {
          _tmpConnection = null
        } else {
          // Reached when at least one of the three connection_ columns is non-NULL. The type text
          // is always converted, while wifiSsid and quality are each null-checked on their own. A
          // row with a type and no SSID therefore gives a Connection with a null wifiSsid.
          val _tmpType: CameraEntity.Connection.Type
          val _tmp_3: String
          _tmp_3 = _cursor.getString(_cursorIndexOfConnectionType)
          _tmpType = dao.stringToConnectionType(_tmp_3)
          val _tmpWifiSsid: String?
          if (_cursor.isNull(_cursorIndexOfConnectionWifiSsid)) {
            _tmpWifiSsid = null
          } else {
            _tmpWifiSsid = _cursor.getString(_cursorIndexOfConnectionWifiSsid)
          }
          val _tmpQuality: Int?
          if (_cursor.isNull(_cursorIndexOfConnectionQuality)) {
            _tmpQuality = null
          } else {
            _tmpQuality = _cursor.getInt(_cursorIndexOfConnectionQuality)
          }
          _tmpConnection = CameraEntity.Connection(_tmpType,_tmpWifiSsid,_tmpQuality)
        }
        // The SdCard check spans all seven sdcard_ columns, and one non-NULL column among them is
        // enough to build the object.
        val _tmpSdCard: CameraEntity.SdCard?
        if (_cursor.isNull(_cursorIndexOfIsCorrectlyFormatted) && _cursor.isNull(_cursorIndexOfAutoRecordingEnabled)
            && _cursor.isNull(_cursorIndexOfPrivateModeEnabled)
            && _cursor.isNull(_cursorIndexOfTotalStorage) &&
            _cursor.isNull(_cursorIndexOfAvailableStorage)
            && _cursor.isNull(_cursorIndexOfAvailableStoragePercent) &&
            _cursor.isNull(_cursorIndexOfState)) {
          _tmpSdCard = null
        } else {
          val _tmpIsCorrectlyFormatted: Boolean
          _tmpIsCorrectlyFormatted = _cursor.getInt(_cursorIndexOfIsCorrectlyFormatted) != 0
          val _tmpAutoRecordingEnabled: Boolean
          _tmpAutoRecordingEnabled = _cursor.getInt(_cursorIndexOfAutoRecordingEnabled) != 0
          val _tmpPrivateModeEnabled: Boolean
          _tmpPrivateModeEnabled = _cursor.getInt(_cursorIndexOfPrivateModeEnabled) != 0
          // Sizes and the percentage are copied as stored; nothing here derives the percentage
          // from the two sizes.
          val _tmpTotalStorage: Long
          _tmpTotalStorage = _cursor.getLong(_cursorIndexOfTotalStorage)
          val _tmpAvailableStorage: Long
          _tmpAvailableStorage = _cursor.getLong(_cursorIndexOfAvailableStorage)
          val _tmpAvailableStoragePercent: Double
          _tmpAvailableStoragePercent = _cursor.getDouble(_cursorIndexOfAvailableStoragePercent)
          // State can be null inside a non-null SdCard, which happens when sdcard_state alone is
          // NULL.
          val _tmpState: CameraEntity.SdCard.State?
          if (_cursor.isNull(_cursorIndexOfState)) {
            _tmpState = null
          } else {
            val _tmp_4: String
            _tmp_4 = _cursor.getString(_cursorIndexOfState)
            _tmpState = dao.stringToSdCardState(_tmp_4)
          }
          _tmpSdCard = CameraEntity.SdCard(_tmpIsCorrectlyFormatted,_tmpAutoRecordingEnabled,_tmpPrivateModeEnabled,_tmpTotalStorage,_tmpAvailableStorage,_tmpAvailableStoragePercent,_tmpState)
        }
        // The ongoing record follows the same rule over its three ongoingrecord_ columns. When it
        // is built, startDate is the stored Long as is and the type text goes through
        // dao.stringToOngoingRecordType.
        val _tmpOnGoingRecord: CameraEntity.OngoingSdCardRecord?
        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfStartDate) &&
            _cursor.isNull(_cursorIndexOfType)) {
          _tmpOnGoingRecord = null
        } else {
          val _tmpId_1: String
          _tmpId_1 = _cursor.getString(_cursorIndexOfId_1)
          val _tmpStartDate: Long
          _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate)
          val _tmpType_1: CameraEntity.OngoingSdCardRecord.Type
          val _tmp_5: String
          _tmp_5 = _cursor.getString(_cursorIndexOfType)
          _tmpType_1 = dao.stringToOngoingRecordType(_tmp_5)
          _tmpOnGoingRecord = CameraEntity.OngoingSdCardRecord(_tmpId_1,_tmpStartDate,_tmpType_1)
        }
        // Constructor arguments are positional and follow a different order from the column reads
        // above: thumbnail is third and resolution ninth. Any change to CameraEntity's parameter
        // list must be mirrored here.
        _result =
            CameraEntity(_tmpId,_tmpLabel,_tmpThumbnail,_tmpModel,_tmpCanConfigureConnection,_tmpConnection,_tmpSdCard,_tmpOnGoingRecord,_tmpResolution,_tmpIsAnimalModeEnabled,_tmpIsImageFlipped,_tmpHasIntercom,_tmpCanChangeDefaultMonitoringPosition,_tmpCanMoveCamera,_tmpCanRecord)
      } else {
        _result = null
      }
      return _result
    } finally {
      // Closes the cursor on every exit, including a throw from a converter or from a missing
      // column.
      _cursor.close()
    }
  }
}
