/*
 * Serves as the lazy initializer of ShutterLinkRuleDao_Impl's converters, returning the database's
 * registered ContactJsonConverters or throwing IllegalStateException via checkNotNull.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.RoomDatabase
import com.tordavan.epsmobile.data.AppDatabase_Impl
import converters.ContactJsonConverters
import kotlin.jvm.internal.Lambda

internal class ShutterLinkRuleConvertersProvider(database: AppDatabase_Impl) : Lambda<ContactJsonConverters>(0), Function0<ContactJsonConverters> {
    private val db: RoomDatabase = database

    public override operator fun invoke(): ContactJsonConverters = checkNotNull(db.getTypeConverter(ContactJsonConverters::class.java))
}
