/*
 * Writes a changed CameraEntity over its existing row in the cameras table. Room's update adapter
 * compiles createQuery once, and bind fills the 27 SET placeholders plus the WHERE id. Conversions
 * match the insert path: strings come from converters on the shared CameraDao_Impl, booleans
 * become 1 or 0, and every column of an absent nested object is set to NULL. An entity whose id
 * matches no row changes nothing.
 */
package com.tordavan.epsmobile.database.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.database.model.CameraEntity

class CameraUpdateAdapter(
    database: AppDatabase_Impl,
    val dao: CameraDao_Impl
) : EntityDeletionOrUpdateAdapter<CameraEntity>(database) {
    /**
     * SET id and WHERE id both receive entity.id, so the key is rewritten with its own value and
     * never changes through this statement. OR ABORT stops the statement and undoes its changes on
     * a constraint violation.
     */
    override fun createQuery(): String =
        "UPDATE OR ABORT `cameras` SET `id` = ?,`label` = ?,`model` = ?,`canConfigureConnection` = ?,`resolution` = ?,`isAnimalModeEnabled` = ?,`isImageFlipped` = ?,`hasIntercom` = ?,`canChangeDefaultMonitoringPosition` = ?,`canMoveCamera` = ?,`canRecord` = ?,`thumbnail_uri` = ?,`thumbnail_isError` = ?,`thumbnail_isLoading` = ?,`connection_type` = ?,`connection_wifiSsid` = ?,`connection_quality` = ?,`sdcard_isCorrectlyFormatted` = ?,`sdcard_autoRecordingEnabled` = ?,`sdcard_privateModeEnabled` = ?,`sdcard_totalStorage` = ?,`sdcard_availableStorage` = ?,`sdcard_availableStoragePercent` = ?,`sdcard_state` = ?,`ongoingrecord_id` = ?,`ongoingrecord_startDate` = ?,`ongoingrecord_type` = ? WHERE `id` = ?"

    /**
     * Indexes 1 to 27 follow the SET list in order and index 28 belongs to WHERE. A new column
     * must be bound before that last index, and the index shifted up.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: CameraEntity) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.label)
        statement.bindString(3, entity.model)
        // true is stored as 1 and false as 0.
        val _tmp = if (entity.canConfigureConnection) 1L else 0L
        statement.bindLong(4, _tmp)
        val _tmpResolution = entity.resolution
        // A null resolution skips the converter and writes NULL.
        if (_tmpResolution == null) {
            statement.bindNull(5)
        } else {
            val _tmp_1 = this@CameraUpdateAdapter.dao.resolutionToString(_tmpResolution)
            statement.bindString(5, _tmp_1)
        }
        val _tmpIsAnimalModeEnabled = entity.isAnimalModeEnabled
        // These two flags can be stored as NULL, 0 or 1.
        if (_tmpIsAnimalModeEnabled == null) {
            statement.bindNull(6)
        } else {
            val _tmp_2 = if (_tmpIsAnimalModeEnabled) 1L else 0L
            statement.bindLong(6, _tmp_2)
        }
        val _tmpIsImageFlipped = entity.isImageFlipped
        if (_tmpIsImageFlipped == null) {
            statement.bindNull(7)
        } else {
            val _tmp_3 = if (_tmpIsImageFlipped) 1L else 0L
            statement.bindLong(7, _tmp_3)
        }
        val _tmp_4 = if (entity.hasIntercom) 1L else 0L
        statement.bindLong(8, _tmp_4)
        val _tmp_5 = if (entity.canChangeDefaultMonitoringPosition) 1L else 0L
        statement.bindLong(9, _tmp_5)
        val _tmp_6 = if (entity.canMoveCamera) 1L else 0L
        statement.bindLong(10, _tmp_6)
        val _tmp_7 = if (entity.canRecord) 1L else 0L
        statement.bindLong(11, _tmp_7)
        // The thumbnail is never null here. Only its uri may be NULL, and its two flags are always
        // written.
        val _tmpThumbnail = entity.thumbnail
        val _tmp_8 = _tmpThumbnail.uri
        if (_tmp_8 == null) {
            statement.bindNull(12)
        } else {
            statement.bindString(12, _tmp_8)
        }
        val _tmp_9 = if (_tmpThumbnail.isError) 1L else 0L
        statement.bindLong(13, _tmp_9)
        val _tmp_10 = if (_tmpThumbnail.isLoading) 1L else 0L
        statement.bindLong(14, _tmp_10)
        val _tmpConnection = entity.connection
        // Without a connection, columns 15 to 17 become NULL, which also clears whatever
        // connection the row held before. With one, the type is always written and the SSID and
        // quality may each be NULL.
        if (_tmpConnection != null) {
            val _tmp_11 = this@CameraUpdateAdapter.dao.connectionTypeToString(_tmpConnection.type)
            statement.bindString(15, _tmp_11)
            val _tmp_12 = _tmpConnection.wifiSsid
            if (_tmp_12 == null) {
                statement.bindNull(16)
            } else {
                statement.bindString(16, _tmp_12)
            }
            val _tmp_13 = _tmpConnection.quality
            if (_tmp_13 == null) {
                statement.bindNull(17)
            } else {
                statement.bindLong(17, _tmp_13.toLong())
            }
        } else {
            statement.bindNull(15)
            statement.bindNull(16)
            statement.bindNull(17)
        }
        val _tmpSdCard = entity.sdCard
        // With an SD card, only its state may be NULL. The sizes are bound as longs and the
        // percentage is widened to a double. Without a card, all seven columns from 18 to 24 are
        // cleared.
        if (_tmpSdCard != null) {
            val _tmp_14 = if (_tmpSdCard.isCorrectlyFormatted) 1L else 0L
            statement.bindLong(18, _tmp_14)
            val _tmp_15 = if (_tmpSdCard.autoRecordingEnabled) 1L else 0L
            statement.bindLong(19, _tmp_15)
            val _tmp_16 = if (_tmpSdCard.privateModeEnabled) 1L else 0L
            statement.bindLong(20, _tmp_16)
            statement.bindLong(21, _tmpSdCard.totalStorage)
            statement.bindLong(22, _tmpSdCard.availableStorage)
            statement.bindDouble(23, _tmpSdCard.availableStoragePercent.toDouble())
            val _tmpState = _tmpSdCard.state
            if (_tmpState == null) {
                statement.bindNull(24)
            } else {
                val _tmp_17 = this@CameraUpdateAdapter.dao.sdCardStateToString(_tmpState)
                statement.bindString(24, _tmp_17)
            }
        } else {
            statement.bindNull(18)
            statement.bindNull(19)
            statement.bindNull(20)
            statement.bindNull(21)
            statement.bindNull(22)
            statement.bindNull(23)
            statement.bindNull(24)
        }
        val _tmpOngoingRecord = entity.ongoingRecord
        // An ongoing recording writes its id, start date and converted type together. Without one,
        // columns 25 to 27 become NULL, removing any recording the row stored before.
        if (_tmpOngoingRecord != null) {
            statement.bindString(25, _tmpOngoingRecord.id)
            statement.bindLong(26, _tmpOngoingRecord.startDate)
            val _tmp_18 = this@CameraUpdateAdapter.dao.ongoingRecordTypeToString(_tmpOngoingRecord.type)
            statement.bindString(27, _tmp_18)
        } else {
            statement.bindNull(25)
            statement.bindNull(26)
            statement.bindNull(27)
        }
        // Binds the id used by the WHERE clause
        statement.bindString(28, entity.id)
    }
}
