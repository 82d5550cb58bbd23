package com.tordavan.epsmobile.features.signo.data.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.common.data.model.DeviceType
import com.tordavan.epsmobile.features.signo.data.model.entities.common.TemperatureDevice
import java.util.concurrent.Callable
import javax.annotation.processing.Generated
import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class TemperatureDeviceDaoImpl(
  __db: AppDatabase_Impl,
) : TemperatureDeviceDao {
  public val __db: RoomDatabase

  private val __insertAdapterOfTemperatureDevice_0:
      EntityInsertionAdapter<TemperatureDevice>

  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertAdapterOfTemperatureDevice_0 = object :
        EntityInsertionAdapter<TemperatureDevice>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `temperature_devices` (`id`,`label`,`type`,`activated`,`favorite`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: TemperatureDevice) {
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.label)
        statement.bindString(3, entity.type.name)
        val _tmp: Int = if (entity.activated) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.favorite) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
      }
    }
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM temperature_devices"
    }
  }

  public override fun observeAll(): Flow<List<TemperatureDevice>> {
    val _sql: String = "SELECT * FROM temperature_devices"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("temperature_devices"),
        TemperatureDeviceListLoader(this, _statement))
  }

  public override suspend fun insertAll(devices: List<TemperatureDevice>): Unit = __db.withTransaction {
    deleteAll()
    insertAll2(devices)
  }

  public override suspend fun getAll(): List<TemperatureDevice> {
    val _sql: String = "SELECT * FROM temperature_devices"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<TemperatureDevice>> {
      public override fun call(): List<TemperatureDevice> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLabel: Int = getColumnIndexOrThrow(_cursor, "label")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfActivated: Int = getColumnIndexOrThrow(_cursor, "activated")
          val _cursorIndexOfFavorite: Int = getColumnIndexOrThrow(_cursor, "favorite")
          val _result: MutableList<TemperatureDevice> =
              ArrayList<TemperatureDevice>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: TemperatureDevice
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpLabel: String
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel)
            val _tmpType: DeviceType
            _tmpType = parseDeviceType(_cursor.getString(_cursorIndexOfType))
            val _tmpActivated: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfActivated)
            _tmpActivated = _tmp != 0
            val _tmpFavorite: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite)
            _tmpFavorite = _tmp_1 != 0
            _item =
                TemperatureDevice(_tmpId, _tmpLabel, _tmpType, _tmpActivated, _tmpFavorite)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  public fun deleteAll() {
    __db.assertNotSuspendingTransaction()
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

  public suspend fun insertAll2(devices: List<TemperatureDevice>): Unit {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        __db.beginTransaction()
        try {
          __insertAdapterOfTemperatureDevice_0.insert(devices)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  internal fun parseDeviceType(`value`: String): DeviceType {
    return when (`value`) {
      "ACCESORIES" -> DeviceType.ACCESORIES
      "ALARM_CLOCK" -> DeviceType.ALARM_CLOCK
      "ALERTING" -> DeviceType.ALERTING
      "ALERT_BUTTON" -> DeviceType.ALERT_BUTTON
      "BATTERIES" -> DeviceType.BATTERIES
      "CAMERA" -> DeviceType.CAMERA
      "CARBON" -> DeviceType.CARBON
      "CONNECTION" -> DeviceType.CONNECTION
      "COMPUTER" -> DeviceType.COMPUTER
      "CONSUMPTION_MONITORING" -> DeviceType.CONSUMPTION_MONITORING
      "CONSUM_MONITOR_SUBSCRIP" -> DeviceType.CONSUM_MONITOR_SUBSCRIP
      "COMMISSIONS" -> DeviceType.COMMISSIONS
      "CANCELLED" -> DeviceType.CANCELLED
      "CS_PROCEDURE" -> DeviceType.CS_PROCEDURE
      "DIJEAU_REMOTE" -> DeviceType.DIJEAU_REMOTE
      "DIJEAU" -> DeviceType.DIJEAU
      "DISPLAY" -> DeviceType.DISPLAY
      "EQUIPMENT_ACQUISITION" -> DeviceType.EQUIPMENT_ACQUISITION
      "EXPANSION_MODULE" -> DeviceType.EXPANSION_MODULE
      "INFRA_ROUGE_PHOTO" -> DeviceType.INFRA_ROUGE_PHOTO
      "GATEWAY" -> DeviceType.GATEWAY
      "GATEWAY_TRANSMITTER" -> DeviceType.GATEWAY_TRANSMITTER
      "GAZ" -> DeviceType.GAZ
      "GSM" -> DeviceType.GSM
      "HOTLINE_SUBSCRIPTION" -> DeviceType.HOTLINE_SUBSCRIPTION
      "HOTLINE" -> DeviceType.HOTLINE
      "INSTALLATION" -> DeviceType.INSTALLATION
      "KEYBOARD" -> DeviceType.KEYBOARD
      "MEASUREMENT_BOX" -> DeviceType.MEASUREMENT_BOX
      "MIGRATION" -> DeviceType.MIGRATION
      "MAIN_SERVICE" -> DeviceType.MAIN_SERVICE
      "MANUAL_VALID" -> DeviceType.MANUAL_VALID
      "MOTION" -> DeviceType.MOTION
      "ODIN" -> DeviceType.ODIN
      "OTHER" -> DeviceType.OTHER
      "OUTDOOR_SIREN" -> DeviceType.OUTDOOR_SIREN
      "OPENING" -> DeviceType.OPENING
      "PHONE_EXTENSION" -> DeviceType.PHONE_EXTENSION
      "PROBES" -> DeviceType.PROBES
      "PHONE_STATION" -> DeviceType.PHONE_STATION
      "PUSH_BUTTON" -> DeviceType.PUSH_BUTTON
      "PHONE_TRANSMITTER" -> DeviceType.PHONE_TRANSMITTER
      "PULSE_EMITTER" -> DeviceType.PULSE_EMITTER
      "RADIO_ACCESS_POINT" -> DeviceType.RADIO_ACCESS_POINT
      "REMOTE" -> DeviceType.REMOTE
      "RECHARGEABLE_BATTERIES" -> DeviceType.RECHARGEABLE_BATTERIES
      "SAMPLE_CASE" -> DeviceType.SAMPLE_CASE
      "SIREN" -> DeviceType.SIREN
      "SMOKE" -> DeviceType.SMOKE
      "SAPPEL_MEASUREMENT" -> DeviceType.SAPPEL_MEASUREMENT
      "SHUTTER" -> DeviceType.SHUTTER
      "SIM" -> DeviceType.SIM
      "SUPPLIES" -> DeviceType.SUPPLIES
      "SUBSCRIPTION" -> DeviceType.SUBSCRIPTION
      "SONDE_INONDATION" -> DeviceType.SONDE_INONDATION
      "TECHNICAL_DEFECTS" -> DeviceType.TECHNICAL_DEFECTS
      "TEMPERATURE" -> DeviceType.TEMPERATURE
      "TELEMONITOR_SUBSCRIP" -> DeviceType.TELEMONITOR_SUBSCRIP
      "TS_TELEMONITORING" -> DeviceType.TS_TELEMONITORING
      "TV_TELEMONITORING" -> DeviceType.TV_TELEMONITORING
      "UNREALISED" -> DeviceType.UNREALISED
      "UNKNOWN" -> DeviceType.UNKNOWN
      "WINDOW_BREAKING" -> DeviceType.WINDOW_BREAKING
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
          `value`)
    }
  }
}
