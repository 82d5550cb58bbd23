/*
 * Turns a TemperatureDevice into the parameters of an INSERT OR REPLACE into temperature_devices
 * for Room's EntityInsertionAdapter. Room takes the SQL from createQuery to prepare the statement,
 * then calls bind for each entity before executing it. The placeholder order in the SQL and the
 * indices used in bind must therefore match. The device type is written as text and the two flags
 * as integers.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.common.data.model.DeviceType
import com.tordavan.epsmobile.features.signo.data.model.entities.common.TemperatureDevice

class TemperatureDeviceInsertionAdapter(
    db: AppDatabase_Impl,
    val __converters: TemperatureDeviceDaoImpl
) : EntityInsertionAdapter<TemperatureDevice>(db) {
    /**
     * Placeholders follow the column list: id is 1, label 2, type 3, activated 4, favorite 5. OR
     * REPLACE makes a row that collides with an existing key overwrite it.
     */
    override fun createQuery(): String {
        val q = "INSERT OR REPLACE INTO `temperature_devices` (`id`,`label`,`type`,`activated`,`favorite`) VALUES (?,?,?,?,?)"
        return q
    }

    override fun bind(
        statement: SupportSQLiteStatement,
        entity: TemperatureDevice
    ) {
        // Indices are 1-based and must match the column order in createQuery.
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.label)
        // Stores the enum as its constant name, for example DeviceType.SHUTTER as "SHUTTER". The
        // when lists every constant without an else, so adding a DeviceType fails compilation here
        // until a branch is added. Renaming a constant changes the stored text for new rows, while
        // existing rows keep the old name.
        val _tmp: String = when (entity.type) {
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
        statement.bindString(3, _tmp)
        // SQLite has no boolean type, so true binds 1 and false binds 0; activated = true and
        // favorite = false give 1 and 0 at indices 4 and 5.
        val _tmp_1: Int = if (entity.activated) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.favorite) 1 else 0
        statement.bindLong(5, _tmp_2.toLong())
    }
}
