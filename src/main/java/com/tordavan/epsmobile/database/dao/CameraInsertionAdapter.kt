/*
 * Flattens a CameraEntity into the 27 positional parameters of an INSERT OR REPLACE on the cameras
 * table, for EntityInsertionAdapter to run once per entity. The nested thumbnail, connection, SD
 * card and ongoing-record objects become columns with a matching prefix. Resolution, connection
 * type, SD card state and record type are turned into strings through the converters object passed
 * in. When a nullable nested object is absent, every column of its group is bound to NULL.
 */
package com.tordavan.epsmobile.database.dao

import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.database.model.CameraEntity
import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement

class CameraInsertionAdapter(db: AppDatabase_Impl, val converters: CameraDao_Impl) : EntityInsertionAdapter<CameraEntity>(db) {
    /**
     * The column order fixes the parameter positions 1 to 27 that bind uses, so columns, question
     * marks and bind indexes must change together. A row conflicting on a key or unique constraint
     * is replaced rather than failing the insert.
     */
    override fun createQuery() =
        "INSERT OR REPLACE INTO `cameras` (" +
                "`id`," +
                "`label`," +
                "`model`," +
                "`canConfigureConnection`," +
                "`resolution`," +
                "`isAnimalModeEnabled`," +
                "`isImageFlipped`," +
                "`hasIntercom`," +
                "`canChangeDefaultMonitoringPosition`," +
                "`canMoveCamera`," +
                "`canRecord`," +
                "`thumbnail_uri`," +
                "`thumbnail_isError`," +
                "`thumbnail_isLoading`," +
                "`connection_type`," +
                "`connection_wifiSsid`," +
                "`connection_quality`," +
                "`sdcard_isCorrectlyFormatted`," +
                "`sdcard_autoRecordingEnabled`," +
                "`sdcard_privateModeEnabled`," +
                "`sdcard_totalStorage`," +
                "`sdcard_availableStorage`," +
                "`sdcard_availableStoragePercent`," +
                "`sdcard_state`," +
                "`ongoingrecord_id`," +
                "`ongoingrecord_startDate`," +
                "`ongoingrecord_type`" +
                ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Indexes are 1-based and follow the column list; for example, id is 1, resolution is 5 and
     * ongoingrecord_type is 27.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: CameraEntity) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.label)
        statement.bindString(3, entity.model)

        // Non-null Booleans are stored as 1 or 0.
        statement.bindLong(4, if (entity.canConfigureConnection) 1L else 0L)

        val resolution = entity.resolution
        if (resolution != null)
            statement.bindString(5, converters.resolutionToString(resolution))
        else
            statement.bindNull(5)

        // Nullable Booleans keep three states: null binds NULL, false binds 0 and true binds 1.
        val animal = entity.isAnimalModeEnabled
        if (animal != null)
            statement.bindLong(6, (if (animal) 1L else 0L))
        else
            statement.bindNull(6)

        val flipped = entity.isImageFlipped
        if (flipped != null)
            statement.bindLong(7, (if (flipped) 1L else 0L))
        else
            statement.bindNull(7)

        statement.bindLong(8, (if (entity.hasIntercom) 1L else 0L))
        statement.bindLong(9, (if (entity.canChangeDefaultMonitoringPosition) 1L else 0L))
        statement.bindLong(10, (if (entity.canMoveCamera) 1L else 0L))
		statement.bindLong(11, (if (entity.canRecord) 1L else 0L))

        // The thumbnail is always present, so columns 12 to 14 are always bound; only its uri may
        // be NULL.
        entity.thumbnail.let { thumb ->
            thumb.uri?.let { statement.bindString(12, it) } ?: statement.bindNull(12)
            statement.bindLong(13, (if (thumb.isError) 1L else 0L))
            statement.bindLong(14, (if (thumb.isLoading) 1L else 0L))
        }

        // With no connection, type, SSID and quality are all NULL; with a connection, only its
        // SSID and quality may still be NULL.
        val conn = entity.connection
        if (conn != null) {
            statement.bindString(15, converters.connectionTypeToString(conn.type))
            conn.wifiSsid?.let { statement.bindString(16, it) } ?: statement.bindNull(16)
            conn.quality?.let { statement.bindLong(17, it.toLong()) } ?: statement.bindNull(17)
        } else {
            statement.bindNull(15)
            statement.bindNull(16)
            statement.bindNull(17)
        }

        val sdCard = entity.sdCard

        if (sdCard != null) {
            statement.bindLong(18, (if (sdCard.isCorrectlyFormatted) 1L else 0L))
            statement.bindLong(19, (if (sdCard.autoRecordingEnabled) 1L else 0L))
            statement.bindLong(20, (if (sdCard.privateModeEnabled) 1L else 0L))
            statement.bindLong(21, sdCard.totalStorage)
            statement.bindLong(22, sdCard.availableStorage)
            // The Float percentage is widened to Double because the statement binds real values
            // only as doubles.
            statement.bindDouble(23, sdCard.availableStoragePercent.toDouble())
            sdCard.state?.let { statement.bindString(24, converters.sdCardStateToString(it)) }
                ?: statement.bindNull(24)
        } else {
            statement.bindNull(18)
            statement.bindNull(19)
            statement.bindNull(20)
            statement.bindNull(21)
            statement.bindNull(22)
            statement.bindNull(23)
            statement.bindNull(24)
        }

        // An ongoing record binds all three of its columns or none of them.
        val ongoingRecord = entity.ongoingRecord
        if (ongoingRecord != null) {
            statement.bindString(25, ongoingRecord.id)
            statement.bindLong(26, ongoingRecord.startDate)
            statement.bindString(27, converters.ongoingRecordTypeToString(ongoingRecord.type))
        } else {
            statement.bindNull(25)
            statement.bindNull(26)
            statement.bindNull(27)
        }
    }

}
