/*
 * Stores and reads water rules in the signo_water_rules table and exposes them as suspend calls
 * and a Flow. Writes go through adapters built once in init: two inserts that differ only in
 * conflict handling, a delete by id, an update by id and a shared delete-all statement. Each
 * suspend write runs on Room's executor inside its own transaction, and replaceAll nests deleteAll
 * and insertAll in one outer transaction. Reads are mapped by WaterRuleQueryCallable, which
 * reaches back into this class for the converters and the enum mappers, so these must stay visible
 * to it.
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
import com.tordavan.epsmobile.core.network.model.signo.common.SignoWaterTypeDto
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule
import com.tordavan.epsmobile.features.signo.data.model.entities.WaterRule
import converters.ContactJsonConverters
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

@Suppress("ConvertToStringTemplate", "FunctionName", "SpellCheckingInspection", "unused", "ktlint:standard:no-consecutive-comments")
class WaterRuleDaoImpl(
  __db: AppDatabase_Impl,
) : WaterRuleDao {
  /**
   * Set in init from the constructor argument of the same name; the adapters and
   * WaterRuleQueryCallable both use it.
   */
  internal val __db: RoomDatabase

  /**
   * INSERT OR REPLACE adapter, used by insertAll, so a rule whose id already exists overwrites
   * that row.
   */
  private val __insertionAdapterOfWaterRule: EntityInsertionAdapter<WaterRule>

  /**
   * INSERT OR ABORT adapter, used by insert, so inserting an id that already exists fails instead
   * of overwriting the row.
   */
  private val __insertionAdapterOfWaterRule_1: EntityInsertionAdapter<WaterRule>

  private val __deletionAdapterOfWaterRule: EntityDeletionOrUpdateAdapter<WaterRule>

  private val __updateAdapterOfWaterRule: EntityDeletionOrUpdateAdapter<WaterRule>

  /**
   * Shared statement behind deleteAll; it is acquired before each use and must be released
   * afterwards.
   */
  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  /**
   * Created on first use, not in the constructor; checkNotNull throws IllegalStateException if the
   * database holds no ContactJsonConverters instance.
   */
  internal val __converters: Lazy<ContactJsonConverters> = lazy {
    checkNotNull(__db.getTypeConverter(ContactJsonConverters::class.java))
  }

  init {
    this.__db = __db
    this.__insertionAdapterOfWaterRule = object : EntityInsertionAdapter<WaterRule>(__db) {
      @Suppress("UnnecessaryVariable")
      override fun createQuery(): String {
        val _sql: String = "INSERT OR REPLACE INTO `signo_water_rules` (`id`,`phoneNumbers`,`emails`,`smartphones`,`waterType`,`notificationParams`,`type`) VALUES (?,?,?,?,?,?,?)"
        return _sql
      }

      // Placeholders are bound in the column order of the query, 1 to 7; any converter result or
      // field that is null binds SQL NULL instead of text.
      override fun bind(statement: SupportSQLiteStatement, entity: WaterRule) {
        statement.bindLong(1, entity.id)
        val _tmpPhoneNumbers: String? = __converters.value.phoneNumbersToString(entity.phoneNumbers)
        if (_tmpPhoneNumbers == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpPhoneNumbers)
        }
        val _tmpEmails: String? = __converters.value.emailsToString(entity.emails)
        if (_tmpEmails == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpEmails)
        }
        val _tmpSmartphones: String? = __converters.value.smartphonesToString(entity.smartphones)
        if (_tmpSmartphones == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpSmartphones)
        }
        // waterType is optional: a null enum is stored as NULL, and a set one by its constant
        // name, for example FROST_RISK as the text FROST_RISK.
        val _tmp: String? = entity.waterType?.let { waterTypeToString(it) }
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmp)
        }
        val _tmpNotificationParams: String? = __converters.value.notificationParamsToString(entity.notificationParams)
        if (_tmpNotificationParams == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpNotificationParams)
        }
        // The rule type is not nullable and is always bound as text at position 7.
        val _tmp_1: String = ruleTypeToString(entity.type)
        statement.bindString(7, _tmp_1)
      }
    }
    this.__insertionAdapterOfWaterRule_1 = object : EntityInsertionAdapter<WaterRule>(__db) {
      @Suppress("UnnecessaryVariable")
      override fun createQuery(): String {
        val _sql: String = "INSERT OR ABORT INTO `signo_water_rules` (`id`,`phoneNumbers`,`emails`,`smartphones`,`waterType`,`notificationParams`,`type`) VALUES (?,?,?,?,?,?,?)"
        return _sql
      }

      // Same binding as the REPLACE adapter; only the conflict clause in the query differs.
      override fun bind(statement: SupportSQLiteStatement, entity: WaterRule) {
        statement.bindLong(1, entity.id)
        val _tmpPhoneNumbers: String? = __converters.value.phoneNumbersToString(entity.phoneNumbers)
        if (_tmpPhoneNumbers == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpPhoneNumbers)
        }
        val _tmpEmails: String? = __converters.value.emailsToString(entity.emails)
        if (_tmpEmails == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpEmails)
        }
        val _tmpSmartphones: String? = __converters.value.smartphonesToString(entity.smartphones)
        if (_tmpSmartphones == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpSmartphones)
        }
        val _tmp: String? = entity.waterType?.let { waterTypeToString(it) }
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmp)
        }
        val _tmpNotificationParams: String? = __converters.value.notificationParamsToString(entity.notificationParams)
        if (_tmpNotificationParams == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpNotificationParams)
        }
        val _tmp_1: String = ruleTypeToString(entity.type)
        statement.bindString(7, _tmp_1)
      }
    }
    this.__deletionAdapterOfWaterRule = object : EntityDeletionOrUpdateAdapter<WaterRule>(__db) {
      @Suppress("UnnecessaryVariable")
      override fun createQuery(): String {
        val _sql: String = "DELETE FROM `signo_water_rules` WHERE `id` = ?"
        return _sql
      }

      // Only the id is bound, so a delete removes the row with that id whatever the other fields
      // hold.
      override fun bind(statement: SupportSQLiteStatement, entity: WaterRule) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfWaterRule = object : EntityDeletionOrUpdateAdapter<WaterRule>(__db) {
      @Suppress("UnnecessaryVariable")
      override fun createQuery(): String {
        val _sql: String = "UPDATE OR ABORT `signo_water_rules` SET `id` = ?,`phoneNumbers` = ?,`emails` = ?,`smartphones` = ?,`waterType` = ?,`notificationParams` = ?,`type` = ? WHERE `id` = ?"
        return _sql
      }

      // Binds the seven SET values as the insert adapters do, then the id again at position 8 for
      // the WHERE clause, so the id cannot change and a rule with no matching row updates nothing.
      override fun bind(statement: SupportSQLiteStatement, entity: WaterRule) {
        statement.bindLong(1, entity.id)
        val _tmpPhoneNumbers: String? = __converters.value.phoneNumbersToString(entity.phoneNumbers)
        if (_tmpPhoneNumbers == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpPhoneNumbers)
        }
        val _tmpEmails: String? = __converters.value.emailsToString(entity.emails)
        if (_tmpEmails == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpEmails)
        }
        val _tmpSmartphones: String? = __converters.value.smartphonesToString(entity.smartphones)
        if (_tmpSmartphones == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpSmartphones)
        }
        val _tmp: String? = entity.waterType?.let { waterTypeToString(it) }
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmp)
        }
        val _tmpNotificationParams: String? = __converters.value.notificationParamsToString(entity.notificationParams)
        if (_tmpNotificationParams == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpNotificationParams)
        }
        val _tmp_1: String = ruleTypeToString(entity.type)
        statement.bindString(7, _tmp_1)
        statement.bindLong(8, entity.id)
      }
    }
    // Takes no arguments and removes every row of signo_water_rules.
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        val _tmp: String = "DELETE FROM signo_water_rules"
        return _tmp
      }
    }
  }

  public override suspend fun insert(rule: WaterRule): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // If the insert throws, for instance on a duplicate id, setTransactionSuccessful is skipped
      // and endTransaction rolls the write back.
      __db.beginTransaction()
      try {
        __insertionAdapterOfWaterRule_1.insert(rule)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun update(rule: WaterRule): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // handle binds the entity and runs the update; the number of affected rows it returns is
        // discarded here.
        __updateAdapterOfWaterRule.handle(rule)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun delete(rule: WaterRule): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // A rule whose id is not stored removes nothing and raises no error.
        __deletionAdapterOfWaterRule.handle(rule)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun insertAll(list: List<WaterRule>): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // Rows are inserted in list order within one transaction, so a failure part way keeps none
        // of them; if the list repeats an id, the later rule replaces the earlier one.
        __insertionAdapterOfWaterRule.insert(list)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Runs on Room's query executor, not on the caller's thread. assertNotSuspendingTransaction makes
   * Room throw when this is reached from a suspending transaction on a different context.
   */
  public override suspend fun deleteAll(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.assertNotSuspendingTransaction()
      // The statement is acquired before the transaction and released in the outer finally, so it
      // returns to the shared pool even when the delete or the commit throws.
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

  public override fun observeAll(): Flow<List<WaterRule>> {
    val _sql: String = "SELECT * FROM signo_water_rules"
    // The 0 is the count of bound arguments, since the query has none.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The flow watches signo_water_rules and reruns the callable whenever that table changes;
    // false means each read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("signo_water_rules"), WaterRuleQueryCallable(this, _statement))
  }

  /**
   * The delete and the insert commit in one transaction, so observeAll never sees the table empty
   * between them. An empty list just clears the table.
   */
  public override suspend fun replaceAll(list: List<WaterRule>) {
    // deleteAll and insertAll each open a transaction that nests inside this one; if insertAll
    // throws, the exception leaves the block and the delete is rolled back too.
    __db.withTransaction {
      deleteAll()
      insertAll(list)
    }
  }

  /**
   * Writes each enum constant as its exact name; stringToWaterType is the inverse, so renaming a
   * constant makes rows stored under the old name throw on read.
   */
  fun waterTypeToString(`value`: SignoWaterTypeDto): String = when (`value`) {
    SignoWaterTypeDto.VALVE_INHIBITION -> "VALVE_INHIBITION"
    SignoWaterTypeDto.VALVE_DISINHIBITION -> "VALVE_DISINHIBITION"
    SignoWaterTypeDto.VALVE_OPENING -> "VALVE_OPENING"
    SignoWaterTypeDto.VALVE_CLOSING -> "VALVE_CLOSING"
    SignoWaterTypeDto.FROST_RISK -> "FROST_RISK"
  }

  /**
   * Any string outside the five names, including one that differs only in case such as frost_risk,
   * throws IllegalArgumentException and so fails the whole read that calls it.
   */
  internal fun stringToWaterType(`value`: String): SignoWaterTypeDto = when (`value`) {
    "VALVE_INHIBITION" -> SignoWaterTypeDto.VALVE_INHIBITION
    "VALVE_DISINHIBITION" -> SignoWaterTypeDto.VALVE_DISINHIBITION
    "VALVE_OPENING" -> SignoWaterTypeDto.VALVE_OPENING
    "VALVE_CLOSING" -> SignoWaterTypeDto.VALVE_CLOSING
    "FROST_RISK" -> SignoWaterTypeDto.FROST_RISK
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + `value`)
  }

  /**
   * The when is exhaustive over SignoRule.Type, so adding a constant fails compilation until it is
   * mapped here; the names written match those stringToRuleType accepts.
   */
  fun ruleTypeToString(`value`: SignoRule.Type): String = when (`value`) {
    SignoRule.Type.IN_OUT -> "IN_OUT"
    SignoRule.Type.TEMPERATURE -> "TEMPERATURE"
    SignoRule.Type.WATER -> "WATER"
    SignoRule.Type.IP_LINK -> "IP_LINK"
    SignoRule.Type.SHUTTER_LINK -> "SHUTTER_LINK"
    SignoRule.Type.TECHNICAL_DEFECT -> "TECHNICAL_DEFECT"
    SignoRule.Type.SECURITY_ALERT -> "SECURITY_ALERT"
  }

  /**
   * Text outside the seven names, such as IN-OUT with a hyphen, throws IllegalArgumentException.
   */
  internal fun stringToRuleType(`value`: String): SignoRule.Type = when (`value`) {
    "IN_OUT" -> SignoRule.Type.IN_OUT
    "TEMPERATURE" -> SignoRule.Type.TEMPERATURE
    "WATER" -> SignoRule.Type.WATER
    "IP_LINK" -> SignoRule.Type.IP_LINK
    "SHUTTER_LINK" -> SignoRule.Type.SHUTTER_LINK
    "TECHNICAL_DEFECT" -> SignoRule.Type.TECHNICAL_DEFECT
    "SECURITY_ALERT" -> SignoRule.Type.SECURITY_ALERT
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + `value`)
  }
}
