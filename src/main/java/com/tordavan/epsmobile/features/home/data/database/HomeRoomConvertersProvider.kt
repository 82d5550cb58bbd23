/*
 * Hands out, as a function value, the HomeConverters instance registered with the database, and
 * throws IllegalStateException when none is registered.
 */
package com.tordavan.epsmobile.features.home.data.database

import androidx.room.RoomDatabase
import com.tordavan.epsmobile.data.AppDatabase_Impl
import converters.HomeConverters

class HomeRoomConvertersProvider(
    db: AppDatabase_Impl,
) : () -> HomeConverters {
    private val db: RoomDatabase = db

    override fun invoke(): HomeConverters {
        return checkNotNull(db.getTypeConverter(HomeConverters::class.java))
    }
}
