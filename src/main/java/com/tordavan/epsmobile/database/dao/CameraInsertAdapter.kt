/*
 * Turns a CameraEntity into one row of the cameras table. Room's insertion adapter compiles the
 * statement from createQuery and reuses it, and bind fills its 27 placeholders from the entity and
 * its three nested objects. Resolution, connection type, SD-card state and recording type become
 * strings through converter methods on the given CameraDao_Impl. Booleans become 1 or 0, and each
 * absent nested object becomes a run of NULL columns.
 */
package com.tordavan.epsmobile.database.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.database.model.CameraEntity

/**
 * The dao is kept only for its string converters. The database goes to Room, which owns the
 * compiled statement.
 */
class CameraInsertAdapter(
    database: AppDatabase_Impl,
    val dao: CameraDao_Impl
) : EntityInsertionAdapter<CameraEntity>(database) {
    /**
     * OR ABORT makes a constraint violation stop this statement and undo its changes rather than
     * replace the existing row. This column order fixes every bind index below, so a new column
     * needs both lists changed together.
     */
    override fun createQuery(): String =
        "INSERT OR ABORT INTO `cameras` (`id`,`label`,`model`,`canConfigureConnection`,`resolution`,`isAnimalModeEnabled`,`isImageFlipped`,`hasIntercom`,`canChangeDefaultMonitoringPosition`,`canMoveCamera`,`canRecord`,`thumbnail_uri`,`thumbnail_isError`,`thumbnail_isLoading`,`connection_type`,`connection_wifiSsid`,`connection_quality`,`sdcard_isCorrectlyFormatted`,`sdcard_autoRecordingEnabled`,`sdcard_privateModeEnabled`,`sdcard_totalStorage`,`sdcard_availableStorage`,`sdcard_availableStoragePercent`,`sdcard_state`,`ongoingrecord_id`,`ongoingrecord_startDate`,`ongoingrecord_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Binds indexes 1 to 27 in column order. SQLite parameter indexes start at 1.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: CameraEntity) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.label)
        statement.bindString(3, entity.model)
        // Booleans are stored as integers: true is 1 and false is 0.
        val _tmp = if (entity.canConfigureConnection) 1L else 0L
        statement.bindLong(4, _tmp)
        val _tmpResolution = entity.resolution
        // A missing resolution is written as NULL instead of being passed to the converter.
        if (_tmpResolution == null) {
            statement.bindNull(5)
        } else {
            val _tmp_1 = this@CameraInsertAdapter.dao.resolutionToString(_tmpResolution)
            statement.bindString(5, _tmp_1)
        }
        val _tmpIsAnimalModeEnabled = entity.isAnimalModeEnabled
        // Nullable flags keep three states: NULL, 0 or 1.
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
        // The thumbnail itself is always present, so only its uri can be NULL.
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
        // With no connection, columns 15 to 17 are all NULL. With one, the converted type is
        // always written while SSID and quality may still be NULL. For example, quality 3 with no
        // SSID binds the type string, then NULL, then 3.
        if (_tmpConnection != null) {
            val _tmp_11 = this@CameraInsertAdapter.dao.connectionTypeToString(_tmpConnection.type)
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
        // With an SD card present, only its state may be NULL. A card with unknown state therefore
        // still fills columns 18 to 23, unlike a missing card. The percentage is widened to a
        // double.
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
                val _tmp_17 = this@CameraInsertAdapter.dao.sdCardStateToString(_tmpState)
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
        // Ongoing-recording columns are set all together or are all NULL.
        if (_tmpOngoingRecord != null) {
            statement.bindString(25, _tmpOngoingRecord.id)
            statement.bindLong(26, _tmpOngoingRecord.startDate)
            val _tmp_18 = this@CameraInsertAdapter.dao.ongoingRecordTypeToString(_tmpOngoingRecord.type)
            statement.bindString(27, _tmp_18)
        } else {
            statement.bindNull(25)
            statement.bindNull(26)
            statement.bindNull(27)
        }
    }
}
