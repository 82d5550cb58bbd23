/*
 * Implements AvatarDao on Room for the avatars table: reads turn each cursor row into an Avatar,
 * and writes run inside explicit transactions through prepared statements and an insertion
 * adapter. The type, icon and color columns hold enum constant names, which the when-based helpers
 * at the bottom convert. An unknown name in any row throws IllegalArgumentException and fails the
 * whole read. observeAll hands its query to AvatarListCallable, which reads __db and calls the
 * converters from outside this class, so those members must stay reachable.
 */
package com.tordavan.epsmobile.features.avatar.data.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.avatar.data.entities.Avatar
import com.tordavan.epsmobile.features.avatar.data.entities.Avatar.Color
import com.tordavan.epsmobile.features.avatar.data.entities.Avatar.Icon
import com.tordavan.epsmobile.features.common.data.model.DeviceType
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction

@Suppress("Unchecked_Cast")
class AvatarDaoImpl(__db: AppDatabase_Impl) : AvatarDao {
    /**
     * Kept public as RoomDatabase because AvatarListCallable reads dao.__db to run its query.
     */
    val __db: RoomDatabase = __db

    /**
     * Built in init from the same database and also given this DAO.
     */
    val __insertionAdapterOfAvatar: AvatarInsertionAdapter

    val __deleteAllStatement: AvatarDeleteAllStatement

    val __deleteByIdAndTypeStatement: AvatarDeleteByIdAndTypeStatement

    init {
        // All three helpers are bound to the same database, so their statements run on the
        // connection that the transactions below open.
        __insertionAdapterOfAvatar = AvatarInsertionAdapter(__db, this)
        __deleteAllStatement = AvatarDeleteAllStatement(__db)
        __deleteByIdAndTypeStatement = AvatarDeleteByIdAndTypeStatement(__db)
    }

    /**
     * Runs the default body in AvatarDao inside one transaction.
     */
    override suspend fun replaceAll(list: ArrayList<Avatar>): Unit {
        // Suspend calls that the default body makes on this DAO join this transaction. If any step
        // throws, the whole replacement rolls back and the old rows stay.
        return __db.withTransaction { super.replaceAll(list) }
    }

    override fun observeAll(): Flow<List<Avatar>> {
        val __fetchSql: String = "SELECT * FROM avatars"
        // The second argument is the bind-argument count, which is zero because the SQL has no
        // placeholders.
        val __fetchStatement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(__fetchSql, 0)
        // Room reruns the callable whenever its invalidation tracker reports a write to the
        // avatars table, and emits a fresh list each time. The one statement acquired above is
        // reused for every emission, so it is released by the callable's finalize, not after each
        // query.
        return CoroutinesRoom.createFlow(__db, false, arrayOf("avatars"), AvatarListCallable(this, __fetchStatement))
    }

    override suspend fun getAll(): List<Avatar> {
        val __fetchSql: String = "SELECT * FROM avatars"
        // execute cancels this signal when the calling coroutine is cancelled.
        val __cancellationSignal: CancellationSignal = CancellationSignal()
        val __fetchStatement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(__fetchSql, 0)
        // With inTransaction false, execute runs the Callable on Room's query executor and
        // suspends the caller until it returns the list.
        return CoroutinesRoom.execute(__db, false, __cancellationSignal, Callable {
            // The false argument means the cursor is returned as is, not copied.
            val __cursor: Cursor = query(__db, __fetchStatement, false, null)
            try {
                // Columns are resolved by name once, before the loop, so the table's column order
                // does not matter. A missing column throws before any row is read.
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(__cursor, "id")
                val _cursorIndexOfLabel: Int = getColumnIndexOrThrow(__cursor, "label")
                val _cursorIndexOfType: Int = getColumnIndexOrThrow(__cursor, "type")
                val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(__cursor, "icon")
                val _cursorIndexOfColor: Int = getColumnIndexOrThrow(__cursor, "color")
                val _cursorIndexOfDisplayLabel: Int =
                    getColumnIndexOrThrow(__cursor, "displayLabel")
                // Pre-sized from the row count. An empty table yields an empty list, never null.
                val _result: MutableList<Avatar> = ArrayList<Avatar>(__cursor.getCount())
                // The cursor starts before the first row, and moveToNext returns false after the
                // last one, so every row is visited once.
                while (__cursor.moveToNext() == true) {
                    val _item: Avatar
                    val _tmpId: Long
                    _tmpId = __cursor.getLong(_cursorIndexOfId)
                    val _tmpLabel: String
                    // A NULL label fails Kotlin's null check when it is assigned to this non-null
                    // String. The same holds for the other string columns.
                    _tmpLabel = __cursor.getString(_cursorIndexOfLabel)
                    val _tmpType: DeviceType
                    val _tmp: String
                    _tmp = __cursor.getString(_cursorIndexOfType)
                    // A stored name such as "CAMERA" decodes to DeviceType.CAMERA. A name outside
                    // the converter's list throws, and the finally block still closes the cursor.
                    _tmpType = __DeviceType_stringToDeviceType(_tmp)
                    val _tmpIcon: Icon
                    val _tmp_1: String
                    _tmp_1 = __cursor.getString(_cursorIndexOfIcon)
                    _tmpIcon = __Icon_stringToIcon(_tmp_1)
                    val _tmpColor: Color
                    val _tmp_2: String
                    _tmp_2 = __cursor.getString(_cursorIndexOfColor)
                    _tmpColor = __Color_stringToColor(_tmp_2)
                    val _tmpDisplayLabel: String
                    _tmpDisplayLabel = __cursor.getString(_cursorIndexOfDisplayLabel)
                    // The argument order (id, label, type, icon, color, displayLabel) must match
                    // Avatar's constructor parameters.
                    _item = Avatar(_tmpId, _tmpLabel, _tmpType, _tmpIcon, _tmpColor, _tmpDisplayLabel)
                    _result.add(_item)
                }
                _result
            } finally {
                // The finally block closes the cursor and returns the one-shot statement to Room's
                // pool even when a conversion throws mid-loop.
                __cursor.close()
                __fetchStatement.release()
            }
        })
    }

    /**
     * execute runs on Room's transaction path. The explicit begin, mark-successful and end make
     * the batch all-or-nothing: if insert throws, setTransactionSuccessful is skipped and
     * endTransaction rolls back every row of the list.
     */
    override suspend fun insertAll(avatars: List<Avatar>): Unit = CoroutinesRoom.execute(__db, true, Callable {
        __db.beginTransaction()
        try {
            __insertionAdapterOfAvatar.insert(avatars)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
        // Returning Unit gives the Callable the type this suspend function declares.
        Unit
    })

    /**
     * Same transaction pattern as insertAll, applied to one row.
     */
    override suspend fun insert(avatar: Avatar): Unit = CoroutinesRoom.execute(__db, true, Callable {
        __db.beginTransaction()
        try {
            __insertionAdapterOfAvatar.insert(avatar)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
        Unit
    })

    override suspend fun deleteAll(): Unit {
        return CoroutinesRoom.execute(__db, true, Callable {
            // The compiled statement is borrowed from the shared holder. The outer finally hands
            // it back even if the delete or the commit throws.
            val _stmt = __deleteAllStatement.acquire()
            try {
                __db.beginTransaction()
                try {
                    // executeUpdateDelete returns the count of removed rows, which is discarded
                    // here. An empty table just deletes zero rows.
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                    Unit
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __deleteAllStatement.release(_stmt)
            }
        })
    }

    override suspend fun deleteByIdAndType(id: Long, type: DeviceType): Unit {
        return CoroutinesRoom.execute(__db, true, Callable {
            val _stmt = __deleteByIdAndTypeStatement.acquire()
            // Bind indexes start at 1. The id goes to the first placeholder and the type name to
            // the second, so the SQL held by AvatarDeleteByIdAndTypeStatement must list them in
            // that order. For example, (7, CAMERA) binds 7 and "CAMERA".
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, id)
            _argIndex = 2
            // The type is written as the same constant name that rows were stored with, so the
            // comparison is an exact string match.
            val _tmp: String = __DeviceType_deviceTypeToString(type)
            _stmt.bindString(_argIndex, _tmp)
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                    Unit
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __deleteByIdAndTypeStatement.release(_stmt)
            }
        })
    }

    /**
     * Matching is exact and case-sensitive. "COLOR_3" gives Color.COLOR_3, while "color_3" or an
     * empty string throws with the value in the message.
     */
    fun __Color_stringToColor(`value`: String): Avatar.Color {
        return when (value) {
            "DEFAULT" -> Color.DEFAULT
            "COLOR_1" -> Color.COLOR_1
            "COLOR_2" -> Color.COLOR_2
            "COLOR_3" -> Color.COLOR_3
            "COLOR_4" -> Color.COLOR_4
            "COLOR_5" -> Color.COLOR_5
            else -> {
                throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
                        value)
            }
        }
    }

    /**
     * This when has no else branch, so it is exhaustive over DeviceType. Adding a DeviceType
     * constant stops compilation until a branch is added here. Each branch returns the constant's
     * own name, which matches the keys of __DeviceType_stringToDeviceType.
     */
    fun __DeviceType_deviceTypeToString(deviceType: DeviceType): String {
        val _result: String
        _result = when (deviceType) {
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
        return _result
    }

    /**
     * This is the inverse of __DeviceType_deviceTypeToString. Because the keys are distinct,
     * branch order has no effect. A new DeviceType constant must be added here by hand: the else
     * branch turns its name into a runtime IllegalArgumentException rather than a compile error.
     */
    fun __DeviceType_stringToDeviceType(`value`: String): DeviceType {
        return when (value) {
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
            else -> {
                throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
                        value)
            }
        }
    }

    /**
     * Icon names decode the same way as colors. For example, "COUPLE" gives Icon.COUPLE, and any
     * other spelling throws.
     */
    fun __Icon_stringToIcon(`value`: String): Avatar.Icon {
        return when (value) {
            "DEFAULT" -> Icon.DEFAULT
            "BOY" -> Icon.BOY
            "MAN" -> Icon.MAN
            "GIRL" -> Icon.GIRL
            "WOMAN" -> Icon.WOMAN
            "COUPLE" -> Icon.COUPLE
            else -> {
                throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
                        value)
            }
        }
    }
}
