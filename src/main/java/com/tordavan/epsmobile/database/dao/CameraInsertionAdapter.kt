package com.tordavan.epsmobile.database.dao

import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.database.model.CameraEntity

/**
 * converters is the camera DAO itself, used to turn resolution, connection type, SD card state and
 * record type into text.
 */
class CameraInsertionAdapter(db: AppDatabase_Impl, val converters: CameraDao_Impl) : androidx.room.f_2<CameraEntity>(db) {
    /**
     * INSERT OR REPLACE means a row that conflicts with an existing unique key replaces the stored
     * one instead of failing. The 27 placeholders must match the 27 listed columns.
     */
    override fun c() =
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
     * Indexes follow the column order in c(): 1 is id and 27 is ongoingrecord_type. Adding a
     * column means changing the column list, the placeholder count and every index that follows
     * it.
     */
    override fun e(statement: i3.f_2, entity: CameraEntity) {
        statement.p(1, entity.id)
        statement.p(2, entity.label)
        statement.p(3, entity.model)

        // Booleans are stored as 1 or 0.
        statement.B(if (entity.canConfigureConnection) 1L else 0L, 4)

        val resolution = entity.resolution
        if (resolution != null)
            statement.p(5, converters.resolutionToString(resolution))
        else
            statement.j0(5)

        val animal = entity.isAnimalModeEnabled
        if (animal != null)
            statement.B((if (animal) 1L else 0L), 6)
        else
            statement.j0(6)

        val flipped = entity.isImageFlipped
        if (flipped != null)
            statement.B((if (flipped) 1L else 0L), 7)
        else
            statement.j0(7)

        statement.B((if (entity.hasIntercom) 1L else 0L), 8)
        statement.B((if (entity.canChangeDefaultMonitoringPosition) 1L else 0L), 9)
        statement.B((if (entity.canMoveCamera) 1L else 0L), 10)
		statement.B((if (entity.canRecord) 1L else 0L), 11)

        // thumbnail itself is non-null and always fills indexes 12 to 14; only its uri is
        // optional.
        entity.thumbnail.let { thumb ->
            thumb.uri?.let { statement.p(12, it) } ?: statement.j0(12)
            statement.B((if (thumb.isError) 1L else 0L), 13)
            statement.B((if (thumb.isLoading) 1L else 0L), 14)
        }

        val conn = entity.connection
        // The three connection columns, 15 to 17, are filled from conn together or all take the
        // absent branch.
        if (conn != null) {
            statement.p(15, converters.connectionTypeToString(conn.type))
            conn.wifiSsid?.let { statement.p(16, it) } ?: statement.j0(16)
            // quality is widened to Long for binding.
            conn.quality?.let { statement.B(it.toLong(), 17) } ?: statement.j0(17)
        } else {
            statement.j0(15)
            statement.j0(16)
            statement.j0(17)
        }

        val sdCard = entity.sdCard

        if (sdCard != null) {
            statement.B((if (sdCard.isCorrectlyFormatted) 1L else 0L), 18)
            statement.B((if (sdCard.autoRecordingEnabled) 1L else 0L), 19)
            statement.B((if (sdCard.privateModeEnabled) 1L else 0L), 20)
            statement.B(sdCard.totalStorage, 21)
            statement.B(sdCard.availableStorage, 22)
            // The percentage is bound as a double, so 42.5f is stored as 42.5.
            statement.f0(sdCard.availableStoragePercent.toDouble(), 23)
            sdCard.state?.let { statement.p(24, converters.sdCardStateToString(it)) }
                ?: statement.j0(24)
        } else {
            androidx.activity.b_2.z(statement,18,19,20,21)
            statement.j0(22)
            statement.j0(23)
            statement.j0(24)
        }

        val ongoingRecord = entity.ongoingRecord
        // The ongoing record fills 25 to 27 as a group, or none of them.
        if (ongoingRecord != null) {
            statement.p(25, ongoingRecord.id)
            statement.B(ongoingRecord.startDate, 26)
            statement.p(27, converters.ongoingRecordTypeToString(ongoingRecord.type))
        } else {
            statement.j0(25)
            statement.j0(26)
            statement.j0(27)
        }
    }

}
