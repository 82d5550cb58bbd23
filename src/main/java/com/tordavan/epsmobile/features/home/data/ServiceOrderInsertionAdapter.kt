/*
 * Room insertion adapter that writes ServiceOrder rows to home_widget_order. With INSERT OR
 * REPLACE, a row that conflicts with an existing key replaces it instead of failing.
 */
package com.tordavan.epsmobile.features.home.data

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.home.data.model.ServiceOrder

class ServiceOrderInsertionAdapter(
    appDatabase: AppDatabase_Impl
) : EntityInsertionAdapter<ServiceOrder>(appDatabase) {
    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `home_widget_order` (`serviceName`,`position`) VALUES (?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: ServiceOrder) {
        statement.run {
            // Bind indices start at 1 and follow the column order in the query.
            bindString(1, entity.serviceName)
            bindLong(2, entity.position.toLong())
        }
    }

}
