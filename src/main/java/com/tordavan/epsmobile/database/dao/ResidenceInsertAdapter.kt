/*
 * Maps a ResidenceEntity onto one row of the residence table through a Room insertion adapter. It
 * binds eight columns in the order createQuery lists them.
 */
package com.tordavan.epsmobile.database.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import residence.ResidenceEntity

class ResidenceInsertAdapter(database: AppDatabase_Impl) : EntityInsertionAdapter<ResidenceEntity>(database) {
    /**
     * OR REPLACE deletes any existing row that would break a uniqueness constraint and then
     * inserts this one. Reinserting a residence therefore overwrites it instead of failing.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `residence` (`id`,`photosNumber`,`lastPhotoUploadTimestamp`,`lastGpsUploadTimestamp`,`canUploadPhotos`,`canUploadGpsCoordinates`,`hasOngoingAbsence`,`nbPlannedAbsences`) VALUES (?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: ResidenceEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.photosNumber.toLong())
        // Missing upload timestamps are stored as NULL.
        val _tmpLastPhotoUploadTimestamp = entity.lastPhotoUploadTimestamp
        if (_tmpLastPhotoUploadTimestamp == null) {
            statement.bindNull(3)
        } else {
            statement.bindLong(3, _tmpLastPhotoUploadTimestamp)
        }
        val _tmpLastGpsUploadTimestamp = entity.lastGpsUploadTimestamp
        if (_tmpLastGpsUploadTimestamp == null) {
            statement.bindNull(4)
        } else {
            statement.bindLong(4, _tmpLastGpsUploadTimestamp)
        }
        // Permission and absence flags are stored as 1 or 0.
        val _tmp = if (entity.canUploadPhotos) 1L else 0L
        statement.bindLong(5, _tmp)
        val _tmp_1 = if (entity.canUploadGpsCoordinates) 1L else 0L
        statement.bindLong(6, _tmp_1)
        val _tmp_2 = if (entity.hasOngoingAbsence) 1L else 0L
        statement.bindLong(7, _tmp_2)
        statement.bindLong(8, entity.nbPlannedAbsences.toLong())
    }
}
