/*
 * Implements TechnicalDefectRuleDao over the technical_defect_rules table. The constructor builds
 * an INSERT OR REPLACE adapter, an UPDATE OR ABORT adapter keyed by id and a shared delete-all
 * statement, all tied to the same database. observeAll and observeById return Room flows that
 * re-run TechnicalDefectRuleListQuery or TechnicalDefectRuleQuery whenever the table changes, and
 * those queries read this object's database and converters. Contact lists pass through a lazily
 * created ContactJsonConverters, and rule types are stored as their enum names through
 * typeToString and stringToType. insertAll clears the table before inserting the given list.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.database.model.EmailEntity
import com.tordavan.epsmobile.database.model.PhoneNumberEntity
import com.tordavan.epsmobile.database.model.SmartphoneEntity
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule
import com.tordavan.epsmobile.features.signo.data.model.entities.TechnicalDefectRule
import converters.ContactJsonConverters
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
public class TechnicalDefectRuleDaoImpl(
  `__db`: AppDatabase_Impl,
) : TechnicalDefectRuleDao {
  /**
   * Public so that the query callables in this package run their statements against this same
   * database.
   */
  val `__db`: RoomDatabase

  private val `__insertionAdapterOfTechnicalDefectRule`: EntityInsertionAdapter<TechnicalDefectRule>

  private val `__updateAdapterOfTechnicalDefectRule`: EntityDeletionOrUpdateAdapter<TechnicalDefectRule>

  /**
   * Compiled once and reused: deleteAll acquires it for each call and releases it when done.
   */
  private val `__preparedStmtOfDeleteAll`: SharedSQLiteStatement

  /**
   * Created on the first read of value rather than in the constructor. The adapters and both query
   * classes then share that one instance.
   */
  val converters: Lazy<ContactJsonConverters> = lazy {
    TechnicalDefectRuleConvertersProvider(__db).invoke()
  }
  init {
    this.__db = `__db`
    this.__insertionAdapterOfTechnicalDefectRule = object :
        EntityInsertionAdapter<TechnicalDefectRule>(`__db`) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `technical_defect_rules` (`id`,`isActive`,`phoneNumbers`,`emails`,`smartphones`,`type`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: TechnicalDefectRule) {
        statement.bindLong(1, entity.id)
        val _tmp: Int = if (entity.isActive) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmpPhoneNumbers: List<PhoneNumberEntity>? = entity.phoneNumbers
        // A null list is bound as SQL NULL rather than passed to the converter. This is what lets
        // the readers turn a NULL column back into a null list.
        val _tmp_1: String? = if (_tmpPhoneNumbers == null) null else converters.value.phoneNumbersToString(_tmpPhoneNumbers)
        if (_tmp_1 == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmp_1)
        }
        val _tmpEmails: List<EmailEntity>? = entity.emails
        val _tmp_2: String? = if (_tmpEmails == null) null else converters.value.emailsToString(_tmpEmails)
        if (_tmp_2 == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmp_2)
        }
        val _tmpSmartphones: List<SmartphoneEntity>? = entity.smartphones
        val _tmp_3: String? = if (_tmpSmartphones == null) null else converters.value.smartphonesToString(_tmpSmartphones)
        if (_tmp_3 == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmp_3)
        }
        // type is non-null and is always stored as its enum name, for example TECHNICAL_DEFECT.
        val _tmp_4: String = typeToString(entity.type)
        statement.bindString(6, _tmp_4)
      }
    }
    // Uses the same bindings as the insertion adapter for indexes 1 to 6 and adds index 7 for the
    // WHERE clause.
    this.__updateAdapterOfTechnicalDefectRule = object :
        EntityDeletionOrUpdateAdapter<TechnicalDefectRule>(`__db`) {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `technical_defect_rules` SET `id` = ?,`isActive` = ?,`phoneNumbers` = ?,`emails` = ?,`smartphones` = ?,`type` = ? WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: TechnicalDefectRule) {
        statement.bindLong(1, entity.id)
        val _tmp: Int = if (entity.isActive) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmpPhoneNumbers: List<PhoneNumberEntity>? = entity.phoneNumbers
        val _tmp_1: String? = if (_tmpPhoneNumbers == null) null else converters.value.phoneNumbersToString(_tmpPhoneNumbers)
        if (_tmp_1 == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmp_1)
        }
        val _tmpEmails: List<EmailEntity>? = entity.emails
        val _tmp_2: String? = if (_tmpEmails == null) null else converters.value.emailsToString(_tmpEmails)
        if (_tmp_2 == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmp_2)
        }
        val _tmpSmartphones: List<SmartphoneEntity>? = entity.smartphones
        val _tmp_3: String? = if (_tmpSmartphones == null) null else converters.value.smartphonesToString(_tmpSmartphones)
        if (_tmp_3 == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmp_3)
        }
        val _tmp_4: String = typeToString(entity.type)
        statement.bindString(6, _tmp_4)
        // The id is bound again for WHERE, and index 1 wrote the same value, so the key stays the
        // same.
        statement.bindLong(7, entity.id)
      }
    }
    this.__preparedStmtOfDeleteAll = DeleteTechnicalDefectRulesStatement(`__db`)
  }

  /**
   * Replaces the whole table rather than merging into it. For example, stored ids 1, 2 and 3 and a
   * list with ids 2 and 4 leave only rows 2 and 4, with row 2 taking the new values.
   */
  public override suspend fun insertAll(list: List<TechnicalDefectRule>): Unit = __db.withTransaction {
    deleteAll()
    insertAll2(list)
  }

  public override fun observeAll(): Flow<List<TechnicalDefectRule>> {
    val _sql: String = "SELECT * FROM technical_defect_rules"
    // The 0 is the count of bind arguments. The query is taken from Room's pool, and
    // TechnicalDefectRuleListQuery releases it in its finalize.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // false means the read is not wrapped in a transaction. The flow runs the callable again each
    // time technical_defect_rules is invalidated.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("technical_defect_rules"),
        TechnicalDefectRuleListQuery(this, _statement))
  }

  public override fun observeById(id: Long): Flow<TechnicalDefectRule?> {
    val _sql: String = "SELECT * from technical_defect_rules where id=?"
    // One bind argument: the id fills the single placeholder at index 1. The flow emits null while
    // no row has that id.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("technical_defect_rules"),
        TechnicalDefectRuleQuery(this, _statement))
  }

  /**
   * Uses the insertion adapter, so a row with the same id is replaced and a new id is inserted.
   */
  public override suspend fun insert(rule: TechnicalDefectRule): Unit {
    // Runs on Room's transaction executor. setTransactionSuccessful is reached only if insert
    // returns, so an exception makes endTransaction roll back.
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        __db.beginTransaction()
        try {
          __insertionAdapterOfTechnicalDefectRule.insert(rule)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  public fun deleteAll() {
    __db.assertNotSuspendingTransaction()
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back to the shared slot even if the delete or the commit throws.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt)
    }
  }

  /**
   * Bulk form of insert: the adapter executes its statement once per rule within one transaction,
   * so either every rule is written or none is.
   */
  private suspend fun insertAll2(list: List<TechnicalDefectRule>): Unit {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        __db.beginTransaction()
        try {
          __insertionAdapterOfTechnicalDefectRule.insert(list)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Maps each constant to its own name as stored text. val _tmp is assigned in every branch, so
   * the when must cover every constant of SignoRule.Type.
   */
  fun `typeToString`(`value`: SignoRule.Type): String {
    val _tmp: String
    when (`value`) {
      SignoRule.Type.IN_OUT -> _tmp = "IN_OUT"
      SignoRule.Type.TEMPERATURE -> _tmp = "TEMPERATURE"
      SignoRule.Type.WATER -> _tmp = "WATER"
      SignoRule.Type.IP_LINK -> _tmp = "IP_LINK"
      SignoRule.Type.SHUTTER_LINK -> _tmp = "SHUTTER_LINK"
      SignoRule.Type.TECHNICAL_DEFECT -> _tmp = "TECHNICAL_DEFECT"
      SignoRule.Type.SECURITY_ALERT -> _tmp = "SECURITY_ALERT"
    }
    return _tmp
  }

  /**
   * Inverse of typeToString. Any other string, including a different case such as in_out, throws
   * IllegalArgumentException, and that makes the read of the row fail.
   */
  fun `stringToType`(`value`: String): SignoRule.Type = when (`value`) {
    "IN_OUT" -> SignoRule.Type.IN_OUT
    "TEMPERATURE" -> SignoRule.Type.TEMPERATURE
    "WATER" -> SignoRule.Type.WATER
    "IP_LINK" -> SignoRule.Type.IP_LINK
    "SHUTTER_LINK" -> SignoRule.Type.SHUTTER_LINK
    "TECHNICAL_DEFECT" -> SignoRule.Type.TECHNICAL_DEFECT
    "SECURITY_ALERT" -> SignoRule.Type.SECURITY_ALERT
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
  }
}
