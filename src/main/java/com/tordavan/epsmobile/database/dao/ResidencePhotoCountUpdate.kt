/*
 * Reusable statement that adds one to photosNumber on every residence row and stores the bound
 * upload timestamp.
 */
package com.tordavan.epsmobile.database.dao

import androidx.room.SharedSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl

class ResidencePhotoCountUpdate(database: AppDatabase_Impl) : SharedSQLiteStatement(database) {
    override fun createQuery(): String =
        "UPDATE residence SET photosNumber = photosNumber + 1, lastPhotoUploadTimestamp=?"
}
