/*
 * Supplies the ContactJsonConverters registered on the Room database as a no-argument function for
 * lazy; checkNotNull throws IllegalStateException when none is registered.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.RoomDatabase
import com.tordavan.epsmobile.data.AppDatabase_Impl
import converters.ContactJsonConverters
import kotlin.jvm.internal.Lambda

internal class InOutRuleConvertersProvider(database: AppDatabase_Impl) : Lambda<ContactJsonConverters>(0), Function0<ContactJsonConverters> {
    private val db: RoomDatabase = database

    public override operator fun invoke(): ContactJsonConverters = checkNotNull(db.getTypeConverter(ContactJsonConverters::class.java))
}
