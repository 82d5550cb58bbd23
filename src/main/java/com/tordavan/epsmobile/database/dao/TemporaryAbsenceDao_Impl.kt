/*
 * Implements TemporaryAbsenceDao over the temporary_absences table with Room's runtime helpers.
 * Reads either run once through CoroutinesRoom.execute or become Flows that re-run whenever that
 * table changes. Writes go through the reusable insertion adapter and the two shared delete
 * statements, each inside its own transaction. replaceAll groups deleteAll and insertAll in an
 * outer transaction so no reader sees the table half rebuilt.
 */
package com.tordavan.epsmobile.database.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.room.withTransaction
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.database.model.TemporaryAbsenceEntity
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

class TemporaryAbsenceDao_Impl(
    database: AppDatabase_Impl
) : TemporaryAbsenceDao {
    val database: RoomDatabase = database

    private val insertionAdapter: TemporaryAbsenceInsertAdapter = TemporaryAbsenceInsertAdapter(
        database,
        this
    )

    /**
     * Shared statements are compiled once and reused; each caller must pair acquire with release,
     * as deleteAll and deleteById do in finally blocks.
     */
    private val deleteAllStatement: TemporaryAbsenceDeleteAllStatement =
        TemporaryAbsenceDeleteAllStatement(
            database
        )

    private val deleteByIdStatement: TemporaryAbsenceDeleteByIdStatement =
        TemporaryAbsenceDeleteByIdStatement(
            database
        )

    /**
     * The Flow re-runs the query and emits a new list each time temporary_absences is invalidated
     * by a write.
     */
    override fun observeAll(): Flow<List<TemporaryAbsenceEntity>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM temporary_absences", 0)
        return CoroutinesRoom.createFlow(
            database,
            false,
            arrayOf<String>("temporary_absences"),
            TemporaryAbsenceQueryCallable(this, query)
        )
    }

    /**
     * Without the outer transaction a failure after deleteAll would leave the table empty; here
     * the delete is rolled back along with the insert.
     */
    override suspend fun replaceAll(list: List<TemporaryAbsenceEntity>) {
        database.withTransaction {
            replaceAllBlock(list)
        }
    }

    /**
     * Returns the row id from insertAndReturnId; the transaction is committed only if that call
     * does not throw.
     */
    override suspend fun insert(entity: TemporaryAbsenceEntity): Long {
        return CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                val id = insertionAdapter.insertAndReturnId(entity)
                database.setTransactionSuccessful()
                id
            } finally {
                database.endTransaction()
            }
        })
    }

    /**
     * The query is one-shot, so it is released in the finally block right after the cursor is
     * closed; an empty cursor makes moveToFirst false and the result false.
     */
    override suspend fun hasAbsences(): Boolean {
        val statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM temporary_absences", 0)
        val cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(database, false, cancellationSignal, Callable {
            val cursor = query(database, statement, false, null)
            try {
                cursor.moveToFirst() && cursor.getInt(0) != 0
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }

    /**
     * Counts rows with the given id, so any count above zero gives true; for example, id 7 with no
     * matching row gives a count of 0 and therefore false.
     */
    override suspend fun existsById(id: Long): Boolean {
        val statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM temporary_absences WHERE id=?", 1)
        statement.bindLong(1, id)
        val cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(database, false, cancellationSignal, Callable {
            val cursor = query(database, statement, false, null)
            try {
                cursor.moveToFirst() && cursor.getInt(0) != 0
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }

    override fun observeById(id: Long): Flow<TemporaryAbsenceEntity?> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM temporary_absences WHERE id=?", 1)
        query.bindLong(1, id)
        return CoroutinesRoom.createFlow(
            database,
            false,
            arrayOf<String>("temporary_absences"),
            FirstTemporaryAbsenceQuery(this, query)
        )
    }

    /**
     * The comparison is strict: with endDate 1000, a row ending at 1000 is left out and one ending
     * at 1001 is included.
     */
    override fun observeByMember(endDate: Long): Flow<List<TemporaryAbsenceEntity>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM temporary_absences WHERE endDate>?", 1)
        query.bindLong(1, endDate)
        return CoroutinesRoom.createFlow(
            database,
            false,
            arrayOf<String>("temporary_absences"),
            TemporaryAbsenceListQuery(this, query)
        )
    }

    /**
     * The shared delete statement is bound per call and released in the outer finally, so it
     * returns to the pool even when the delete or the transaction throws.
     */
    override suspend fun deleteById(id: Long) {
        CoroutinesRoom.execute(database, true, Callable {
            val statement = deleteByIdStatement.acquire()
            statement.bindLong(1, id)
            try {
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                deleteByIdStatement.release(statement)
            }
            Unit
        })
    }

    override suspend fun getAll(): List<TemporaryAbsenceEntity> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM temporary_absences", 0)
        val cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(
            database,
            false,
            cancellationSignal,
            TemporaryAbsenceListWithReleaseQuery(this, query)
        )
    }

    /**
     * Unlike the other writes, this runs blocking on the calling thread rather than through
     * CoroutinesRoom.execute, within its own begin and end transaction.
     */
    override fun deleteAll() {
        database.assertNotSuspendingTransaction()
        val statement = deleteAllStatement.acquire()
        try {
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteAllStatement.release(statement)
        }
    }

    /**
     * All entities are inserted in one transaction, so an exception on any of them commits none of
     * the list.
     */
    override suspend fun insertAll(list: List<TemporaryAbsenceEntity>) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                insertionAdapter.insert(list)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
            Unit
        })
    }

    /**
     * Maps stored text back to the enum by exact, case-sensitive name; any other value, such as
     * "ongoing", throws IllegalArgumentException.
     */
    fun toType(value: String): TemporaryAbsenceEntity.Type = when (value) {
        "ONGOING" -> TemporaryAbsenceEntity.Type.ONGOING
        "PAST" -> TemporaryAbsenceEntity.Type.PAST
        "FUTURE" -> TemporaryAbsenceEntity.Type.FUTURE
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }
}
