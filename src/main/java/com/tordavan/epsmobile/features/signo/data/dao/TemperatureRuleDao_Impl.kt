/*
 * Maps TemperatureRule objects to the signo_temperature_rules table and back. Each rule stores its
 * contact and device lists as JSON text from ContactJsonConverters, its period and type as enum
 * names, and each optional low and high TemperatureLimit flattened into three columns. The list
 * insert adapter is declared inline, while single insert, delete and update use separate adapter
 * classes. Those classes call back into this DAO for the enum text and the converters. observeAll
 * decodes every row in an inline Callable whenever the table changes.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.withTransaction
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule
import com.tordavan.epsmobile.features.signo.data.model.entities.TemperatureLimit
import com.tordavan.epsmobile.features.signo.data.model.entities.TemperatureRule
import converters.ContactJsonConverters
import com.tordavan.epsmobile.features.signo.data.model.entities.common.TemperatureDevice
import com.tordavan.epsmobile.database.model.EmailEntity
import com.tordavan.epsmobile.database.model.PhoneNumberEntity
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class TemperatureRuleDao_Impl(
  __db: AppDatabase_Impl,
) : TemperatureRuleDao {
  private val __db: RoomDatabase

  /**
   * Used by insertRules. INSERT OR ABORT makes an id that is already in the table, or repeated in
   * the list, throw a constraint error.
   */
  private val listInsertionAdapter: EntityInsertionAdapter<TemperatureRule>

  /**
   * Used by insert for a single rule; it binds the same fifteen columns in the same order as
   * listInsertionAdapter.
   */
  private val insertionAdapter: EntityInsertionAdapter<TemperatureRule>

  private val deletionAdapter: EntityDeletionOrUpdateAdapter<TemperatureRule>

  /**
   * Receives this DAO, as the insertion adapter does, to reach the private converters through
   * getConverters.
   */
  private val updateAdapter: EntityDeletionOrUpdateAdapter<TemperatureRule>

  private val deleteAllStatement: SharedSQLiteStatement

  /**
   * Resolved once on first use; checkNotNull throws IllegalStateException when the database has no
   * ContactJsonConverters registered.
   */
  private val converters: Lazy<ContactJsonConverters> = lazy { checkNotNull(__db.getTypeConverter(ContactJsonConverters::class.java)) }
  init {
    this.__db = __db
    this.listInsertionAdapter = object : EntityInsertionAdapter<TemperatureRule>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `signo_temperature_rules` (`id`,`periodDay`,`periodStartTime`,`periodEndTime`,`phoneNumbers`,`emails`,`smartphones`,`devices`,`type`,`lowRuleid`,`lowRuleisEnabled`,`lowRulelimit`,`highRuleid`,`highRuleisEnabled`,`highRulelimit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: TemperatureRule) {
        statement.bindLong(1, entity.id.toLong())
        // Period and type are stored by enum name, so that convertStringToPeriod and
        // convertStringToType can restore them.
        val _tmp: String = convertPeriodToString(entity.periodDay)
        statement.bindString(2, _tmp)
        statement.bindString(3, entity.periodStartTime)
        statement.bindString(4, entity.periodEndTime)
        // Each list is read back by the matching decoder of the same converters.
        val _tmp_1: String = converters.value.phoneNumbersToString(entity.phoneNumbers)
        statement.bindString(5, _tmp_1)
        val _tmp_2: String = converters.value.emailsToString(entity.emails)
        statement.bindString(6, _tmp_2)
        val _tmp_3: String = converters.value.smartphonesToString(entity.smartphones)
        statement.bindString(7, _tmp_3)
        val _tmp_4: String = converters.value.devicesToString(entity.devices)
        statement.bindString(8, _tmp_4)
        val _tmp_5: String = convertTypeToString(entity.type)
        statement.bindString(9, _tmp_5)
        // lowRule fills columns 10 to 12. A null rule binds all three as NULL, while a present
        // rule always binds isEnabled as 0 or 1. For example, TemperatureLimit(null, false, null)
        // binds NULL, 0, NULL, and observeAll reads that back as a rule, not as null.
        val _tmpLowRule: TemperatureLimit? = entity.lowRule
        if (_tmpLowRule != null) {
          val _tmpLowRuleid: String? = _tmpLowRule.id
          if (_tmpLowRuleid == null) {
            statement.bindNull(10)
          } else {
            statement.bindString(10, _tmpLowRuleid)
          }
          val _tmp_6: Int = if (_tmpLowRule.isEnabled) 1 else 0
          statement.bindLong(11, _tmp_6.toLong())
          val _tmpLowRulelimit: String? = _tmpLowRule.limit
          if (_tmpLowRulelimit == null) {
            statement.bindNull(12)
          } else {
            statement.bindString(12, _tmpLowRulelimit)
          }
        } else {
          statement.bindNull(10)
          statement.bindNull(11)
          statement.bindNull(12)
        }
        // highRule fills columns 13 to 15 under the same rule.
        val _tmpHighRule: TemperatureLimit? = entity.highRule
        if (_tmpHighRule != null) {
          val _tmpHighRuleid: String? = _tmpHighRule.id
          if (_tmpHighRuleid == null) {
            statement.bindNull(13)
          } else {
            statement.bindString(13, _tmpHighRuleid)
          }
          val _tmp_7: Int = if (_tmpHighRule.isEnabled) 1 else 0
          statement.bindLong(14, _tmp_7.toLong())
          val _tmpHighRulelimit: String? = _tmpHighRule.limit
          if (_tmpHighRulelimit == null) {
            statement.bindNull(15)
          } else {
            statement.bindString(15, _tmpHighRulelimit)
          }
        } else {
          statement.bindNull(13)
          statement.bindNull(14)
          statement.bindNull(15)
        }
      }
    }
    // These adapters get this instance while init is still running; they use it only later, when
    // binding.
    this.insertionAdapter = TemperatureRuleInsertionAdapter(__db, this)
    this.deletionAdapter = TemperatureRuleDeletionAdapter(__db)
    this.updateAdapter = TemperatureRuleUpdateAdapter(__db, this)
    this.deleteAllStatement = TemperatureRuleDeleteAllStatement(__db)
  }

  // Clears the table before inserting the given rules.
  public override suspend fun insertAll(rules: List<TemperatureRule>) {
    // Both steps share one transaction, so a failed insert also rolls back the delete.
    __db.withTransaction {
      // Both calls go through CoroutinesRoom.execute, which runs on the transaction's thread here,
      // so their begin/end pairs nest in the outer transaction.
      deleteAll()
      insertRules(rules)
    }
  }

  /**
   * Runs the same INSERT OR ABORT statement for a single rule; an id that already exists throws
   * and the transaction rolls back.
   */
  public override suspend fun insert(rule: TemperatureRule): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        insertionAdapter.insert(rule)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Deletes by id only; an id with no row changes nothing and raises no error.
   */
  public override suspend fun delete(rule: TemperatureRule): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        deletionAdapter.handle(rule)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * The update is keyed on the rule's id; if no row has that id, nothing changes and no error is
   * raised.
   */
  public override suspend fun update(rule: TemperatureRule): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        updateAdapter.handle(rule)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun deleteAll() {
    // Fails fast on a context inherited from a coroutine transaction but running off its thread.
    __db.assertNotSuspendingTransaction()
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        // Released in the outer finally, so the shared statement can be acquired again even after
        // a failed delete.
        val _stmt: SupportSQLiteStatement = deleteAllStatement.acquire()
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          deleteAllStatement.release(_stmt)
        }
      }
    })
  }

  /**
   * Has no override modifier, so TemperatureRuleDao does not declare it; insertAll calls it after
   * deleteAll.
   */
  public suspend fun insertRules(rules: List<TemperatureRule>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // A failing row throws before setTransactionSuccessful, so endTransaction also rolls back
        // the rows of this list that were already inserted.
        listInsertionAdapter.insert(rules)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override fun observeAll(): Flow<List<TemperatureRule>> {
    val _sql: String = "SELECT * FROM signo_temperature_rules"
    // Acquired once per observeAll call and released by the callable's finalize, because the flow
    // runs the same query after every change.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // inTransaction is false; the flow reruns the Callable after writes invalidate
    // signo_temperature_rules.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("signo_temperature_rules"), object :
        Callable<List<TemperatureRule>> {
      public override fun call(): List<TemperatureRule> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Indices are looked up by name on every run, and a missing column throws.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfPeriodDay: Int = getColumnIndexOrThrow(_cursor, "periodDay")
          val _cursorIndexOfPeriodStartTime: Int = getColumnIndexOrThrow(_cursor, "periodStartTime")
          val _cursorIndexOfPeriodEndTime: Int = getColumnIndexOrThrow(_cursor, "periodEndTime")
          val _cursorIndexOfPhoneNumbers: Int = getColumnIndexOrThrow(_cursor, "phoneNumbers")
          val _cursorIndexOfEmails: Int = getColumnIndexOrThrow(_cursor, "emails")
          val _cursorIndexOfSmartphones: Int = getColumnIndexOrThrow(_cursor, "smartphones")
          val _cursorIndexOfDevices: Int = getColumnIndexOrThrow(_cursor, "devices")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfLowRuleid: Int = getColumnIndexOrThrow(_cursor, "lowRuleid")
          val _cursorIndexOfLowRuleIsEnabled: Int = getColumnIndexOrThrow(_cursor, "lowRuleisEnabled")
          val _cursorIndexOfLowRuleLimit: Int = getColumnIndexOrThrow(_cursor, "lowRulelimit")
          val _cursorIndexOfHighRuleid: Int = getColumnIndexOrThrow(_cursor, "highRuleid")
          val _cursorIndexOfHighRuleIsEnabled: Int = getColumnIndexOrThrow(_cursor,
              "highRuleisEnabled")
          val _cursorIndexOfHighRuleLimit: Int = getColumnIndexOrThrow(_cursor, "highRulelimit")
          val _result: MutableList<TemperatureRule> = ArrayList<TemperatureRule>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: TemperatureRule
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpPeriodDay: SignoPeriodDto
            val _tmp: String
            _tmp = _cursor.getString(_cursorIndexOfPeriodDay)
            // Unknown period text throws, which fails the whole read.
            _tmpPeriodDay = convertStringToPeriod(_tmp)
            val _tmpPeriodStartTime: String
            _tmpPeriodStartTime = _cursor.getString(_cursorIndexOfPeriodStartTime)
            val _tmpPeriodEndTime: String
            _tmpPeriodEndTime = _cursor.getString(_cursorIndexOfPeriodEndTime)
            val _tmpPhoneNumbers: List<PhoneNumberEntity>
            val _tmp_1: String
            _tmp_1 = _cursor.getString(_cursorIndexOfPhoneNumbers)
            // The contact and device columns are NOT NULL, so a JSON "null" fails the read.
            _tmpPhoneNumbers = checkNotNull(converters.value.phoneNumbersFromString(_tmp_1))
            val _tmpEmails: List<EmailEntity>
            val _tmp_2: String
            _tmp_2 = _cursor.getString(_cursorIndexOfEmails)
            _tmpEmails = checkNotNull(converters.value.emailsFromString(_tmp_2))
            val _tmp_3: String
            _tmp_3 = _cursor.getString(_cursorIndexOfSmartphones)
            val _tmpSmartphones = checkNotNull(converters.value.smartphonesFromString(_tmp_3))
            val _tmpDevices: List<TemperatureDevice>
            val _tmp_4: String
            _tmp_4 = _cursor.getString(_cursorIndexOfDevices)
            _tmpDevices = checkNotNull(converters.value.devicesFromString(_tmp_4))
            val _tmpType: SignoRule.Type
            val _tmp_5: String
            _tmp_5 = _cursor.getString(_cursorIndexOfType)
            _tmpType = convertStringToType(_tmp_5)
            val _tmpLowRule: TemperatureLimit?
            if (!(_cursor.isNull(_cursorIndexOfLowRuleid) && _cursor.isNull(_cursorIndexOfLowRuleIsEnabled) && _cursor.isNull(_cursorIndexOfLowRuleLimit))) {
              val _tmpId_1: String?
              if (_cursor.isNull(_cursorIndexOfLowRuleid)) {
                _tmpId_1 = null
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfLowRuleid)
              }
              val _tmpIsEnabled: Boolean
              val _tmp_6: Int
              _tmp_6 = _cursor.getInt(_cursorIndexOfLowRuleIsEnabled)
              _tmpIsEnabled = _tmp_6 != 0
              val _tmpLimit: String?
              if (_cursor.isNull(_cursorIndexOfLowRuleLimit)) {
                _tmpLimit = null
              } else {
                _tmpLimit = _cursor.getString(_cursorIndexOfLowRuleLimit)
              }
              _tmpLowRule = TemperatureLimit(_tmpId_1,_tmpIsEnabled,_tmpLimit)
            } else {
              _tmpLowRule = null
            }
            val _tmpHighRule: TemperatureLimit?
            if (!(_cursor.isNull(_cursorIndexOfHighRuleid) && _cursor.isNull(_cursorIndexOfHighRuleIsEnabled) && _cursor.isNull(_cursorIndexOfHighRuleLimit))) {
              val _tmpId_2: String?
              if (_cursor.isNull(_cursorIndexOfHighRuleid)) {
                _tmpId_2 = null
              } else {
                _tmpId_2 = _cursor.getString(_cursorIndexOfHighRuleid)
              }
              val _tmpIsEnabled_1: Boolean
              val _tmp_7: Int
              _tmp_7 = _cursor.getInt(_cursorIndexOfHighRuleIsEnabled)
              _tmpIsEnabled_1 = _tmp_7 != 0
              val _tmpLimit_1: String?
              if (_cursor.isNull(_cursorIndexOfHighRuleLimit)) {
                _tmpLimit_1 = null
              } else {
                _tmpLimit_1 = _cursor.getString(_cursorIndexOfHighRuleLimit)
              }
              _tmpHighRule = TemperatureLimit(_tmpId_2,_tmpIsEnabled_1,_tmpLimit_1)
            } else {
              _tmpHighRule = null
            }
            // Arguments are positional: the low and high limits come before devices and type, an
            // order that differs from the column order.
            _item = TemperatureRule(_tmpId,_tmpPeriodDay,_tmpPeriodStartTime,_tmpPeriodEndTime,_tmpPhoneNumbers,_tmpEmails,_tmpSmartphones,_tmpLowRule,_tmpHighRule,_tmpDevices,_tmpType)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Lets the insertion and update adapter classes reach the private converters; the first call
   * triggers the lazy lookup.
   */
  internal fun getConverters(): ContactJsonConverters = converters.value

  /**
   * Maps each SignoPeriodDto constant to its own name. Because the when expression is exhaustive,
   * a new constant will not compile here until it is mapped.
   */
  internal fun convertPeriodToString(_value: SignoPeriodDto): String {
    val _result: String = when (_value) {
      SignoPeriodDto.ALL_DAYS ->"ALL_DAYS"
      SignoPeriodDto.MONDAY_FRIDAY ->"MONDAY_FRIDAY"
      SignoPeriodDto.SATURDAY_SUNDAY ->"SATURDAY_SUNDAY"
      SignoPeriodDto.MONDAY ->"MONDAY"
      SignoPeriodDto.TUESDAY ->"TUESDAY"
      SignoPeriodDto.WEDNESDAY ->"WEDNESDAY"
      SignoPeriodDto.THURSDAY ->"THURSDAY"
      SignoPeriodDto.FRIDAY ->"FRIDAY"
      SignoPeriodDto.SATURDAY ->"SATURDAY"
      SignoPeriodDto.SUNDAY ->"SUNDAY"
    }
    return _result
  }

  /**
   * Inverse of convertPeriodToString; text outside the ten names throws IllegalArgumentException.
   */
  internal fun convertStringToPeriod(_value: String): SignoPeriodDto {
    val _result: SignoPeriodDto = when(_value) {
      "ALL_DAYS" -> SignoPeriodDto.ALL_DAYS
      "MONDAY_FRIDAY" -> SignoPeriodDto.MONDAY_FRIDAY
      "SATURDAY_SUNDAY" -> SignoPeriodDto.SATURDAY_SUNDAY
      "MONDAY" -> SignoPeriodDto.MONDAY
      "TUESDAY" -> SignoPeriodDto.TUESDAY
      "WEDNESDAY" -> SignoPeriodDto.WEDNESDAY
      "THURSDAY" -> SignoPeriodDto.THURSDAY
      "FRIDAY" -> SignoPeriodDto.FRIDAY
      "SATURDAY" -> SignoPeriodDto.SATURDAY
      "SUNDAY" -> SignoPeriodDto.SUNDAY
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
    return _result
  }

  /**
   * Uses the same name mapping as the security alert DAO's converter; this DAO and its adapter
   * classes use this copy.
   */
  internal fun convertTypeToString(_value: SignoRule.Type): String {
    val _result: String = when (_value) {
      SignoRule.Type.IN_OUT ->"IN_OUT"
      SignoRule.Type.TEMPERATURE ->"TEMPERATURE"
      SignoRule.Type.WATER ->"WATER"
      SignoRule.Type.IP_LINK ->"IP_LINK"
      SignoRule.Type.SHUTTER_LINK ->"SHUTTER_LINK"
      SignoRule.Type.TECHNICAL_DEFECT ->"TECHNICAL_DEFECT"
      SignoRule.Type.SECURITY_ALERT ->"SECURITY_ALERT"
    }
    return _result
  }

  /**
   * Unknown type text throws, so a row holding an unmapped name fails the whole observeAll read.
   */
  internal fun convertStringToType(_value: String): SignoRule.Type {
    val _result: SignoRule.Type = when(_value) {
      "IN_OUT" -> SignoRule.Type.IN_OUT
      "TEMPERATURE" -> SignoRule.Type.TEMPERATURE
      "WATER" -> SignoRule.Type.WATER
      "IP_LINK" -> SignoRule.Type.IP_LINK
      "SHUTTER_LINK" -> SignoRule.Type.SHUTTER_LINK
      "TECHNICAL_DEFECT" -> SignoRule.Type.TECHNICAL_DEFECT
      "SECURITY_ALERT" -> SignoRule.Type.SECURITY_ALERT
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
    return _result
  }
}
