/*
 * Implements InOutRuleDao over the signo_in_out_rules table with Room. Reads come back either as
 * Flows that re-query when that table changes or as one-shot suspend queries, and each write runs
 * inside a database transaction on Room's coroutine executors. Enum columns are stored as their
 * constant names through paired xToString and stringToX functions, while the phone number, email
 * and smartphone list columns are decoded by the lazily fetched ContactJsonConverters.
 * getRulesByAvatar rebuilds each InOutRule from flat columns, including an embedded avatar read
 * from the avatar_-prefixed columns. Writes go through adapter and statement fields that are built
 * once in the constructor and reused.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.EntityUpsertionAdapter
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.database.model.EmailEntity
import com.tordavan.epsmobile.database.model.PhoneNumberEntity
import com.tordavan.epsmobile.database.model.SmartphoneEntity
import com.tordavan.epsmobile.features.avatar.data.entities.Avatar
import com.tordavan.epsmobile.features.common.data.model.DeviceType
import com.tordavan.epsmobile.features.signo.data.model.entities.InOutRule
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule
import converters.ContactJsonConverters
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * The generated AppDatabase_Impl serves two roles: it is the database for every query and
 * transaction, and it is the source of the registered ContactJsonConverters instance.
 */
class SignoInOutRuleDaoImpl(__db: AppDatabase_Impl) : InOutRuleDao {
  /**
   * Resolved on first use, not at construction; checkNotNull throws IllegalStateException if the
   * database has no ContactJsonConverters registered.
   */
  val converters: Lazy<ContactJsonConverters> = lazy {
    checkNotNull(__db.getTypeConverter(ContactJsonConverters::class.java))
  }
  val database: RoomDatabase = __db

  /**
   * Built once and reused by every insertAll call, which hands it the whole list.
   */
  private val insertionAdapter = InOutRuleInsertionAdapter(__db,this)

  /**
   * Holds a SignoInOutRuleInsertAdapter; upsert passes it to EntityUpsertionAdapter as the
   * insertion side.
   */
  private val deleteAdapter = SignoInOutRuleInsertAdapter(__db,this)

  /**
   * Holds a SignoInOutRuleDeleteAdapter; this is the adapter that delete() calls.
   */
  private val upsertAdapter = SignoInOutRuleDeleteAdapter(__db)

  /**
   * Shared by update() and upsert(); in upsert it is the fallback applied when the insert is
   * rejected by a unique constraint.
   */
  private val updateAdapter = SignoInOutRuleUpdateAdapter(__db,this)

  /**
   * Compiled statement behind deleteAll; it is acquired and released on each call, so one compiled
   * DELETE is reused.
   */
  private val clearAllStatement = SignoInOutRuleDeleteAllStatement(__db)

  /**
   * Maps each DeviceType to its constant name, e.g. DeviceType.SONDE_INONDATION becomes
   * "SONDE_INONDATION". getRulesByAvatar binds this text against avatar_type. The when has no else
   * branch, so adding a DeviceType constant stops compilation until a branch is added here.
   */
  fun deviceTypeToString(
    __entity: DeviceType,
  ): String = when(__entity) {
    DeviceType.OPENING -> "OPENING"
    DeviceType.MOTION -> "MOTION"
    DeviceType.SMOKE -> "SMOKE"
    DeviceType.TEMPERATURE -> "TEMPERATURE"
    DeviceType.SONDE_INONDATION -> "SONDE_INONDATION"
    DeviceType.CAMERA -> "CAMERA"
    DeviceType.KEYBOARD -> "KEYBOARD"
    DeviceType.ALARM_CLOCK -> "ALARM_CLOCK"
    DeviceType.OUTDOOR_SIREN -> "OUTDOOR_SIREN"
    DeviceType.ACCESORIES -> "ACCESORIES"
    DeviceType.SIREN -> "SIREN"
    DeviceType.REMOTE -> "REMOTE"
    DeviceType.GATEWAY -> "GATEWAY"
    DeviceType.PHONE_TRANSMITTER -> "PHONE_TRANSMITTER"
    DeviceType.GATEWAY_TRANSMITTER -> "GATEWAY_TRANSMITTER"
    DeviceType.EXPANSION_MODULE -> "EXPANSION_MODULE"
    DeviceType.SUPPLIES -> "SUPPLIES"
    DeviceType.BATTERIES -> "BATTERIES"
    DeviceType.RECHARGEABLE_BATTERIES -> "RECHARGEABLE_BATTERIES"
    DeviceType.WINDOW_BREAKING -> "WINDOW_BREAKING"
    DeviceType.COMMISSIONS -> "COMMISSIONS"
    DeviceType.PROBES -> "PROBES"
    DeviceType.INSTALLATION -> "INSTALLATION"
    DeviceType.UNREALISED -> "UNREALISED"
    DeviceType.GSM -> "GSM"
    DeviceType.CS_PROCEDURE -> "CS_PROCEDURE"
    DeviceType.GAZ -> "GAZ"
    DeviceType.TECHNICAL_DEFECTS -> "TECHNICAL_DEFECTS"
    DeviceType.ALERTING -> "ALERTING"
    DeviceType.SUBSCRIPTION -> "SUBSCRIPTION"
    DeviceType.MIGRATION -> "MIGRATION"
    DeviceType.ODIN -> "ODIN"
    DeviceType.CANCELLED -> "CANCELLED"
    DeviceType.OTHER -> "OTHER"
    DeviceType.MEASUREMENT_BOX -> "MEASUREMENT_BOX"
    DeviceType.SAPPEL_MEASUREMENT -> "SAPPEL_MEASUREMENT"
    DeviceType.PULSE_EMITTER -> "PULSE_EMITTER"
    DeviceType.MANUAL_VALID -> "MANUAL_VALID"
    DeviceType.COMPUTER -> "COMPUTER"
    DeviceType.HOTLINE -> "HOTLINE"
    DeviceType.HOTLINE_SUBSCRIPTION -> "HOTLINE_SUBSCRIPTION"
    DeviceType.PHONE_EXTENSION -> "PHONE_EXTENSION"
    DeviceType.TS_TELEMONITORING -> "TS_TELEMONITORING"
    DeviceType.MAIN_SERVICE -> "MAIN_SERVICE"
    DeviceType.PHONE_STATION -> "PHONE_STATION"
    DeviceType.SIM -> "SIM"
    DeviceType.TELEMONITOR_SUBSCRIP -> "TELEMONITOR_SUBSCRIP"
    DeviceType.CONSUMPTION_MONITORING -> "CONSUMPTION_MONITORING"
    DeviceType.PUSH_BUTTON -> "PUSH_BUTTON"
    DeviceType.EQUIPMENT_ACQUISITION -> "EQUIPMENT_ACQUISITION"
    DeviceType.TV_TELEMONITORING -> "TV_TELEMONITORING"
    DeviceType.ALERT_BUTTON -> "ALERT_BUTTON"
    DeviceType.CONSUM_MONITOR_SUBSCRIP -> "CONSUM_MONITOR_SUBSCRIP"
    DeviceType.DISPLAY -> "DISPLAY"
    DeviceType.SAMPLE_CASE -> "SAMPLE_CASE"
    DeviceType.DIJEAU -> "DIJEAU"
    DeviceType.RADIO_ACCESS_POINT -> "RADIO_ACCESS_POINT"
    DeviceType.DIJEAU_REMOTE -> "DIJEAU_REMOTE"
    DeviceType.CONNECTION -> "CONNECTION"
    DeviceType.CARBON -> "CARBON"
    DeviceType.INFRA_ROUGE_PHOTO -> "INFRA_ROUGE_PHOTO"
    DeviceType.SHUTTER -> "SHUTTER"
    DeviceType.UNKNOWN -> "UNKNOWN"
  }

  /**
   * Writes Avatar.Color as its constant name. stringToColor is the inverse, and the two must list
   * the same names: a name written here but missing there would throw on read.
   */
  fun colorToString(__entity: Avatar.Color): String = when(__entity) {
    Avatar.Color.DEFAULT -> "DEFAULT"
    Avatar.Color.COLOR_1 -> "COLOR_1"
    Avatar.Color.COLOR_2 -> "COLOR_2"
    Avatar.Color.COLOR_3 -> "COLOR_3"
    Avatar.Color.COLOR_4 -> "COLOR_4"
    Avatar.Color.COLOR_5 -> "COLOR_5"
  }

  /**
   * Reverses colorToString for the avatar_color column. Matching is exact and case-sensitive, so
   * "color_1" or an empty string throws IllegalArgumentException, and that aborts the whole
   * getRulesByAvatar query.
   */
  fun stringToColor(__entityString: String): Avatar.Color = when(__entityString) {
    "DEFAULT" -> Avatar.Color.DEFAULT
    "COLOR_1" -> Avatar.Color.COLOR_1
    "COLOR_2" -> Avatar.Color.COLOR_2
    "COLOR_3" -> Avatar.Color.COLOR_3
    "COLOR_4" -> Avatar.Color.COLOR_4
    "COLOR_5" -> Avatar.Color.COLOR_5
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${__entityString}")
  }

  /**
   * Inverse of deviceTypeToString; the branch order differs but does not change the result. An
   * unlisted name throws IllegalArgumentException instead of falling back to DeviceType.UNKNOWN,
   * so only the exact text "UNKNOWN" yields that constant.
   */
  fun stringToDeviceType(
    __entityString: String,
  ): DeviceType = when(__entityString) {
    "MANUAL_VALID" -> DeviceType.MANUAL_VALID
    "MOTION" -> DeviceType.MOTION
    "BATTERIES" -> DeviceType.BATTERIES
    "SAMPLE_CASE" -> DeviceType.SAMPLE_CASE
    "PROBES" -> DeviceType.PROBES
    "DISPLAY" -> DeviceType.DISPLAY
    "ALERTING" -> DeviceType.ALERTING
    "REMOTE" -> DeviceType.REMOTE
    "TEMPERATURE" -> DeviceType.TEMPERATURE
    "SUBSCRIPTION" -> DeviceType.SUBSCRIPTION
    "MEASUREMENT_BOX" -> DeviceType.MEASUREMENT_BOX
    "SHUTTER" -> DeviceType.SHUTTER
    "ALERT_BUTTON" -> DeviceType.ALERT_BUTTON
    "EXPANSION_MODULE" -> DeviceType.EXPANSION_MODULE
    "CANCELLED" -> DeviceType.CANCELLED
    "DIJEAU_REMOTE" -> DeviceType.DIJEAU_REMOTE
    "HOTLINE_SUBSCRIPTION" -> DeviceType.HOTLINE_SUBSCRIPTION
    "PULSE_EMITTER" -> DeviceType.PULSE_EMITTER
    "SUPPLIES" -> DeviceType.SUPPLIES
    "ALARM_CLOCK" -> DeviceType.ALARM_CLOCK
    "SONDE_INONDATION" -> DeviceType.SONDE_INONDATION
    "PHONE_EXTENSION" -> DeviceType.PHONE_EXTENSION
    "ACCESORIES" -> DeviceType.ACCESORIES
    "WINDOW_BREAKING" -> DeviceType.WINDOW_BREAKING
    "COMMISSIONS" -> DeviceType.COMMISSIONS
    "OPENING" -> DeviceType.OPENING
    "RECHARGEABLE_BATTERIES" -> DeviceType.RECHARGEABLE_BATTERIES
    "CONNECTION" -> DeviceType.CONNECTION
    "TV_TELEMONITORING" -> DeviceType.TV_TELEMONITORING
    "GATEWAY_TRANSMITTER" -> DeviceType.GATEWAY_TRANSMITTER
    "GAZ" -> DeviceType.GAZ
    "GSM" -> DeviceType.GSM
    "SIM" -> DeviceType.SIM
    "ODIN" -> DeviceType.ODIN
    "CONSUMPTION_MONITORING" -> DeviceType.CONSUMPTION_MONITORING
    "INSTALLATION" -> DeviceType.INSTALLATION
    "PUSH_BUTTON" -> DeviceType.PUSH_BUTTON
    "OTHER" -> DeviceType.OTHER
    "SIREN" -> DeviceType.SIREN
    "SMOKE" -> DeviceType.SMOKE
    "EQUIPMENT_ACQUISITION" -> DeviceType.EQUIPMENT_ACQUISITION
    "COMPUTER" -> DeviceType.COMPUTER
    "CONSUM_MONITOR_SUBSCRIP" -> DeviceType.CONSUM_MONITOR_SUBSCRIP
    "INFRA_ROUGE_PHOTO" -> DeviceType.INFRA_ROUGE_PHOTO
    "UNKNOWN" -> DeviceType.UNKNOWN
    "GATEWAY" -> DeviceType.GATEWAY
    "MAIN_SERVICE" -> DeviceType.MAIN_SERVICE
    "TECHNICAL_DEFECTS" -> DeviceType.TECHNICAL_DEFECTS
    "UNREALISED" -> DeviceType.UNREALISED
    "KEYBOARD" -> DeviceType.KEYBOARD
    "TS_TELEMONITORING" -> DeviceType.TS_TELEMONITORING
    "OUTDOOR_SIREN" -> DeviceType.OUTDOOR_SIREN
    "PHONE_STATION" -> DeviceType.PHONE_STATION
    "CS_PROCEDURE" -> DeviceType.CS_PROCEDURE
    "TELEMONITOR_SUBSCRIP" -> DeviceType.TELEMONITOR_SUBSCRIP
    "SAPPEL_MEASUREMENT" -> DeviceType.SAPPEL_MEASUREMENT
    "PHONE_TRANSMITTER" -> DeviceType.PHONE_TRANSMITTER
    "HOTLINE" -> DeviceType.HOTLINE
    "MIGRATION" -> DeviceType.MIGRATION
    "CAMERA" -> DeviceType.CAMERA
    "CARBON" -> DeviceType.CARBON
    "DIJEAU" -> DeviceType.DIJEAU
    "RADIO_ACCESS_POINT" -> DeviceType.RADIO_ACCESS_POINT
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${__entityString}")
  }

  /**
   * Writes Avatar.Icon as its constant name; it must stay in step with stringToIcon.
   */
  fun iconToString(__entity: Avatar.Icon): String = when(__entity) {
    Avatar.Icon.DEFAULT -> "DEFAULT"
    Avatar.Icon.MAN -> "MAN"
    Avatar.Icon.WOMAN -> "WOMAN"
    Avatar.Icon.GIRL -> "GIRL"
    Avatar.Icon.BOY -> "BOY"
    Avatar.Icon.COUPLE -> "COUPLE"
  }

  /**
   * Reads the avatar_icon text back into Avatar.Icon; any text other than the six names, including
   * lowercase variants, throws IllegalArgumentException.
   */
  fun stringToIcon(__entityString: String): Avatar.Icon = when(__entityString) {
    "DEFAULT" -> Avatar.Icon.DEFAULT
    "BOY" -> Avatar.Icon.BOY
    "MAN" -> Avatar.Icon.MAN
    "GIRL" -> Avatar.Icon.GIRL
    "WOMAN" -> Avatar.Icon.WOMAN
    "COUPLE" -> Avatar.Icon.COUPLE
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${__entityString}")
  }

  /**
   * Writes SignoPeriodDto as its constant name; the periodDay column holds this text.
   */
  fun periodToString(
    __entity: SignoPeriodDto,
  ): String = when(__entity) {
    SignoPeriodDto.ALL_DAYS -> "ALL_DAYS"
    SignoPeriodDto.MONDAY_FRIDAY -> "MONDAY_FRIDAY"
    SignoPeriodDto.SATURDAY_SUNDAY -> "SATURDAY_SUNDAY"
    SignoPeriodDto.MONDAY -> "MONDAY"
    SignoPeriodDto.TUESDAY -> "TUESDAY"
    SignoPeriodDto.WEDNESDAY -> "WEDNESDAY"
    SignoPeriodDto.THURSDAY -> "THURSDAY"
    SignoPeriodDto.FRIDAY -> "FRIDAY"
    SignoPeriodDto.SATURDAY -> "SATURDAY"
    SignoPeriodDto.SUNDAY -> "SUNDAY"
  }

  /**
   * Used on each row read for periodDay; any text outside the ten SignoPeriodDto names throws
   * IllegalArgumentException and fails the query.
   */
  fun stringToPeriod(
    __entityString: String,
  ): SignoPeriodDto = when(__entityString) {
    "MONDAY" -> SignoPeriodDto.MONDAY
    "THURSDAY" -> SignoPeriodDto.THURSDAY
    "SUNDAY" -> SignoPeriodDto.SUNDAY
    "ALL_DAYS" -> SignoPeriodDto.ALL_DAYS
    "SATURDAY" -> SignoPeriodDto.SATURDAY
    "SATURDAY_SUNDAY" -> SignoPeriodDto.SATURDAY_SUNDAY
    "TUESDAY" -> SignoPeriodDto.TUESDAY
    "WEDNESDAY" -> SignoPeriodDto.WEDNESDAY
    "MONDAY_FRIDAY" -> SignoPeriodDto.MONDAY_FRIDAY
    "FRIDAY" -> SignoPeriodDto.FRIDAY
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${__entityString}")
  }

  /**
   * Writes SignoRule.Type as its constant name; it must stay in step with stringToRuleType for the
   * type column.
   */
  fun ruleTypeToString(
    __entity: SignoRule.Type,
  ): String = when(__entity) {
    SignoRule.Type.IN_OUT -> "IN_OUT"
    SignoRule.Type.TEMPERATURE -> "TEMPERATURE"
    SignoRule.Type.WATER -> "WATER"
    SignoRule.Type.IP_LINK -> "IP_LINK"
    SignoRule.Type.SHUTTER_LINK -> "SHUTTER_LINK"
    SignoRule.Type.TECHNICAL_DEFECT -> "TECHNICAL_DEFECT"
    SignoRule.Type.SECURITY_ALERT -> "SECURITY_ALERT"
  }

  /**
   * Decodes the type column; for example, "WATER" gives SignoRule.Type.WATER, while an unlisted
   * value throws.
   */
  fun stringToRuleType(
    __entityString: String,
  ): SignoRule.Type = when(__entityString) {
    "IN_OUT" -> SignoRule.Type.IN_OUT
    "TEMPERATURE" -> SignoRule.Type.TEMPERATURE
    "SECURITY_ALERT" -> SignoRule.Type.SECURITY_ALERT
    "IP_LINK" -> SignoRule.Type.IP_LINK
    "TECHNICAL_DEFECT" -> SignoRule.Type.TECHNICAL_DEFECT
    "WATER" -> SignoRule.Type.WATER
    "SHUTTER_LINK" -> SignoRule.Type.SHUTTER_LINK
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${__entityString}")
  }

  /**
   * Forces the lazy converters on first access. Every list column read in getRulesByAvatar goes
   * through this getter, so a missing converter surfaces on the first row read, not when the DAO
   * is created.
   */
  val __converters_get_converters: ContactJsonConverters
    get() = converters.value

  /**
   * Returns a cold Flow. CoroutinesRoom.createFlow runs the query again each time Room's
   * invalidation tracker reports a write to signo_in_out_rules, so every write through this DAO
   * leads to a fresh full-table emission.
   */
  override fun observeAll(): Flow<List<InOutRule>> {
    val _sql: String = "SELECT * FROM signo_in_out_rules"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The false argument runs each re-query outside a transaction; the table array is what ties
    // the Flow to invalidation of this one table.
    return CoroutinesRoom.createFlow(database, false, arrayOf("signo_in_out_rules"),
        SignoInOutRuleQueryCallable(this,_statement))
  }

  /**
   * Clears first and then inserts, so the new rows are never caught by the delete. Both steps run
   * in one outer transaction.
   */
  override suspend fun replaceAll(list: List<InOutRule>) {
    // Because of withTransaction, the beginTransaction calls inside deleteAll and insertAll nest
    // in the outer transaction. If insertAll throws, the delete is rolled back too. Room notifies
    // observers only after the outer transaction ends, so they never see the table empty between
    // the two steps.
    database.withTransaction {
      deleteAll()
      insertAll(list)
    }
  }

  /**
   * Invalidation is per table, not per row, so this Flow re-queries after a write to any rule,
   * even rules with other ids.
   */
  override fun observeById(id: Long): Flow<InOutRule?> {
    val _sql: String = "SELECT * FROM signo_in_out_rules WHERE id=?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // Bound once here, so every re-query of the Flow uses the same id; SQLite argument indices
    // start at 1, matching the single ? in the query.
    _statement.bindLong(_argIndex, id)
    return CoroutinesRoom.createFlow(database, false, arrayOf("signo_in_out_rules"),
        InOutRuleQuery(this,_statement))
  }

  override suspend fun insertAll(list: List<InOutRule>) {
    // The true argument asks Room for a transaction-capable context; the explicit begin,
    // setTransactionSuccessful and end calls inside decide whether the insert commits.
    return CoroutinesRoom.execute(database, true) {
        database.beginTransaction()
        try {
          insertionAdapter.insert(list)
          // Marked successful only after insert returns; if insert throws, endTransaction in the
          // finally block rolls back, so the list is stored all or nothing.
          database.setTransactionSuccessful()
        } finally {
          database.endTransaction()
        }
    }
  }

  override suspend fun upsert(rule: InOutRule) {
    return CoroutinesRoom.execute(database, true) {
        database.beginTransaction()
        try {
          // EntityUpsertionAdapter first tries the insert through deleteAdapter. If SQLite rejects
          // it with a unique-constraint error, it applies updateAdapter to the same rule instead.
          // A new wrapper is built on each call.
          EntityUpsertionAdapter(deleteAdapter, updateAdapter).upsert(rule)
          database.setTransactionSuccessful()
        } finally {
          database.endTransaction()
        }
    }
  }

  override suspend fun update(rule: InOutRule) {
    return CoroutinesRoom.execute(database, true) {
        database.beginTransaction()
        try {
          // Any result returned by handle is discarded, so update gives the caller no sign of
          // whether a row matched.
          updateAdapter.handle(rule)
          database.setTransactionSuccessful()
        } finally {
          database.endTransaction()
        }
    }
  }

  /**
   * Filters on the embedded avatar's id and type together, so two avatars that share an id but
   * differ in DeviceType stay separate. Rows whose avatar columns are NULL never match, because
   * NULL compared with = is never true.
   */
  override suspend fun getRulesByAvatar(avatarId: Long, avatarType: DeviceType): List<InOutRule> {
    val _sql: String = "SELECT * FROM signo_in_out_rules WHERE avatar_id=? AND avatar_type=?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, avatarId)
    _argIndex = 2
    // avatar_type holds the constant name, so the argument is converted before binding; for
    // example, DeviceType.GSM binds "GSM".
    val _tmp: String = deviceTypeToString(avatarType)
    _statement.bindString(_argIndex, _tmp)
    // Lets Room cancel the running SQLite query when the calling coroutine is cancelled.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(database, false, _cancellationSignal) {
        // maybeCopy is false, so rows are read directly from the live cursor rather than from an
        // in-memory copy.
        val _cursor: Cursor = query(database, _statement, false, null)
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if any column is absent, so a renamed column fails the call up
      // front rather than partway through the rows.
      try {
          // id: kotlin.Long
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          // entryDetectionEnabled: kotlin.Boolean
          val _columnIndexOfEntryDetectionEnabled: Int = 
        getColumnIndexOrThrow(_cursor, "entryDetectionEnabled")
          // exitDetectionEnabled: kotlin.Boolean
          val _columnIndexOfExitDetectionEnabled: Int = 
        getColumnIndexOrThrow(_cursor, "exitDetectionEnabled")
          // phoneNumbers: kotlin.collections.List<com.tordavan.epsmobile.database.model.PhoneNumberEntity>
          val _columnIndexOfPhoneNumbers: Int = getColumnIndexOrThrow(_cursor, "phoneNumbers")
          // emails: kotlin.collections.List<com.tordavan.epsmobile.database.model.EmailEntity>
          val _columnIndexOfEmails: Int = getColumnIndexOrThrow(_cursor, "emails")
          // smartphones: kotlin.collections.List<com.tordavan.epsmobile.database.model.SmartphoneEntity>
          val _columnIndexOfSmartphones: Int = getColumnIndexOrThrow(_cursor, "smartphones")
          // periodDay: com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto
          val _columnIndexOfPeriodDay: Int = getColumnIndexOrThrow(_cursor, "periodDay")
          // periodStartTime: kotlin.String
          val _columnIndexOfPeriodStartTime: Int = 
        getColumnIndexOrThrow(_cursor, "periodStartTime")
          // periodEndTime: kotlin.String
          val _columnIndexOfPeriodEndTime: Int = getColumnIndexOrThrow(_cursor, "periodEndTime")
          // type: com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule.Type
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          // avatar.id: kotlin.Long
          val _columnIndexOfId_1: Int = getColumnIndexOrThrow(_cursor, "avatar_id")
          // avatar.label: kotlin.String
          val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_cursor, "avatar_label")
          // avatar.type: com.tordavan.epsmobile.features.common.data.model.DeviceType
          val _columnIndexOfType_1: Int = getColumnIndexOrThrow(_cursor, "avatar_type")
          // avatar.icon: com.tordavan.epsmobile.features.avatar.data.entities.Avatar.Icon
          val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, "avatar_icon")
          // avatar.color: com.tordavan.epsmobile.features.avatar.data.entities.Avatar.Color
          val _columnIndexOfColor: Int = getColumnIndexOrThrow(_cursor, "avatar_color")
          // avatar.displayLabel: kotlin.String
          val _columnIndexOfDisplayLabel: Int = getColumnIndexOrThrow(_cursor, "avatar_displayLabel")
          // Presized to the row count so the list does not grow while it fills; no rows yield an
          // empty list, never null.
          val _result: MutableList<InOutRule> = ArrayList<InOutRule>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: InOutRule
            val _tmpId: Long
            _tmpId = _cursor.getLong(_columnIndexOfId)
            val _tmpEntryDetectionEnabled: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_columnIndexOfEntryDetectionEnabled)
            // SQLite has no boolean type, so 0 reads as false and any other integer, such as 1 or
            // -1, reads as true.
            _tmpEntryDetectionEnabled = _tmp_1 != 0
            val _tmpExitDetectionEnabled: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_columnIndexOfExitDetectionEnabled)
            _tmpExitDetectionEnabled = _tmp_2 != 0
            val _tmpPhoneNumbers: List<PhoneNumberEntity>
            val _tmp_3: String
            _tmp_3 = _cursor.getString(_columnIndexOfPhoneNumbers)
            // List columns are stored as text and decoded by ContactJsonConverters. If the decoder
            // returns null, error() throws IllegalStateException and fails the whole query rather
            // than substituting an empty list. The emails and smartphones columns below follow the
            // same rule.
            val _tmpPhoneNumbersOrNull: List<PhoneNumberEntity>? =
                __converters_get_converters.phoneNumbersFromString(_tmp_3)
            if (_tmpPhoneNumbersOrNull == null) {
              error("Expected NON-NULL 'kotlin.collections.List<com.tordavan.epsmobile.database.model.PhoneNumberEntity>', but it was NULL.")
            } else {
              _tmpPhoneNumbers = _tmpPhoneNumbersOrNull
            }
            val _tmpEmails: List<EmailEntity>
            val _tmp_4: String
            _tmp_4 = _cursor.getString(_columnIndexOfEmails)
            val _tmpEmailsOrNull: List<EmailEntity>? = __converters_get_converters.emailsFromString(_tmp_4)
            if (_tmpEmailsOrNull == null) {
              error("Expected NON-NULL 'kotlin.collections.List<com.tordavan.epsmobile.database.model.EmailEntity>', but it was NULL.")
            } else {
              _tmpEmails = _tmpEmailsOrNull
            }
            val _tmpSmartphones: List<SmartphoneEntity>
            val _tmp_5: String
            _tmp_5 = _cursor.getString(_columnIndexOfSmartphones)
            val _tmpSmartphonesOrNull: List<SmartphoneEntity>? =
                __converters_get_converters.smartphonesFromString(_tmp_5)
            if (_tmpSmartphonesOrNull == null) {
              error("Expected NON-NULL 'kotlin.collections.List<com.tordavan.epsmobile.database.model.SmartphoneEntity>', but it was NULL.")
            } else {
              _tmpSmartphones = _tmpSmartphonesOrNull
            }
            val _tmpPeriodDay: SignoPeriodDto
            val _tmp_6: String
            _tmp_6 = _cursor.getString(_columnIndexOfPeriodDay)
            _tmpPeriodDay = stringToPeriod(_tmp_6)
            val _tmpPeriodStartTime: String
            // Start and end times are passed through as raw strings, with no parsing or ordering
            // check here.
            _tmpPeriodStartTime = _cursor.getString(_columnIndexOfPeriodStartTime)
            val _tmpPeriodEndTime: String
            _tmpPeriodEndTime = _cursor.getString(_columnIndexOfPeriodEndTime)
            val _tmpType: SignoRule.Type
            val _tmp_7: String
            _tmp_7 = _cursor.getString(_columnIndexOfType)
            _tmpType = stringToRuleType(_tmp_7)
            // The avatar is null only when all six avatar_ columns are NULL. If only some are
            // NULL, the else branch still runs and builds the avatar from whatever it reads.
            val _tmpAvatar: Avatar?
            if ((_cursor.isNull(_columnIndexOfId_1) && _cursor.isNull(_columnIndexOfLabel) &&
                _cursor.isNull(_columnIndexOfType_1) && _cursor.isNull(_columnIndexOfIcon) &&
                _cursor.isNull(_columnIndexOfColor) && _cursor.isNull(_columnIndexOfDisplayLabel))) {
              _tmpAvatar = null
            } else {
              val _tmpId_1: Long
              _tmpId_1 = _cursor.getLong(_columnIndexOfId_1)
              val _tmpLabel: String
              _tmpLabel = _cursor.getString(_columnIndexOfLabel)
              val _tmpType_1: DeviceType
              val _tmp_8: String
              _tmp_8 = _cursor.getString(_columnIndexOfType_1)
              // The avatar type goes through stringToDeviceType, so text that deviceTypeToString
              // cannot produce throws here.
              _tmpType_1 = stringToDeviceType(_tmp_8)
              val _tmpIcon: Avatar.Icon
              val _tmp_9: String
              _tmp_9 = _cursor.getString(_columnIndexOfIcon)
              _tmpIcon = stringToIcon(_tmp_9)
              val _tmpColor: Avatar.Color
              val _tmp_10: String
              _tmp_10 = _cursor.getString(_columnIndexOfColor)
              _tmpColor = stringToColor(_tmp_10)
              val _tmpDisplayLabel: String
              _tmpDisplayLabel = _cursor.getString(_columnIndexOfDisplayLabel)
              // Arguments are positional and must follow Avatar's constructor order: id, label,
              // type, icon, color, displayLabel.
              _tmpAvatar = Avatar(_tmpId_1,_tmpLabel,_tmpType_1,_tmpIcon,_tmpColor,_tmpDisplayLabel)
            }
            // Positional arguments must follow InOutRule's constructor order: id, avatar, the two
            // detection flags, the three contact lists, period day, start time, end time, then
            // type. The avatar comes second even though its columns are read last.
            _item = InOutRule(_tmpId,_tmpAvatar,_tmpEntryDetectionEnabled,_tmpExitDetectionEnabled,_tmpPhoneNumbers,_tmpEmails,_tmpSmartphones,_tmpPeriodDay,_tmpPeriodStartTime,_tmpPeriodEndTime,_tmpType)
            _result.add(_item)
          }
          _result
      } finally {
          // This finally block runs on both success and failure. release returns the
          // RoomSQLiteQuery to Room's shared pool, so the statement must not be touched after it.
          _cursor.close()
          _statement.release()
      }
    }
  }

  override suspend fun delete(rule: InOutRule) {
    return CoroutinesRoom.execute(database, true) {
        database.beginTransaction()
        try {
          // delete goes through upsertAdapter, which holds the SignoInOutRuleDeleteAdapter, and
          // runs in its own transaction like the other writes.
          upsertAdapter.handle(rule)
          database.setTransactionSuccessful()
        } finally {
          database.endTransaction()
        }
    }
  }

  override suspend fun deleteAll() {
    // Room's check fails when a suspending-transaction context is present but this thread holds no
    // transaction. Inside replaceAll the thread does hold the withTransaction transaction, so the
    // check passes there.
    database.assertNotSuspendingTransaction()
    return CoroutinesRoom.execute(database, true) {
      // Acquire hands out the shared compiled DELETE; release in the outer finally returns it even
      // if the transaction throws, so the next deleteAll can reuse it.
      val _stmt: SupportSQLiteStatement = clearAllStatement.acquire()
      try {
        database.beginTransaction()
        try {
          // The deleted-row count that executeUpdateDelete returns is discarded, and the call
          // succeeds on an empty table too.
          _stmt.executeUpdateDelete()
          database.setTransactionSuccessful()
        } finally {
          database.endTransaction()
        }
      } finally {
        clearAllStatement.release(_stmt)
      }
    }
  }
}
