/*
 * Room DAO for the signo_ip_link_rules table, pairing suspend writes with Flow-based reads. Writes
 * go through CoroutinesRoom.execute, which runs them off the caller's thread, and wrap the insert
 * adapter or the shared delete statement in database transactions. replaceAll nests deleteAllRules
 * inside its own transaction so the wipe and the re-insert commit together. Reads build a
 * RoomSQLiteQuery and hand a Callable to CoroutinesRoom.createFlow, which re-runs it whenever the
 * table is invalidated. Row mapping uses the converters for the three contact-list columns and
 * stringToType for the type column, and IpLinkRuleQueryCallable reads __db, converters and
 * stringToType from this instance.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import converters.ContactJsonConverters
import com.tordavan.epsmobile.features.signo.data.model.entities.IpLinkRule
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule.Type
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

class IpLinkRuleDaoImpl(
    __db: AppDatabase_Impl
) : IpLinkRuleDao {
    /**
     * Database that every statement and transaction here runs against; the query callable also
     * reads it directly.
     */
    val __db: RoomDatabase

    /**
     * Adapter that receives this DAO at construction; both the single-rule insert and the list
     * inserts go through it.
     */
    val __insertAdapterOfIpLinkRule: IpLinkRuleInsertAdapter

    val __deleteAdapterOfIpLinkRule: IpLinkRuleUpdateAdapter

    /**
     * Shared prepared DELETE statement; deleteAllRules acquires it and hands it back in a finally
     * block.
     */
    val __preparedStmtOfDeleteAllRules: DeleteAllIpLinkRulesStatement

    /**
     * Resolved from the database on first use rather than at construction; checkNotNull throws
     * IllegalStateException if no ContactJsonConverters instance is registered with the database.
     */
    val __converters: Lazy<ContactJsonConverters> =
        lazy { checkNotNull(__db.getTypeConverter(ContactJsonConverters::class.java)) }

    val converters: ContactJsonConverters
        get() = __converters.value

    /**
     * Stores a Type as its exact constant name. This when has no else, so adding a Type constant
     * stops compilation here until a branch is added. stringToType would instead fail at runtime,
     * so the two must be kept in step.
     */
    public fun typeToString(`value`: Type): String = when (value) {
                Type.IN_OUT -> "IN_OUT"
                Type.TEMPERATURE -> "TEMPERATURE"
                Type.WATER -> "WATER"
                Type.IP_LINK -> "IP_LINK"
                Type.SHUTTER_LINK -> "SHUTTER_LINK"
                Type.TECHNICAL_DEFECT -> "TECHNICAL_DEFECT"
                Type.SECURITY_ALERT -> "SECURITY_ALERT"
            }

    /**
     * Inverse of typeToString and case-sensitive: "IP_LINK" maps to Type.IP_LINK, but "ip_link" or
     * any unknown text throws IllegalArgumentException, which aborts the whole read that hit that
     * row.
     */
    public fun stringToType(`value`: String): Type = when (value) {
                "IN_OUT" -> Type.IN_OUT
                "TEMPERATURE" -> Type.TEMPERATURE
                "WATER" -> Type.WATER
                "IP_LINK" -> Type.IP_LINK
                "SHUTTER_LINK" -> Type.SHUTTER_LINK
                "TECHNICAL_DEFECT" -> Type.TECHNICAL_DEFECT
                "SECURITY_ALERT" -> Type.SECURITY_ALERT
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
            }

    init {
        this.__db = __db
        this.__insertAdapterOfIpLinkRule = IpLinkRuleInsertAdapter(__db, this)
        this.__deleteAdapterOfIpLinkRule = IpLinkRuleUpdateAdapter(__db, this)
        this.__preparedStmtOfDeleteAllRules = DeleteAllIpLinkRulesStatement(__db)
    }

    /**
     * The true flag marks this as a transactional write. The insert commits only if the adapter
     * returns without throwing; otherwise endTransaction rolls it back.
     */
    public override suspend fun insert(rule: IpLinkRule): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        override fun call() {
            __db.beginTransaction()
            try {
                __insertAdapterOfIpLinkRule.insert(rule)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    })

    /**
     * Swaps the table contents atomically. deleteAllRules opens a nested transaction that joins
     * this outer one, so its commit is only provisional. If inserting the list throws,
     * setTransactionSuccessful is skipped and the delete is rolled back as well, leaving the old
     * rules in place. With an empty list the table simply ends up empty.
     */
    public override suspend fun replaceAll(rules: List<IpLinkRule>) {
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call() {
                __db.beginTransaction()
                try {
                    deleteAllRules()
                    __insertAdapterOfIpLinkRule.insert(rules)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    /**
     * Runs the blocking deleteAllRules on Room's executor; the transaction it needs is opened
     * inside deleteAllRules itself.
     */
    public override suspend fun deleteAll() = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        override fun call() {
            deleteAllRules()
        }
    })

    /**
     * Delegates to insertRules, so all rows land in a single transaction.
     */
    public override suspend fun insertAll(rules: List<IpLinkRule>) = insertRules(rules)

    /**
     * Emits the full table now and again each time a write invalidates signo_ip_link_rules. The
     * query takes no bind arguments, hence the 0. IpLinkRuleQueryCallable releases the statement
     * once it is collected.
     */
    public override fun observeAll(): Flow<List<IpLinkRule>> {
        val _sql: String = "SELECT * FROM signo_ip_link_rules"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return CoroutinesRoom.createFlow(__db, false, arrayOf("signo_ip_link_rules"), IpLinkRuleQueryCallable(this, _statement))
    }

    public override fun observeById(id: Long): Flow<IpLinkRule?> {
        val _sql: String = "SELECT * from signo_ip_link_rules where id=?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        // SQLite bind indices start at 1, so the single placeholder is index 1.
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, id)
        // Emits null rather than failing when no row has the id. It re-queries on every change to
        // the table, so deleting the rule turns the stream back to null.
        return CoroutinesRoom.createFlow(__db, false, arrayOf("signo_ip_link_rules"), object : Callable<IpLinkRule?> {
            override fun call(): IpLinkRule? {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "isActive")
                    val _cursorIndexOfPhoneNumbers: Int = getColumnIndexOrThrow(_cursor, "phoneNumbers")
                    val _cursorIndexOfEmails: Int = getColumnIndexOrThrow(_cursor, "emails")
                    val _cursorIndexOfSmartphones: Int = getColumnIndexOrThrow(_cursor, "smartphones")
                    val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
                    val _result: IpLinkRule?
                    if (_cursor.moveToFirst()) {
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        val _tmpIsActive: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(_cursorIndexOfIsActive)
                        // Booleans are stored as integers: 0 reads as false and any other value as
                        // true.
                        _tmpIsActive = _tmp != 0
                        val _tmp_1: String?
                        if (_cursor.isNull(_cursorIndexOfPhoneNumbers)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfPhoneNumbers)
                        }
                        val _tmpPhoneNumbers = _tmp_1?.let { converters.phoneNumbersFromString(it) }
                        val _tmp_2: String?
                        if (_cursor.isNull(_cursorIndexOfEmails)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfEmails)
                        }
                        val _tmpEmails = _tmp_2?.let { converters.emailsFromString(it) }
                        val _tmp_3: String?
                        if (_cursor.isNull(_cursorIndexOfSmartphones)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfSmartphones)
                        }
                        val _tmpSmartphones = _tmp_3?.let { converters.smartphonesFromString(it) }
                        val _tmpType: Type
                        val _tmp_4: String
                        // The type column is read without a null check and parsed by stringToType,
                        // so unknown text throws.
                        _tmp_4 = _cursor.getString(_cursorIndexOfType)
                        _tmpType = stringToType(_tmp_4)
                        _result = IpLinkRule(_tmpId,_tmpIsActive,_tmpPhoneNumbers,_tmpEmails,_tmpSmartphones,_tmpType)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // Returns the pooled statement once the callable is garbage-collected, since the flow
            // may re-run the query many times.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    public fun deleteAllRules() {
        // Room guard against running this blocking statement from inside a suspending transaction.
        __db.assertNotSuspendingTransaction()
        // The statement is borrowed from the shared holder; the outer finally returns it even when
        // the delete or the transaction fails.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAllRules.acquire()
        try {
            // Inside replaceAll's transaction this nests, so nothing is committed until the outer
            // transaction ends.
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfDeleteAllRules.release(_stmt)
        }
    }

    /**
     * Inserts the whole list in one transaction: a failure on any rule rolls back the ones already
     * written, and an empty list commits nothing.
     */
    public suspend fun insertRules(rules: List<IpLinkRule>): Unit = CoroutinesRoom.execute(__db, true,
            object : Callable<Unit> {
                override fun call() {
                    __db.beginTransaction()
                    try {
                        __insertAdapterOfIpLinkRule.insert(rules)
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                }
            })
}
