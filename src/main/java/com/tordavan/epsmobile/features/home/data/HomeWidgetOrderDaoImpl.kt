/*
 * Keeps the order of the home-screen service tiles in the home_widget_order table, implementing
 * TileOrderLocalDataSource against Room by hand. A save hands the whole list to
 * ServiceOrderInsertionAdapter inside one transaction, so the list is stored entirely or not at
 * all. A read returns the rows sorted by position, each mapped to a ServiceOrder. Both paths run
 * through CoroutinesRoom.execute, so callers can suspend instead of blocking.
 */
package com.tordavan.epsmobile.features.home.data

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.home.data.model.ServiceOrder
import java.util.concurrent.Callable

class HomeWidgetOrderDaoImpl(
    database: AppDatabase_Impl,
) : TileOrderLocalDataSource {
    private val database: RoomDatabase = database
    private val insertAdapter = ServiceOrderInsertionAdapter(database)

    override suspend fun saveServiceOrders(services: List<ServiceOrder>) {
        // Passing true runs the callable on Room's transaction executor. If insert throws,
        // setTransactionSuccessful is skipped and endTransaction in the finally block rolls back
        // every row from this call.
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                insertAdapter.insert(services)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    override suspend fun getServiceOrders(): List<ServiceOrder> {
        val sql = "SELECT * FROM home_widget_order ORDER BY position ASC"
        val statement = RoomSQLiteQuery.acquire(sql, 0)
        val cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(database, false, cancellationSignal, Callable {
            val cursor = query(database, statement, false, null)
            try {
                val serviceNameColumn = getColumnIndexOrThrow(cursor, "serviceName")
                val positionColumn = getColumnIndexOrThrow(cursor, "position")
                val result = ArrayList<ServiceOrder>(cursor.count)
                while (cursor.moveToNext()) {
                    result.add(
                        ServiceOrder(
                            cursor.getString(serviceNameColumn),
                            cursor.getInt(positionColumn),
                        ),
                    )
                }
                result
            } finally {
                // Closing the cursor and releasing the pooled statement in finally keeps both from
                // leaking, even when a column lookup throws.
                cursor.close()
                statement.release()
            }
        })
    }
}
