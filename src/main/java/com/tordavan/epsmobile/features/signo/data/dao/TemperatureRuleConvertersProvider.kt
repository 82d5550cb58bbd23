/*
 * Acts as a zero-argument lazy initializer that reads the ContactJsonConverters from the Room
 * database, with checkNotNull turning a missing converter into IllegalStateException.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.RoomDatabase
import com.tordavan.epsmobile.data.AppDatabase_Impl
import converters.ContactJsonConverters
import kotlin.jvm.internal.Lambda

internal class TemperatureRuleConvertersProvider(database: AppDatabase_Impl) : Lambda<ContactJsonConverters>(0), Function0<ContactJsonConverters> {
    private val db: RoomDatabase = database

    public override operator fun invoke(): ContactJsonConverters = checkNotNull(db.getTypeConverter(ContactJsonConverters::class.java))
}
