/*
 * Flattens a HomepageResponse and all its nested sections into a single row of the homepage table
 * for Room. createQuery supplies the INSERT OR REPLACE text that Room compiles into a statement,
 * and bind fills that statement's parameters 1 to 73 for one response, in column order. Nested
 * objects become prefixed columns (fire_, security_, temperature_, water_, carbon_,
 * systemLastState_, shutter_), enums become fixed strings, and lists become JSON or converter
 * strings. An absent section or sub-object turns its whole column range into NULL. Conversions go
 * through the HomepageDaoImpl passed in and through the converters object it exposes.
 */
package com.tordavan.epsmobile.features.home.data.database

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.home.data.model.HomepageResponse
import com.tordavan.epsmobile.features.home.data.model.HomepageSecurity
import com.tordavan.epsmobile.features.home.data.model.HomepageTemperature
import com.tordavan.epsmobile.features.home.data.model.HomepageWater
import com.tordavan.epsmobile.features.protection.data.model.entities.Procedure
import com.tordavan.epsmobile.models.PrivateMode
import com.tordavan.epsmobile.models.home.AlertStatus
import com.tordavan.epsmobile.models.water.CloseType
import com.tordavan.epsmobile.models.water.ValveAction
import com.tordavan.epsmobile.models.water.ValveMode
import com.tordavan.epsmobile.models.water.ValveSensorState
import com.squareup.moshi.Types

/**
 * Insert adapter for [HomepageResponse]
 *
 * @property converters DAO with converters inside
 */
class HomepageInsertAdapter(
    database: AppDatabase_Impl,
    private val converters: HomepageDaoImpl,
) : EntityInsertionAdapter<HomepageResponse>(database) {
    /**
     * Column order here sets the parameter indices used in bind: 1 is id, 2–13 fire, 14–26
     * security, 27–32 temperature, 33–42 water, 43–54 carbon, 55–66 systemLastState and 67–73
     * shutter. Adding, removing or reordering a column means shifting every later index in bind by
     * hand. OR REPLACE makes an insert that conflicts on a uniqueness constraint replace the
     * existing row instead of failing.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `homepage` " +
        "(`id`,`fire_defectiveDevices`,`fire_fireStatus`,`fire_smokeDetectors`,`fire_technicalIssue`," +
        "`fire_lastAlert_id`,`fire_lastAlert_zone`,`fire_lastAlert_date`," +
        "`fire_lastAlert_nbPhotos`,`fire_lastAlert_nbVideos`,`fire_lastAlert_label`," +
        "`fire_lastAlert_typeTimeLineItem`,`fire_lastAlert_carbonRate`," +
        "`security_defectiveDevices`,`security_technicalIssue`,`security_accesLivePrivateMode`," +
        "`security_lastAlert_id`,`security_lastAlert_zone`,`security_lastAlert_date`," +
        "`security_lastAlert_typeTimeLineItem`,`security_lastAlert_label`," +
        "`security_lastAlert_nbPhotos`,`security_lastAlert_nbVideos`,`security_lastAlert_status`," +
        "`security_maintenanceStatus_dateEnd`,`security_maintenanceStatus_state`," +
        "`temperature_defectiveDevices`,`temperature_tempStatus`,`temperature_nbActiveDevices`,`temperature_nbDevices`,`temperature_lastAlerts`,`temperature_technicalIssue`," +
        "`water_waterStatus`,`water_defectiveDevices`,`water_technicalIssue`," +
        "`water_lastAlert_id`,`water_lastAlert_label`,`water_lastAlert_date`," +
        "`water_lastAlert_debit`,`water_lastAlert_alertReason`,`water_lastAlert_notificationParams`," +
        "`water_lastAlert_typeTimeLineItem`," +
        "`carbon_defectiveDevices`,`carbon_carbonStatus`,`carbon_carbonDetectors`,`carbon_technicalIssue`," +
        "`carbon_lastAlert_id`,`carbon_lastAlert_zone`,`carbon_lastAlert_date`," +
        "`carbon_lastAlert_nbPhotos`,`carbon_lastAlert_nbVideos`,`carbon_lastAlert_label`," +
        "`carbon_lastAlert_typeTimeLineItem`,`carbon_lastAlert_carbonRate`," +
        "`systemLastState_securityMode`,`systemLastState_securityProcedure`,`systemLastState_lastUpdate`," +
        "`systemLastState_valveState_valveStatus`,`systemLastState_valveState_sensorStatus`," +
        "`systemLastState_valveState_valveMode`,`systemLastState_valveState_securityClosed`," +
        "`systemLastState_valveState_valveSecurityCloseType`,`systemLastState_valveState_nextActionType`," +
        "`systemLastState_valveState_nextActionDate`,`systemLastState_valveState_averageConsumption`,`systemLastState_valveState_waterPrice`," +
        "`shutter_defectiveDevices`,`shutter_shutterStatus`,`shutter_technicalIssue`," +
        "`shutter_nbShutters`,`shutter_lastAlert_zone`," +
        "`shutter_lastAlert_nbPhotos`,`shutter_lastAlert_nbVideos`)" +
        " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Room binds entities into a statement compiled from createQuery and can reuse that statement
     * for several entities in a row. SQLite keeps a parameter's value until it is rebound or
     * cleared, so every index from 1 to 73 is bound on every path, either to a value or with
     * bindNull. This stops one entity from inheriting a field left over from the previous one.
     */
    override fun bind(statement: SupportSQLiteStatement, response: HomepageResponse) {
        // id is bound unconditionally, outside every section check, as a SQLite integer.
        statement.bindLong(1, response.id.toLong())
        // When the fire section is present, defective devices and smoke detectors become strings
        // through the nested converters object. Status and issue go through the DAO's own
        // conversion methods.
        response.fire?.let { fire ->
            statement.bindString(2, converters.converters.defectiveDevicesToString(fire.defectiveDevices))
            // Each nullable scalar follows the same pattern: let binds the converted value, and
            // the elvis branch binds NULL when the field is null, so the index is not left holding
            // an old value.
            fire.fireStatus?.let { statement.bindString(3, converters.fromServiceState(it)) }
                ?: statement.bindNull(3)
            // smokeDetectors is converted without a null check, unlike the status and issue next
            // to it.
            statement.bindString(4, converters.converters.devicesToString(fire.smokeDetectors))
            fire.technicalIssue?.let { statement.bindString(5, converters.fromIssue(it)) }
                ?: statement.bindNull(5)
            // lastAlert is optional inside a present fire section, so a missing alert nulls only
            // its own range, 6–13, and the fire columns 2–5 keep their values.
            fire.lastAlert?.let { alert ->
                statement.bindLong(6, alert.id.toLong())
                // zone and label are bound directly as strings, with no null branch.
                statement.bindString(7, alert.zone)
                statement.bindLong(8, alert.date)
                // Photo and video counts are widened to Long. A null count is stored as NULL
                // rather than 0, so an unknown count and a zero count stay distinct in the row.
                alert.nbPhotos?.let { statement.bindLong(9, it.toLong()) } ?: statement.bindNull(9)
                alert.nbVideos?.let { statement.bindLong(10, it.toLong()) } ?: statement.bindNull(10)
                statement.bindString(11, alert.label)
                alert.typeTimeLineItem?.let { statement.bindString(12, converters.fromJournalItemType(it)) }
                    ?: statement.bindNull(12)
                alert.carbonRate?.let { statement.bindLong(13, it.toLong()) } ?: statement.bindNull(13)
            } ?: run {
                // Missing fire alert: clears 6 through 13, the same indices the alert branch above
                // fills.
                statement.bindNull(6)
                statement.bindNull(7)
                statement.bindNull(8)
                statement.bindNull(9)
                statement.bindNull(10)
                statement.bindNull(11)
                statement.bindNull(12)
                statement.bindNull(13)
            }
        } ?: run {
            // Missing fire section: the nested alert branch never runs, so all fire indices, 2
            // through 13, are nulled here, alert columns included.
            statement.bindNull(2)
            statement.bindNull(3)
            statement.bindNull(4)
            statement.bindNull(5)
            statement.bindNull(6)
            statement.bindNull(7)
            statement.bindNull(8)
            statement.bindNull(9)
            statement.bindNull(10)
            statement.bindNull(11)
            statement.bindNull(12)
            statement.bindNull(13)
        }
        // Security covers 14–26. It holds two independent nested groups: lastAlert at 17–24 and
        // maintenanceStatus at 25–26.
        response.security?.let { security ->
            statement.bindString(14, converters.converters.defectiveDevicesToString(security.defectiveDevices))
            security.technicalIssue?.let { statement.bindString(15, converters.fromIssue(it)) }
                ?: statement.bindNull(15)
            security.accesLivePrivateMode?.let {
                // Enums are written as string literals through an exhaustive when used as an
                // expression. Adding a constant to PrivateMode then fails compilation here until a
                // stored string is chosen for it. Renaming a constant leaves the stored text
                // unchanged.
                statement.bindString(
                    16,
                    when (it) {
                        PrivateMode.ACCES_LIVE_ALLOW -> "ACCES_LIVE_ALLOW"
                        PrivateMode.ACCES_LIVE_FORBIDDEN -> "ACCES_LIVE_FORBIDDEN"
                    },
                )
            } ?: statement.bindNull(16)
            security.lastAlert?.let { alert ->
                statement.bindLong(17, alert.id.toLong())
                statement.bindString(18, alert.zone)
                statement.bindLong(19, alert.date)
                // The security alert binds typeTimeLineItem before label, matching its column
                // order, which differs from the fire alert's order.
                alert.typeTimeLineItem?.let { statement.bindString(20, converters.fromJournalItemType(it)) }
                    ?: statement.bindNull(20)
                // Unlike the fire alert, the security alert's label is nullable and gets its own
                // NULL branch.
                alert.label?.let { statement.bindString(21, it) } ?: statement.bindNull(21)
                alert.nbPhotos?.let { statement.bindLong(22, it.toLong()) } ?: statement.bindNull(22)
                alert.nbVideos?.let { statement.bindLong(23, it.toLong()) } ?: statement.bindNull(23)
                // AlertStatus has two constants, each stored under its own name, and a null status
                // gives NULL at 24.
                alert.status?.let {
                    statement.bindString(
                        24,
                        when (it) {
                            AlertStatus.EN_COURS -> "EN_COURS"
                            AlertStatus.SOLDE -> "SOLDE"
                        },
                    )
                } ?: statement.bindNull(24)
            } ?: run {
                statement.bindNull(17)
                statement.bindNull(18)
                statement.bindNull(19)
                statement.bindNull(20)
                statement.bindNull(21)
                statement.bindNull(22)
                statement.bindNull(23)
                statement.bindNull(24)
            }
            // maintenanceStatus is handled after the alert block and independently of it. A
            // security section with no alert but with a maintenance status still fills 25–26.
            security.maintenanceStatus?.let { status ->
                status.dateEnd?.let { statement.bindLong(25, it) } ?: statement.bindNull(25)
                // A null state inside a present maintenanceStatus nulls only 26, while dateEnd at
                // 25 is handled separately.
                status.state?.let {
                    statement.bindString(
                        26,
                        when (it) {
                            HomepageSecurity.MaintenanceState.State.ON -> "ON"
                            HomepageSecurity.MaintenanceState.State.OFF -> "OFF"
                            HomepageSecurity.MaintenanceState.State.IN_PROGRESS -> "IN_PROGRESS"
                            HomepageSecurity.MaintenanceState.State.WORKS -> "WORKS"
                            HomepageSecurity.MaintenanceState.State.NONE -> "NONE"
                        },
                    )
                } ?: statement.bindNull(26)
            } ?: run {
                statement.bindNull(25)
                statement.bindNull(26)
            }
        } ?: run {
            // Absent security section: 14 through 26 are cleared, which covers both nested groups.
            statement.bindNull(14)
            statement.bindNull(15)
            statement.bindNull(16)
            statement.bindNull(17)
            statement.bindNull(18)
            statement.bindNull(19)
            statement.bindNull(20)
            statement.bindNull(21)
            statement.bindNull(22)
            statement.bindNull(23)
            statement.bindNull(24)
            statement.bindNull(25)
            statement.bindNull(26)
        }
        // Temperature uses 27–32 and has no nested object. Its alert list is stored as one JSON
        // string in 31.
        response.temperature?.let { temp ->
            statement.bindString(27, converters.converters.defectiveDevicesToString(temp.defectiveDevices))
            temp.tempStatus?.let { statement.bindString(28, converters.fromServiceState(it)) }
                ?: statement.bindNull(28)
            temp.nbActiveDevices?.let { statement.bindLong(29, it.toLong()) } ?: statement.bindNull(29)
            temp.nbDevices?.let { statement.bindLong(30, it.toLong()) } ?: statement.bindNull(30)
            // Generic types are erased at runtime, so Moshi needs the full List<TemperatureAlert>
            // type built with Types.newParameterizedType. A matching adapter is requested from the
            // shared moshi instance on every bind. lastAlerts is passed to toJson without a null
            // check, unlike notificationParams at 41.
            statement.bindString(
                31,
                converters.converters.moshi
                    .adapter<List<HomepageTemperature.TemperatureAlert>>(
                        Types.newParameterizedType(
                            List::class.java,
                            HomepageTemperature.TemperatureAlert::class.java,
                        ),
                    ).toJson(temp.lastAlerts),
            )
            // technicalIssue uses the same fromIssue conversion as the other sections.
            temp.technicalIssue?.let { statement.bindString(32, converters.fromIssue(it)) }
                ?: statement.bindNull(32)
        } ?: run {
            statement.bindNull(27)
            statement.bindNull(28)
            statement.bindNull(29)
            statement.bindNull(30)
            statement.bindNull(31)
            statement.bindNull(32)
        }
        // Water uses 33–42. Its status is bound before its defective devices, matching the column
        // order water_waterStatus, water_defectiveDevices, the reverse of the other sections.
        response.water?.let { water ->
            water.waterStatus?.let { statement.bindString(33, converters.fromServiceState(it)) }
                ?: statement.bindNull(33)
            statement.bindString(34, converters.converters.defectiveDevicesToString(water.defectiveDevices))
            water.technicalIssue?.let { statement.bindString(35, converters.fromIssue(it)) }
                ?: statement.bindNull(35)
            water.lastAlert?.let { alert ->
                statement.bindLong(36, alert.id.toLong())
                // The water alert has no zone or media columns, and its label is nullable.
                alert.label?.let { statement.bindString(37, it) } ?: statement.bindNull(37)
                statement.bindLong(38, alert.date)
                alert.debit?.let { statement.bindDouble(39, it.toDouble()) } ?: statement.bindNull(39)
                // Six alert reasons, each stored under its own constant name.
                alert.alertReason?.let {
                    statement.bindString(
                        40,
                        when (it) {
                            HomepageWater.Alert.Reason.LEAK -> "LEAK"
                            HomepageWater.Alert.Reason.FROST -> "FROST"
                            HomepageWater.Alert.Reason.FLOOD -> "FLOOD"
                            HomepageWater.Alert.Reason.EXCESS_CONSUMPTION -> "EXCESS_CONSUMPTION"
                            HomepageWater.Alert.Reason.PERSISTENT_CONSUMPTION -> "PERSISTENT_CONSUMPTION"
                            HomepageWater.Alert.Reason.CONSUMPTION_ALARM_TOTAL -> "CONSUMPTION_ALARM_TOTAL"
                        },
                    )
                } ?: statement.bindNull(40)
                // notificationParams is serialized only when present. A null list yields null
                // here, so 41 gets NULL rather than a JSON text.
                val notificationParamsJson = alert.notificationParams?.let { params ->
                    converters.converters.moshi
                        .adapter<List<HomepageWater.Alert.NotificationParam>>(
                            Types.newParameterizedType(
                                List::class.java,
                                HomepageWater.Alert.NotificationParam::class.java,
                            ),
                        ).toJson(params)
                }
                // The JSON is built in a local first so that one null check decides between the
                // string and NULL.
                notificationParamsJson?.let { statement.bindString(41, it) } ?: statement.bindNull(41)
                alert.typeTimeLineItem?.let { statement.bindString(42, converters.fromJournalItemType(it)) }
                    ?: statement.bindNull(42)
            } ?: run {
                // Missing water alert: clears 36 through 42 and keeps 33–35.
                statement.bindNull(36)
                statement.bindNull(37)
                statement.bindNull(38)
                statement.bindNull(39)
                statement.bindNull(40)
                statement.bindNull(41)
                statement.bindNull(42)
            }
        } ?: run {
            // Absent water section: clears 33 through 42.
            statement.bindNull(33)
            statement.bindNull(34)
            statement.bindNull(35)
            statement.bindNull(36)
            statement.bindNull(37)
            statement.bindNull(38)
            statement.bindNull(39)
            statement.bindNull(40)
            statement.bindNull(41)
            statement.bindNull(42)
        }
        // Carbon mirrors the fire block field for field, shifted by 41. For example, fire's alert
        // zone at 7 becomes carbon's at 48, and fire's carbonRate at 13 becomes carbon's at 54.
        response.carbon?.let { carbon ->
            statement.bindString(43, converters.converters.defectiveDevicesToString(carbon.defectiveDevices))
            carbon.carbonStatus?.let { statement.bindString(44, converters.fromServiceState(it)) }
                ?: statement.bindNull(44)
            // carbonDetectors uses the same devicesToString conversion as smokeDetectors at 4.
            statement.bindString(45, converters.converters.devicesToString(carbon.carbonDetectors))
            carbon.technicalIssue?.let { statement.bindString(46, converters.fromIssue(it)) }
                ?: statement.bindNull(46)
            carbon.lastAlert?.let { alert ->
                statement.bindLong(47, alert.id.toLong())
                statement.bindString(48, alert.zone)
                statement.bindLong(49, alert.date)
                alert.nbPhotos?.let { statement.bindLong(50, it.toLong()) } ?: statement.bindNull(50)
                alert.nbVideos?.let { statement.bindLong(51, it.toLong()) } ?: statement.bindNull(51)
                statement.bindString(52, alert.label)
                alert.typeTimeLineItem?.let { statement.bindString(53, converters.fromJournalItemType(it)) }
                    ?: statement.bindNull(53)
                alert.carbonRate?.let { statement.bindLong(54, it.toLong()) } ?: statement.bindNull(54)
            } ?: run {
                // Missing carbon alert: clears 47 through 54.
                statement.bindNull(47)
                statement.bindNull(48)
                statement.bindNull(49)
                statement.bindNull(50)
                statement.bindNull(51)
                statement.bindNull(52)
                statement.bindNull(53)
                statement.bindNull(54)
            }
        } ?: run {
            // Absent carbon section: clears 43 through 54.
            statement.bindNull(43)
            statement.bindNull(44)
            statement.bindNull(45)
            statement.bindNull(46)
            statement.bindNull(47)
            statement.bindNull(48)
            statement.bindNull(49)
            statement.bindNull(50)
            statement.bindNull(51)
            statement.bindNull(52)
            statement.bindNull(53)
            statement.bindNull(54)
        }
        // systemLastState uses 55–66, with valveState nested at 58–66. securityMode goes through
        // the same fromServiceState conversion as the section statuses.
        response.systemLastState?.let { systemLastState ->
            systemLastState.securityMode?.let { statement.bindString(55, converters.fromServiceState(it)) }
                ?: statement.bindNull(55)
            // Procedure has three constants, each stored under its own name.
            systemLastState.securityProcedure?.let {
                statement.bindString(
                    56,
                    when (it) {
                        Procedure.INFORMATION -> "INFORMATION"
                        Procedure.INTERVENTION -> "INTERVENTION"
                        Procedure.BOTH -> "BOTH"
                    },
                )
            } ?: statement.bindNull(56)
            // lastUpdate is bound as a Long with no conversion, and NULL when absent.
            systemLastState.lastUpdate?.let { statement.bindLong(57, it) } ?: statement.bindNull(57)
            systemLastState.valveState?.let { valveState ->
                valveState.valveStatus?.let { statement.bindString(58, converters.fromServiceState(it)) }
                    ?: statement.bindNull(58)
                // ValveSensorState has two constants. A null sensor status gives NULL at 59.
                valveState.sensorStatus?.let {
                    statement.bindString(
                        59,
                        when (it) {
                            ValveSensorState.INHIBIT -> "INHIBIT"
                            ValveSensorState.DISINHIBIT -> "DISINHIBIT"
                        },
                    )
                } ?: statement.bindNull(59)
                // valveMode has no null branch, so whenever valveState exists, 60 receives one of
                // three strings.
                statement.bindString(
                    60,
                    when (valveState.valveMode) {
                        ValveMode.MANUAL -> "MANUAL"
                        ValveMode.ENSLAVEMENT -> "ENSLAVEMENT"
                        ValveMode.PLANNING -> "PLANNING"
                    },
                )
                // SQLite has no boolean type, so securityClosed is stored as 1 or 0, and it is
                // never NULL while valveState exists.
                statement.bindLong(61, if (valveState.securityClosed) 1L else 0L)
                // The six CloseType strings are the same texts as the water alert reasons at 40,
                // though the two enums are separate types with separate mappings.
                valveState.valveSecurityCloseType?.let {
                    statement.bindString(
                        62,
                        when (it) {
                            CloseType.LEAK -> "LEAK"
                            CloseType.FROST -> "FROST"
                            CloseType.FLOOD -> "FLOOD"
                            CloseType.EXCESS_CONSUMPTION -> "EXCESS_CONSUMPTION"
                            CloseType.PERSISTENT_CONSUMPTION -> "PERSISTENT_CONSUMPTION"
                            CloseType.CONSUMPTION_ALARM_TOTAL -> "CONSUMPTION_ALARM_TOTAL"
                        },
                    )
                } ?: statement.bindNull(62)
                // ValveAction maps six constants, including the forced variants, each to its own
                // name.
                valveState.nextActionType?.let {
                    statement.bindString(
                        63,
                        when (it) {
                            ValveAction.OPEN -> "OPEN"
                            ValveAction.CLOSE -> "CLOSE"
                            ValveAction.FORCED_CLOSE -> "FORCED_CLOSE"
                            ValveAction.FORCED_OPEN -> "FORCED_OPEN"
                            ValveAction.INHIBIT -> "INHIBIT"
                            ValveAction.DISINHIBIT -> "DISINHIBIT"
                        },
                    )
                } ?: statement.bindNull(63)
                // nextActionDate is a Long bound as is.
                valveState.nextActionDate?.let { statement.bindLong(64, it) } ?: statement.bindNull(64)
                valveState.averageConsumption?.let { statement.bindDouble(65, it.toDouble()) } ?: statement.bindNull(65)
                // waterPrice is already a string and is stored as text without conversion.
                valveState.waterPrice?.let { statement.bindString(66, it) } ?: statement.bindNull(66)
            } ?: run {
                // Missing valveState: nulls 58 through 66, while securityMode, procedure and
                // lastUpdate at 55–57 keep their values.
                statement.bindNull(58)
                statement.bindNull(59)
                statement.bindNull(60)
                statement.bindNull(61)
                statement.bindNull(62)
                statement.bindNull(63)
                statement.bindNull(64)
                statement.bindNull(65)
                statement.bindNull(66)
            }
        } ?: run {
            // Absent systemLastState: clears 55 through 66, valve columns included.
            statement.bindNull(55)
            statement.bindNull(56)
            statement.bindNull(57)
            statement.bindNull(58)
            statement.bindNull(59)
            statement.bindNull(60)
            statement.bindNull(61)
            statement.bindNull(62)
            statement.bindNull(63)
            statement.bindNull(64)
            statement.bindNull(65)
            statement.bindNull(66)
        }
        // Shutter uses 67–73. Its lastAlert has columns only for zone and media counts, so no id,
        // date or label is written for it.
        response.shutter?.let { shutter ->
            statement.bindString(67, converters.converters.defectiveDevicesToString(shutter.defectiveDevices))
            shutter.shutterStatus?.let { statement.bindString(68, converters.fromServiceState(it)) }
                ?: statement.bindNull(68)
            shutter.technicalIssue?.let { statement.bindString(69, converters.fromIssue(it)) }
                ?: statement.bindNull(69)
            shutter.nbShutters?.let { statement.bindLong(70, it.toLong()) } ?: statement.bindNull(70)
            shutter.lastAlert?.let { alert ->
                statement.bindString(71, alert.zone)
                alert.nbPhotos?.let { statement.bindLong(72, it.toLong()) } ?: statement.bindNull(72)
                alert.nbVideos?.let { statement.bindLong(73, it.toLong()) } ?: statement.bindNull(73)
            } ?: run {
                // Missing shutter alert: clears 71 through 73.
                statement.bindNull(71)
                statement.bindNull(72)
                statement.bindNull(73)
            }
        } ?: run {
            // Absent shutter section: clears 67 through 73, ending the full sweep of all 73
            // indices.
            statement.bindNull(67)
            statement.bindNull(68)
            statement.bindNull(69)
            statement.bindNull(70)
            statement.bindNull(71)
            statement.bindNull(72)
            statement.bindNull(73)
        }
    }

}
