/*
 * Stores security alert rules in the signo_security_alert_rules table through Room and exposes
 * them as a flow. Each write binds the entity's id, its type as an enum name, its active flag as 1
 * or 0 and an optional smartphone list encoded by ContactJsonConverters.
 * SecurityAlertRuleListCallable does the reverse mapping through this class's converters and
 * convertStringToType. Each write runs through CoroutinesRoom.execute in its own database
 * transaction, and insertAll and replaceAll both call deleteAll before insertRules.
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
import com.tordavan.epsmobile.features.signo.data.model.entities.SecurityAlertRuleEntity
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule
import converters.ContactJsonConverters
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class SecurityAlertRuleDao_Impl(
  __db: AppDatabase_Impl,
) : SecurityAlertRuleDao {
  /**
   * Internal so that SecurityAlertRuleListCallable can run its query against the same database.
   */
  internal val __db: RoomDatabase

  /**
   * INSERT OR REPLACE, so a rule whose id already exists overwrites the stored row instead of
   * failing.
   */
  private val __insertionAdapterOfSecurityAlertRuleEntity: EntityInsertionAdapter<SecurityAlertRuleEntity>

  /**
   * Matches rows on id alone; the other fields of the passed entity play no part in the delete.
   */
  private val __deletionAdapterOfSecurityAlertRuleEntity: EntityDeletionOrUpdateAdapter<SecurityAlertRuleEntity>

  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  /**
   * Resolved on first access and then kept; checkNotNull throws IllegalStateException if the
   * database has no ContactJsonConverters registered. SecurityAlertRuleListCallable shares it for
   * decoding.
   */
  internal val converters: Lazy<ContactJsonConverters> = lazy { checkNotNull(__db.getTypeConverter(ContactJsonConverters::class.java)) }
  init {
    this.__db = __db
    this.__insertionAdapterOfSecurityAlertRuleEntity = object : EntityInsertionAdapter<SecurityAlertRuleEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `signo_security_alert_rules` (`id`,`type`,`isActive`,`smartphones`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: SecurityAlertRuleEntity) {
        statement.bindLong(1, entity.id.toLong())
        val _tmp: String = convertTypeToString(entity.type)
        statement.bindString(2, _tmp)
        val _tmp_1: Int = if (entity.isActive) 1 else 0
        statement.bindLong(3, _tmp_1.toLong())
        val _tmpSmartphones = entity.smartphones
        // A null list and a converter result of null both become SQL NULL in column 4, so the two
        // cases read back the same way.
        if (_tmpSmartphones == null) {
          statement.bindNull(4)
        } else {
          val _tmp_2: String? = converters.value.smartphonesToString(_tmpSmartphones)
          if (_tmp_2 == null) {
            statement.bindNull(4)
          } else {
            statement.bindString(4, _tmp_2)
          }
        }
      }
    }
    this.__deletionAdapterOfSecurityAlertRuleEntity = object : EntityDeletionOrUpdateAdapter<SecurityAlertRuleEntity>(__db) {
      protected override fun createQuery(): String =
          "DELETE FROM `signo_security_alert_rules` WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: SecurityAlertRuleEntity) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__preparedStmtOfDeleteAll = SecurityAlertRuleDeleteAllStatement(__db)
  }

  // Clears the table before inserting the given rules.
  public override suspend fun insertAll(rules: List<SecurityAlertRuleEntity>) {
    // deleteAll and insertRules each commit their own transaction, so when the insert throws, the
    // delete has already been committed.
    deleteAll()
    insertRules(rules)
  }

  /**
   * withTransaction wraps the interface body (deleteAll then insertRules), so observers never see
   * the table empty between the two steps.
   */
  public override suspend fun replaceAll(rules: List<SecurityAlertRuleEntity>): Unit = __db.withTransaction {
    // Inside withTransaction, the nested CoroutinesRoom.execute calls run on the transaction's
    // thread and their begin/end pairs nest in the outer transaction, so the delete and the insert
    // commit or roll back together.
    super@SecurityAlertRuleDao_Impl.replaceAll(rules)
  }

  public override suspend fun delete(rule: SecurityAlertRuleEntity): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // setTransactionSuccessful is reached only if handle returns, so a delete that throws is
      // rolled back by endTransaction.
      __db.beginTransaction()
      try {
        __deletionAdapterOfSecurityAlertRuleEntity.handle(rule)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun deleteAll() {
    // Fails fast when called while a coroutine transaction is open on another thread, because the
    // write could then wait on itself.
    __db.assertNotSuspendingTransaction()
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        // The statement is released in the outer finally, so it goes back for reuse even when the
        // delete throws.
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
    })
  }

  public override suspend fun insertRules(rules: List<SecurityAlertRuleEntity>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // Because of INSERT OR REPLACE, a list holding two rules with id 5 leaves only the later
        // one stored.
        __insertionAdapterOfSecurityAlertRuleEntity.insert(rules)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override fun observeAll(): Flow<List<SecurityAlertRuleEntity>> {
    val _sql: String = "SELECT * from signo_security_alert_rules"
    // Has zero bind arguments. The acquired query is released by the callable's finalize and not
    // here, because the flow reruns it.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // inTransaction is false, so each read is a plain query; the flow emits again after any write
    // that invalidates signo_security_alert_rules.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("signo_security_alert_rules"), SecurityAlertRuleListCallable(this, _statement))
  }

  /**
   * Writes the enum constant's own name, the same text that convertStringToType accepts back.
   */
  internal fun convertTypeToString(_value: SignoRule.Type): String = when(_value) {
    SignoRule.Type.IN_OUT -> "IN_OUT"
    SignoRule.Type.TEMPERATURE -> "TEMPERATURE"
    SignoRule.Type.WATER -> "WATER"
    SignoRule.Type.IP_LINK -> "IP_LINK"
    SignoRule.Type.SHUTTER_LINK -> "SHUTTER_LINK"
    SignoRule.Type.TECHNICAL_DEFECT -> "TECHNICAL_DEFECT"
    SignoRule.Type.SECURITY_ALERT -> "SECURITY_ALERT"
  }

  /**
   * Any stored text outside the seven names throws, which fails the whole read in
   * SecurityAlertRuleListCallable instead of skipping the row.
   */
  internal fun convertStringToType(_value: String): SignoRule.Type = when(_value) {
    "IN_OUT" -> SignoRule.Type.IN_OUT
    "TEMPERATURE" -> SignoRule.Type.TEMPERATURE
    "WATER" -> SignoRule.Type.WATER
    "IP_LINK" -> SignoRule.Type.IP_LINK
    "SHUTTER_LINK" -> SignoRule.Type.SHUTTER_LINK
    "TECHNICAL_DEFECT" -> SignoRule.Type.TECHNICAL_DEFECT
    "SECURITY_ALERT" -> SignoRule.Type.SECURITY_ALERT
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }
}
