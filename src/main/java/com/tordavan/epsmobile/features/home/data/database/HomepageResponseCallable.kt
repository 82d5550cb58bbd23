/*
 * Runs a Room query against the DAO's database and turns at most one row of the result into a
 * HomepageResponse, or into null when the query returns no rows. Sections are read one after
 * another: fire, security, temperature, water, carbon, system last state and shutters. Each is an
 * object embedded in the same row, with its columns named by a prefix such as "fire_" or
 * "systemLastState_valveState_". Stored strings become typed values through two shared sets of
 * helpers on the DAO: list converters on `database.converters` and single-value mappers such as
 * `toServiceState` called on `database` itself. The cursor is opened and closed within each call.
 * The query object stays alive until this callable is finalized, so `call` can run the same query
 * more than once.
 */
package com.tordavan.epsmobile.features.home.data.database

import com.tordavan.epsmobile.features.home.data.model.HomepageCarbon
import com.tordavan.epsmobile.features.home.data.model.HomepageDefectiveDevice
import com.tordavan.epsmobile.features.home.data.model.HomepageFire
import com.tordavan.epsmobile.features.home.data.model.HomepageLastState
import com.tordavan.epsmobile.features.home.data.model.HomepageResponse
import com.tordavan.epsmobile.features.home.data.model.HomepageSecurity
import com.tordavan.epsmobile.features.home.data.model.HomepageShutters
import com.tordavan.epsmobile.features.home.data.model.HomepageTemperature
import com.tordavan.epsmobile.features.home.data.model.HomepageWater
import com.tordavan.epsmobile.features.home.data.model.ValveStateResponse
import com.tordavan.epsmobile.features.protection.data.model.entities.Procedure
import com.tordavan.epsmobile.models.PrivateMode
import com.tordavan.epsmobile.models.global.ServiceState
import com.tordavan.epsmobile.models.home.AlertStatus
import com.tordavan.epsmobile.models.home.Issue
import com.tordavan.epsmobile.models.signo.JournalItemType
import com.tordavan.epsmobile.models.water.CloseType
import com.tordavan.epsmobile.models.water.ValveAction
import com.tordavan.epsmobile.models.water.ValveMode
import com.tordavan.epsmobile.models.water.ValveSensorState
import java.util.concurrent.Callable
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.query

/**
 * Pairs the generated DAO with one prepared query. The DAO supplies the database handle `__db` and
 * every string-to-type helper used during mapping. Nothing else is kept between calls: each call
 * opens its own cursor, so no cursor state is shared across invocations.
 */
class HomepageResponseCallable(val database: HomepageDaoImpl, val query: RoomSQLiteQuery) :
    Callable<HomepageResponse?> {
    // Releases the query once this callable is collected
    fun finalize() {
        // This is the only place the query is released. `call` never releases it, so the object
        // stays valid for repeated calls until the garbage collector runs finalize.
        query.release()
    }

    /**
     * Builds the whole response from the first row of the cursor, or returns null when there is
     * none. Any exception thrown by a converter or mapper propagates to the caller, and the cursor
     * is still closed by the finally block.
     */
    override fun call(): HomepageResponse? {
        // Room's query helper gets no cancellation signal here (the trailing null), so once
        // started, the read runs to completion or fails within this call. The cursor is closed in
        // the finally block below, not by the helper.
        val _cursor = query(database.__db, query, false, null)
        try {
            // Every column index is looked up by name once, before any row is read. The mapping
            // below then does not depend on the order of columns in the SELECT. Room's
            // getColumnIndex returns -1 for a name the cursor does not contain. Renaming a column
            // in the entity means renaming the string here as well.
            val _cursorIndexOfId = getColumnIndex(_cursor, "id")
            val _cursorIndexOfFireDefectiveDevices =
                getColumnIndex(_cursor, "fire_defectiveDevices")
            val _cursorIndexOfFireFireStatus =
                getColumnIndex(_cursor, "fire_fireStatus")
            val _cursorIndexOfFireSmokeDetectors =
                getColumnIndex(_cursor, "fire_smokeDetectors")
            val _cursorIndexOfFireTechnicalIssue =
                getColumnIndex(_cursor, "fire_technicalIssue")
            val _cursorIndexOfFireLastAlertId =
                getColumnIndex(_cursor, "fire_lastAlert_id")
            val _cursorIndexOfFireLastAlertZone =
                getColumnIndex(_cursor, "fire_lastAlert_zone")
            val _cursorIndexOfFireLastAlertDate =
                getColumnIndex(_cursor, "fire_lastAlert_date")
            val _cursorIndexOfFireLastAlertNbPhotos =
                getColumnIndex(_cursor, "fire_lastAlert_nbPhotos")
            val _cursorIndexOfFireLastAlertNbVideos =
                getColumnIndex(_cursor, "fire_lastAlert_nbVideos")
            val _cursorIndexOfFireLastAlertLabel =
                getColumnIndex(_cursor, "fire_lastAlert_label")
            val _cursorIndexOfFireLastAlertTypeTimeLineItem =
                getColumnIndex(_cursor, "fire_lastAlert_typeTimeLineItem")
            val _cursorIndexOfFireLastAlertCarbonRate =
                getColumnIndex(_cursor, "fire_lastAlert_carbonRate")
            // Security columns include the alert status and two maintenance-status columns that
            // the fire and carbon groups lack. They also include `security_accesLivePrivateMode`,
            // which is read at the top level of the security object rather than inside its alert.
            val _cursorIndexOfSecurityDefectiveDevices =
                getColumnIndex(_cursor, "security_defectiveDevices")
            val _cursorIndexOfSecurityTechnicalIssue =
                getColumnIndex(_cursor, "security_technicalIssue")
            val _cursorIndexOfSecurityAccesLivePrivateMode =
                getColumnIndex(_cursor, "security_accesLivePrivateMode")
            val _cursorIndexOfSecurityLastAlertId =
                getColumnIndex(_cursor, "security_lastAlert_id")
            val _cursorIndexOfSecurityLastAlertZone =
                getColumnIndex(_cursor, "security_lastAlert_zone")
            val _cursorIndexOfSecurityLastAlertDate =
                getColumnIndex(_cursor, "security_lastAlert_date")
            val _cursorIndexOfSecurityLastAlertTypeTimeLineItem =
                getColumnIndex(_cursor, "security_lastAlert_typeTimeLineItem")
            val _cursorIndexOfSecurityLastAlertLabel =
                getColumnIndex(_cursor, "security_lastAlert_label")
            val _cursorIndexOfSecurityLastAlertNbPhotos =
                getColumnIndex(_cursor, "security_lastAlert_nbPhotos")
            val _cursorIndexOfSecurityLastAlertNbVideos =
                getColumnIndex(_cursor, "security_lastAlert_nbVideos")
            val _cursorIndexOfSecurityLastAlertStatus =
                getColumnIndex(_cursor, "security_lastAlert_status")
            val _cursorIndexOfSecurityMaintenanceStatusDateEnd =
                getColumnIndex(_cursor, "security_maintenanceStatus_dateEnd")
            val _cursorIndexOfSecurityMaintenanceStatusState =
                getColumnIndex(_cursor, "security_maintenanceStatus_state")
            // The temperature group has no nested alert columns. Its `temperature_lastAlerts`
            // column holds a whole list as one string, decoded later by a converter.
            val _cursorIndexOfTemperatureDefectiveDevices =
                getColumnIndex(_cursor, "temperature_defectiveDevices")
            val _cursorIndexOfTemperatureTempStatus =
                getColumnIndex(_cursor, "temperature_tempStatus")
            val _cursorIndexOfTemperatureNbActiveDevices =
                getColumnIndex(_cursor, "temperature_nbActiveDevices")
            val _cursorIndexOfTemperatureNbDevices =
                getColumnIndex(_cursor, "temperature_nbDevices")
            val _cursorIndexOfTemperatureLastAlerts =
                getColumnIndex(_cursor, "temperature_lastAlerts")
            val _cursorIndexOfTemperatureTechnicalIssue =
                getColumnIndex(_cursor, "temperature_technicalIssue")
            // The water alert has no zone, photo or video columns. Instead it carries debit,
            // alertReason and notificationParams, so its null checks and constructor differ from
            // the fire and carbon groups.
            val _cursorIndexOfWaterWaterStatus =
                getColumnIndex(_cursor, "water_waterStatus")
            val _cursorIndexOfWaterDefectiveDevices =
                getColumnIndex(_cursor, "water_defectiveDevices")
            val _cursorIndexOfWaterTechnicalIssue =
                getColumnIndex(_cursor, "water_technicalIssue")
            val _cursorIndexOfWaterLastAlertId =
                getColumnIndex(_cursor, "water_lastAlert_id")
            val _cursorIndexOfWaterLastAlertLabel =
                getColumnIndex(_cursor, "water_lastAlert_label")
            val _cursorIndexOfWaterLastAlertDate =
                getColumnIndex(_cursor, "water_lastAlert_date")
            val _cursorIndexOfWaterLastAlertDebit =
                getColumnIndex(_cursor, "water_lastAlert_debit")
            val _cursorIndexOfWaterLastAlertAlertReason =
                getColumnIndex(_cursor, "water_lastAlert_alertReason")
            val _cursorIndexOfWaterLastAlertNotificationParams =
                getColumnIndex(_cursor, "water_lastAlert_notificationParams")
            val _cursorIndexOfWaterLastAlertTypeTimeLineItem =
                getColumnIndex(_cursor, "water_lastAlert_typeTimeLineItem")
            val _cursorIndexOfCarbonDefectiveDevices =
                getColumnIndex(_cursor, "carbon_defectiveDevices")
            val _cursorIndexOfCarbonCarbonStatus =
                getColumnIndex(_cursor, "carbon_carbonStatus")
            val _cursorIndexOfCarbonCarbonDetectors =
                getColumnIndex(_cursor, "carbon_carbonDetectors")
            val _cursorIndexOfCarbonTechnicalIssue =
                getColumnIndex(_cursor, "carbon_technicalIssue")
            val _cursorIndexOfCarbonLastAlertId =
                getColumnIndex(_cursor, "carbon_lastAlert_id")
            val _cursorIndexOfCarbonLastAlertZone =
                getColumnIndex(_cursor, "carbon_lastAlert_zone")
            val _cursorIndexOfCarbonLastAlertDate =
                getColumnIndex(_cursor, "carbon_lastAlert_date")
            val _cursorIndexOfCarbonLastAlertNbPhotos =
                getColumnIndex(_cursor, "carbon_lastAlert_nbPhotos")
            val _cursorIndexOfCarbonLastAlertNbVideos =
                getColumnIndex(_cursor, "carbon_lastAlert_nbVideos")
            val _cursorIndexOfCarbonLastAlertLabel =
                getColumnIndex(_cursor, "carbon_lastAlert_label")
            val _cursorIndexOfCarbonLastAlertTypeTimeLineItem =
                getColumnIndex(_cursor, "carbon_lastAlert_typeTimeLineItem")
            val _cursorIndexOfCarbonLastAlertCarbonRate =
                getColumnIndex(_cursor, "carbon_lastAlert_carbonRate")
            // Columns prefixed "systemLastState_valveState_" belong to a second level of
            // embedding. They are decoded into a ValveStateResponse nested inside
            // HomepageLastState.
            val _cursorIndexOfSystemLastStateSecurityMode =
                getColumnIndex(_cursor, "systemLastState_securityMode")
            val _cursorIndexOfSystemLastStateSecurityProcedure =
                getColumnIndex(_cursor, "systemLastState_securityProcedure")
            val _cursorIndexOfSystemLastStateLastUpdate =
                getColumnIndex(_cursor, "systemLastState_lastUpdate")
            val _cursorIndexOfSystemLastStateValveStateValveStatus =
                getColumnIndex(_cursor, "systemLastState_valveState_valveStatus")
            val _cursorIndexOfSystemLastStateValveStateSensorStatus =
                getColumnIndex(_cursor, "systemLastState_valveState_sensorStatus")
            val _cursorIndexOfSystemLastStateValveStateValveMode =
                getColumnIndex(_cursor, "systemLastState_valveState_valveMode")
            val _cursorIndexOfSystemLastStateValveStateSecurityClosed =
                getColumnIndex(_cursor, "systemLastState_valveState_securityClosed")
            val _cursorIndexOfSystemLastStateValveStateValveSecurityCloseType =
                getColumnIndex(
                    _cursor,
                    "systemLastState_valveState_valveSecurityCloseType"
                )
            val _cursorIndexOfSystemLastStateValveStateNextActionType =
                getColumnIndex(_cursor, "systemLastState_valveState_nextActionType")
            val _cursorIndexOfSystemLastStateValveStateNextActionDate =
                getColumnIndex(_cursor, "systemLastState_valveState_nextActionDate")
            val _cursorIndexOfSystemLastStateValveStateAverageConsumption =
                getColumnIndex(
                    _cursor,
                    "systemLastState_valveState_averageConsumption"
                )
            val _cursorIndexOfSystemLastStateValveStateWaterPrice =
                getColumnIndex(_cursor, "systemLastState_valveState_waterPrice")
            // The shutter alert uses only three columns (zone, photo count, video count) and,
            // unlike every other alert here, has no id, date or label.
            val _cursorIndexOfShutterDefectiveDevices =
                getColumnIndex(_cursor, "shutter_defectiveDevices")
            val _cursorIndexOfShutterShutterStatus =
                getColumnIndex(_cursor, "shutter_shutterStatus")
            val _cursorIndexOfShutterTechnicalIssue =
                getColumnIndex(_cursor, "shutter_technicalIssue")
            val _cursorIndexOfShutterNbShutters =
                getColumnIndex(_cursor, "shutter_nbShutters")
            val _cursorIndexOfShutterLastAlertZone =
                getColumnIndex(_cursor, "shutter_lastAlert_zone")
            val _cursorIndexOfShutterLastAlertNbPhotos =
                getColumnIndex(_cursor, "shutter_lastAlert_nbPhotos")
            val _cursorIndexOfShutterLastAlertNbVideos =
                getColumnIndex(_cursor, "shutter_lastAlert_nbVideos")
            // Declared without a value so that each branch of the moveToFirst test below must
            // assign it exactly once. The compiler enforces this for a `val`.
            val _result: HomepageResponse?
            if (_cursor.moveToFirst()) {
                val _tmpId: Int
                // The row id is read without a null check, unlike every section field below, so
                // the query is expected to return a non-null id for each row.
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                // Each embedded object is null only when all of its columns are null
                val _tmpFire: HomepageFire?
                if (_cursor.isNull(_cursorIndexOfFireDefectiveDevices)
                    && _cursor.isNull(_cursorIndexOfFireFireStatus)
                    && _cursor.isNull(_cursorIndexOfFireSmokeDetectors)
                    && _cursor.isNull(_cursorIndexOfFireTechnicalIssue)
                    && _cursor.isNull(_cursorIndexOfFireLastAlertId)
                    && _cursor.isNull(_cursorIndexOfFireLastAlertZone)
                    && _cursor.isNull(_cursorIndexOfFireLastAlertDate)
                    && _cursor.isNull(_cursorIndexOfFireLastAlertNbPhotos)
                    && _cursor.isNull(_cursorIndexOfFireLastAlertNbVideos)
                    && _cursor.isNull(_cursorIndexOfFireLastAlertLabel)
                    && _cursor.isNull(_cursorIndexOfFireLastAlertTypeTimeLineItem)
                    && _cursor.isNull(_cursorIndexOfFireLastAlertCarbonRate)
                ) {
                    // For example, a row where only `fire_fireStatus` is non-null does not take
                    // this branch. It produces a HomepageFire whose status is mapped and whose
                    // other fields, including lastAlert, are null. Only a row with all twelve fire
                    // columns null gives a null fire section.
                    _tmpFire = null
                } else {
                    // List-valued columns are stored as a single string. The string is read first
                    // and passed to the converter only if it is present, so the converter is never
                    // called with null.
                    val _tmpDefectiveDevices: List<HomepageDefectiveDevice>?
                    val _tmp: String?
                    if (_cursor.isNull(_cursorIndexOfFireDefectiveDevices)) {
                        _tmp = null
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfFireDefectiveDevices)
                    }
                    // When the column is non-null, the result is whatever `toDefectiveDeviceList`
                    // returns for that string. The same converter is used for the defective-device
                    // column of every section in this method.
                    _tmpDefectiveDevices = if (_tmp == null) {
                        null
                    } else {
                        database.converters.toDefectiveDeviceList(_tmp)
                    }
                    // Enum-like columns follow a different pattern from lists. The null test comes
                    // first, and the DAO mapper (`toServiceState` here) is called only with a
                    // non-null string.
                    val _tmpFireStatus: ServiceState?
                    if (_cursor.isNull(_cursorIndexOfFireFireStatus)) {
                        _tmpFireStatus = null
                    } else {
                        val _tmp_1: String
                        _tmp_1 = _cursor.getString(_cursorIndexOfFireFireStatus)
                        _tmpFireStatus = database.toServiceState(_tmp_1)
                    }
                    val _tmp_2: String?
                    if (_cursor.isNull(_cursorIndexOfFireSmokeDetectors)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfFireSmokeDetectors)
                    }
                    // The smoke-detector column goes through `toDetectorList`, the same converter
                    // the carbon section uses for its detector column. Its type is inferred from
                    // that converter rather than declared.
                    val _tmpSmokeDetectors = if (_tmp_2 == null) {
                        null
                    } else {
                        database.converters.toDetectorList(_tmp_2)
                    }
                    // An Issue is mapped from its stored string by `database.toIssue`. Every
                    // section with a technical-issue column uses this same mapper.
                    val _tmpTechnicalIssue: Issue?
                    if (_cursor.isNull(_cursorIndexOfFireTechnicalIssue)) {
                        _tmpTechnicalIssue = null
                    } else {
                        val _tmp_3: String
                        _tmp_3 = _cursor.getString(_cursorIndexOfFireTechnicalIssue)
                        _tmpTechnicalIssue = database.toIssue(_tmp_3)
                    }
                    // This check covers only the eight lastAlert columns, a subset of the outer
                    // fire check. For example, a row where only `fire_lastAlert_label` is non-null
                    // gives a fire section whose own fields are all null but whose lastAlert is
                    // built.
                    val _tmpLastAlert: HomepageFire.Alert?
                    if (_cursor.isNull(_cursorIndexOfFireLastAlertId)
                        && _cursor.isNull(_cursorIndexOfFireLastAlertZone)
                        && _cursor.isNull(_cursorIndexOfFireLastAlertDate)
                        && _cursor.isNull(_cursorIndexOfFireLastAlertNbPhotos)
                        && _cursor.isNull(_cursorIndexOfFireLastAlertNbVideos)
                        && _cursor.isNull(_cursorIndexOfFireLastAlertLabel)
                        && _cursor.isNull(_cursorIndexOfFireLastAlertTypeTimeLineItem)
                        && _cursor.isNull(_cursorIndexOfFireLastAlertCarbonRate)
                    ) {
                        _tmpLastAlert = null
                    } else {
                        // Id, zone, date and label are read without null checks, so they are
                        // expected to be present whenever any fire-alert column is non-null. The
                        // remaining alert fields are individually nullable.
                        val _tmpId_1: Long
                        _tmpId_1 = _cursor.getLong(_cursorIndexOfFireLastAlertId)
                        val _tmpZone: String
                        _tmpZone = _cursor.getString(_cursorIndexOfFireLastAlertZone)
                        val _tmpDate: Long
                        _tmpDate = _cursor.getLong(_cursorIndexOfFireLastAlertDate)
                        // A null photo or video count stays null rather than becoming 0. This lets
                        // the model tell "no count stored" apart from "zero media".
                        val _tmpNbPhotos: Int?
                        if (_cursor.isNull(_cursorIndexOfFireLastAlertNbPhotos)) {
                            _tmpNbPhotos = null
                        } else {
                            _tmpNbPhotos = _cursor.getInt(_cursorIndexOfFireLastAlertNbPhotos)
                        }
                        val _tmpNbVideos: Int?
                        if (_cursor.isNull(_cursorIndexOfFireLastAlertNbVideos)) {
                            _tmpNbVideos = null
                        } else {
                            _tmpNbVideos = _cursor.getInt(_cursorIndexOfFireLastAlertNbVideos)
                        }
                        val _tmpLabel: String
                        _tmpLabel = _cursor.getString(_cursorIndexOfFireLastAlertLabel)
                        // The timeline item type is mapped by `database.toJournalItemType`. The
                        // security, water and carbon alerts reuse the same mapper.
                        val _tmpTypeTimeLineItem: JournalItemType?
                        if (_cursor.isNull(_cursorIndexOfFireLastAlertTypeTimeLineItem)) {
                            _tmpTypeTimeLineItem = null
                        } else {
                            val _tmp_4: String
                            _tmp_4 =
                                _cursor.getString(_cursorIndexOfFireLastAlertTypeTimeLineItem)
                            _tmpTypeTimeLineItem = database.toJournalItemType(_tmp_4)
                        }
                        val _tmpCarbonRate: Int?
                        if (_cursor.isNull(_cursorIndexOfFireLastAlertCarbonRate)) {
                            _tmpCarbonRate = null
                        } else {
                            // The carbon rate is optional on the fire alert and stays null when
                            // the column is null, just like the photo and video counts.
                            _tmpCarbonRate = _cursor.getInt(_cursorIndexOfFireLastAlertCarbonRate)
                        }
                        // The constructor arguments are positional, so their order must match
                        // `HomepageFire.Alert`'s parameters. Here that order happens to follow the
                        // order in which the columns were read.
                        _tmpLastAlert = HomepageFire.Alert(
                            _tmpId_1,
                            _tmpZone,
                            _tmpDate,
                            _tmpNbPhotos,
                            _tmpNbVideos,
                            _tmpLabel,
                            _tmpTypeTimeLineItem,
                            _tmpCarbonRate
                        )
                    }
                    // The argument order differs from the read order: lastAlert is passed third,
                    // though it was built last. Any change to HomepageFire's parameter list must
                    // be mirrored here by position, not by variable name.
                    _tmpFire = HomepageFire(
                        _tmpDefectiveDevices,
                        _tmpFireStatus,
                        _tmpLastAlert,
                        _tmpSmokeDetectors,
                        _tmpTechnicalIssue
                    )
                }
                // The security section becomes null only when all thirteen of its columns are
                // null. A non-null maintenance column alone is therefore enough to create a
                // HomepageSecurity whose other fields are null.
                val _tmpSecurity: HomepageSecurity?
                if (_cursor.isNull(_cursorIndexOfSecurityDefectiveDevices)
                    && _cursor.isNull(_cursorIndexOfSecurityTechnicalIssue)
                    && _cursor.isNull(_cursorIndexOfSecurityAccesLivePrivateMode)
                    && _cursor.isNull(_cursorIndexOfSecurityLastAlertId)
                    && _cursor.isNull(_cursorIndexOfSecurityLastAlertZone)
                    && _cursor.isNull(_cursorIndexOfSecurityLastAlertDate)
                    && _cursor.isNull(_cursorIndexOfSecurityLastAlertTypeTimeLineItem)
                    && _cursor.isNull(_cursorIndexOfSecurityLastAlertLabel)
                    && _cursor.isNull(_cursorIndexOfSecurityLastAlertNbPhotos)
                    && _cursor.isNull(_cursorIndexOfSecurityLastAlertNbVideos)
                    && _cursor.isNull(_cursorIndexOfSecurityLastAlertStatus)
                    && _cursor.isNull(_cursorIndexOfSecurityMaintenanceStatusDateEnd)
                    && _cursor.isNull(_cursorIndexOfSecurityMaintenanceStatusState)
                ) {
                    _tmpSecurity = null
                } else {
                    // Same two-step decoding as the fire section. Read the string if present, then
                    // convert only a non-null string into the defective-device list.
                    val _tmpDefectiveDevices_1: List<HomepageDefectiveDevice>?
                    val _tmp_5: String?
                    if (_cursor.isNull(_cursorIndexOfSecurityDefectiveDevices)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfSecurityDefectiveDevices)
                    }
                    _tmpDefectiveDevices_1 = if (_tmp_5 == null) {
                        null
                    } else {
                        database.converters.toDefectiveDeviceList(_tmp_5)
                    }
                    val _tmpTechnicalIssue_1: Issue?
                    if (_cursor.isNull(_cursorIndexOfSecurityTechnicalIssue)) {
                        _tmpTechnicalIssue_1 = null
                    } else {
                        val _tmp_6: String
                        _tmp_6 = _cursor.getString(_cursorIndexOfSecurityTechnicalIssue)
                        _tmpTechnicalIssue_1 = database.toIssue(_tmp_6)
                    }
                    // `toPrivateMode` maps the live-access setting stored as a string. A null
                    // column leaves the field null without calling the mapper.
                    val _tmpAccesLivePrivateMode: PrivateMode?
                    if (_cursor.isNull(_cursorIndexOfSecurityAccesLivePrivateMode)) {
                        _tmpAccesLivePrivateMode = null
                    } else {
                        val _tmp_7: String
                        _tmp_7 = _cursor.getString(_cursorIndexOfSecurityAccesLivePrivateMode)
                        _tmpAccesLivePrivateMode = database.toPrivateMode(_tmp_7)
                    }
                    // Unlike the fire alert, this check includes the alert status column. A row
                    // whose only non-null security-alert column is `security_lastAlert_status`
                    // still produces an Alert.
                    val _tmpLastAlert_1: HomepageSecurity.Alert?
                    if (_cursor.isNull(_cursorIndexOfSecurityLastAlertId)
                        && _cursor.isNull(_cursorIndexOfSecurityLastAlertZone)
                        && _cursor.isNull(_cursorIndexOfSecurityLastAlertDate)
                        && _cursor.isNull(_cursorIndexOfSecurityLastAlertTypeTimeLineItem)
                        && _cursor.isNull(_cursorIndexOfSecurityLastAlertLabel)
                        && _cursor.isNull(_cursorIndexOfSecurityLastAlertNbPhotos)
                        && _cursor.isNull(_cursorIndexOfSecurityLastAlertNbVideos)
                        && _cursor.isNull(_cursorIndexOfSecurityLastAlertStatus)
                    ) {
                        _tmpLastAlert_1 = null
                    } else {
                        // Only id, zone and date are read unconditionally here. Label is nullable
                        // in the security alert, while it is read without a check in the fire and
                        // carbon alerts.
                        val _tmpId_2: Long
                        _tmpId_2 = _cursor.getLong(_cursorIndexOfSecurityLastAlertId)
                        val _tmpZone_1: String
                        _tmpZone_1 = _cursor.getString(_cursorIndexOfSecurityLastAlertZone)
                        val _tmpDate_1: Long
                        _tmpDate_1 = _cursor.getLong(_cursorIndexOfSecurityLastAlertDate)
                        val _tmpTypeTimeLineItem_1: JournalItemType?
                        if (_cursor.isNull(_cursorIndexOfSecurityLastAlertTypeTimeLineItem)) {
                            _tmpTypeTimeLineItem_1 = null
                        } else {
                            val _tmp_8: String
                            _tmp_8 =
                                _cursor.getString(_cursorIndexOfSecurityLastAlertTypeTimeLineItem)
                            _tmpTypeTimeLineItem_1 = database.toJournalItemType(_tmp_8)
                        }
                        val _tmpLabel_1: String?
                        if (_cursor.isNull(_cursorIndexOfSecurityLastAlertLabel)) {
                            _tmpLabel_1 = null
                        } else {
                            _tmpLabel_1 = _cursor.getString(_cursorIndexOfSecurityLastAlertLabel)
                        }
                        val _tmpNbPhotos_1: Int?
                        if (_cursor.isNull(_cursorIndexOfSecurityLastAlertNbPhotos)) {
                            _tmpNbPhotos_1 = null
                        } else {
                            _tmpNbPhotos_1 =
                                _cursor.getInt(_cursorIndexOfSecurityLastAlertNbPhotos)
                        }
                        val _tmpNbVideos_1: Int?
                        if (_cursor.isNull(_cursorIndexOfSecurityLastAlertNbVideos)) {
                            _tmpNbVideos_1 = null
                        } else {
                            _tmpNbVideos_1 =
                                _cursor.getInt(_cursorIndexOfSecurityLastAlertNbVideos)
                        }
                        // The alert status goes through `database.toAlertStatus`. Among the alerts
                        // in this method, only the security alert has a status column.
                        val _tmpStatus: AlertStatus?
                        if (_cursor.isNull(_cursorIndexOfSecurityLastAlertStatus)) {
                            _tmpStatus = null
                        } else {
                            val _tmp_9: String
                            _tmp_9 = _cursor.getString(_cursorIndexOfSecurityLastAlertStatus)
                            _tmpStatus = database.toAlertStatus(_tmp_9)
                        }
                        // Positional arguments again. The type and label come before the media
                        // counts here, the reverse of the fire alert's order, so copying one
                        // constructor call to the other would swap values.
                        _tmpLastAlert_1 = HomepageSecurity.Alert(
                            _tmpId_2,
                            _tmpZone_1,
                            _tmpDate_1,
                            _tmpTypeTimeLineItem_1,
                            _tmpLabel_1,
                            _tmpNbPhotos_1,
                            _tmpNbVideos_1,
                            _tmpStatus
                        )
                    }
                    // The maintenance state is built when either of its two columns is non-null.
                    // For example, a stored end date with a null state gives
                    // MaintenanceState(dateEnd, null). Only when both are null is the whole object
                    // null.
                    val _tmpMaintenanceStatus: HomepageSecurity.MaintenanceState?
                    if (_cursor.isNull(_cursorIndexOfSecurityMaintenanceStatusDateEnd)
                        && _cursor.isNull(_cursorIndexOfSecurityMaintenanceStatusState)
                    ) {
                        _tmpMaintenanceStatus = null
                    } else {
                        val _tmpDateEnd: Long?
                        if (_cursor.isNull(_cursorIndexOfSecurityMaintenanceStatusDateEnd)) {
                            _tmpDateEnd = null
                        } else {
                            _tmpDateEnd =
                                _cursor.getLong(_cursorIndexOfSecurityMaintenanceStatusDateEnd)
                        }
                        val _tmpState: HomepageSecurity.MaintenanceState.State?
                        if (_cursor.isNull(_cursorIndexOfSecurityMaintenanceStatusState)) {
                            _tmpState = null
                        } else {
                            val _tmp_10: String
                            _tmp_10 = _cursor.getString(_cursorIndexOfSecurityMaintenanceStatusState)
                            // `toState` returns the nested MaintenanceState.State type. It is
                            // called only when the state column holds a string.
                            _tmpState = database.toState(_tmp_10)
                        }
                        _tmpMaintenanceStatus = HomepageSecurity.MaintenanceState(_tmpDateEnd, _tmpState)
                    }
                    // The access-mode value is passed last, though it was read third. The
                    // constructor order here, not the read order, must match HomepageSecurity.
                    _tmpSecurity = HomepageSecurity(
                        _tmpDefectiveDevices_1,
                        _tmpLastAlert_1,
                        _tmpTechnicalIssue_1,
                        _tmpMaintenanceStatus,
                        _tmpAccesLivePrivateMode
                    )
                }
                // The temperature section is null only when all six of its columns are null. It
                // has no nested object, so each column maps directly to one constructor argument.
                val _tmpTemperature: HomepageTemperature?
                if (_cursor.isNull(_cursorIndexOfTemperatureDefectiveDevices)
                    && _cursor.isNull(_cursorIndexOfTemperatureTempStatus)
                    && _cursor.isNull(_cursorIndexOfTemperatureNbActiveDevices)
                    && _cursor.isNull(_cursorIndexOfTemperatureNbDevices)
                    && _cursor.isNull(_cursorIndexOfTemperatureLastAlerts)
                    && _cursor.isNull(_cursorIndexOfTemperatureTechnicalIssue)
                ) {
                    _tmpTemperature = null
                } else {
                    val _tmpDefectiveDevices_2: List<HomepageDefectiveDevice>?
                    val _tmp_11: String?
                    if (_cursor.isNull(_cursorIndexOfTemperatureDefectiveDevices)) {
                        _tmp_11 = null
                    } else {
                        _tmp_11 = _cursor.getString(_cursorIndexOfTemperatureDefectiveDevices)
                    }
                    _tmpDefectiveDevices_2 = if (_tmp_11 == null) {
                        null
                    } else {
                        database.converters.toDefectiveDeviceList(_tmp_11)
                    }
                    val _tmpTempStatus: ServiceState?
                    if (_cursor.isNull(_cursorIndexOfTemperatureTempStatus)) {
                        _tmpTempStatus = null
                    } else {
                        val _tmp_12: String
                        _tmp_12 = _cursor.getString(_cursorIndexOfTemperatureTempStatus)
                        _tmpTempStatus = database.toServiceState(_tmp_12)
                    }
                    // Device counts stay nullable. A null column yields null rather than 0, so
                    // callers can distinguish a missing count from zero devices.
                    val _tmpNbActiveDevices: Int?
                    if (_cursor.isNull(_cursorIndexOfTemperatureNbActiveDevices)) {
                        _tmpNbActiveDevices = null
                    } else {
                        _tmpNbActiveDevices =
                            _cursor.getInt(_cursorIndexOfTemperatureNbActiveDevices)
                    }
                    val _tmpNbDevices: Int?
                    if (_cursor.isNull(_cursorIndexOfTemperatureNbDevices)) {
                        _tmpNbDevices = null
                    } else {
                        _tmpNbDevices = _cursor.getInt(_cursorIndexOfTemperatureNbDevices)
                    }
                    val _tmp_13: String?
                    if (_cursor.isNull(_cursorIndexOfTemperatureLastAlerts)) {
                        _tmp_13 = null
                    } else {
                        _tmp_13 = _cursor.getString(_cursorIndexOfTemperatureLastAlerts)
                    }
                    // The whole alert history is decoded from a single string by
                    // `toTemperatureAlertList`. The converter is called only when the column is
                    // non-null.
                    val _tmpLastAlerts = if (_tmp_13 == null) {
                        null
                    } else {
                        database.converters.toTemperatureAlertList(_tmp_13)
                    }
                    val _tmpTechnicalIssue_2: Issue?
                    if (_cursor.isNull(_cursorIndexOfTemperatureTechnicalIssue)) {
                        _tmpTechnicalIssue_2 = null
                    } else {
                        val _tmp_14: String
                        _tmp_14 = _cursor.getString(_cursorIndexOfTemperatureTechnicalIssue)
                        _tmpTechnicalIssue_2 = database.toIssue(_tmp_14)
                    }
                    // These arguments follow the same order as the columns were read, so the
                    // positional mapping is straightforward for this section.
                    _tmpTemperature = HomepageTemperature(
                        _tmpDefectiveDevices_2,
                        _tmpTempStatus,
                        _tmpNbActiveDevices,
                        _tmpNbDevices,
                        _tmpLastAlerts,
                        _tmpTechnicalIssue_2
                    )
                }
                // Ten columns decide whether a water section exists: three top-level ones and
                // seven belonging to the last alert. The status column comes first here, while the
                // other sections check defective devices first.
                val _tmpWater: HomepageWater?
                if (_cursor.isNull(_cursorIndexOfWaterWaterStatus)
                    && _cursor.isNull(_cursorIndexOfWaterDefectiveDevices)
                    && _cursor.isNull(_cursorIndexOfWaterTechnicalIssue)
                    && _cursor.isNull(_cursorIndexOfWaterLastAlertId)
                    && _cursor.isNull(_cursorIndexOfWaterLastAlertLabel)
                    && _cursor.isNull(_cursorIndexOfWaterLastAlertDate)
                    && _cursor.isNull(_cursorIndexOfWaterLastAlertDebit)
                    && _cursor.isNull(_cursorIndexOfWaterLastAlertAlertReason)
                    && _cursor.isNull(_cursorIndexOfWaterLastAlertNotificationParams)
                    && _cursor.isNull(_cursorIndexOfWaterLastAlertTypeTimeLineItem)
                ) {
                    _tmpWater = null
                } else {
                    val _tmpWaterStatus: ServiceState?
                    if (_cursor.isNull(_cursorIndexOfWaterWaterStatus)) {
                        _tmpWaterStatus = null
                    } else {
                        val _tmp_15: String
                        _tmp_15 = _cursor.getString(_cursorIndexOfWaterWaterStatus)
                        _tmpWaterStatus = database.toServiceState(_tmp_15)
                    }
                    val _tmpDefectiveDevices_3: List<HomepageDefectiveDevice>?
                    val _tmp_16: String?
                    if (_cursor.isNull(_cursorIndexOfWaterDefectiveDevices)) {
                        _tmp_16 = null
                    } else {
                        _tmp_16 = _cursor.getString(_cursorIndexOfWaterDefectiveDevices)
                    }
                    _tmpDefectiveDevices_3 = if (_tmp_16 == null) {
                        null
                    } else {
                        database.converters.toDefectiveDeviceList(_tmp_16)
                    }
                    val _tmpTechnicalIssue_3: Issue?
                    if (_cursor.isNull(_cursorIndexOfWaterTechnicalIssue)) {
                        _tmpTechnicalIssue_3 = null
                    } else {
                        val _tmp_17: String
                        _tmp_17 = _cursor.getString(_cursorIndexOfWaterTechnicalIssue)
                        _tmpTechnicalIssue_3 = database.toIssue(_tmp_17)
                    }
                    // The water alert exists if any of its seven columns is non-null. With only
                    // `water_lastAlert_debit` set, for example, an Alert is built and the id and
                    // date are read with no null check.
                    val _tmpLastAlert_2: HomepageWater.Alert?
                    if (_cursor.isNull(_cursorIndexOfWaterLastAlertId)
                        && _cursor.isNull(_cursorIndexOfWaterLastAlertLabel)
                        && _cursor.isNull(_cursorIndexOfWaterLastAlertDate)
                        && _cursor.isNull(_cursorIndexOfWaterLastAlertDebit)
                        && _cursor.isNull(_cursorIndexOfWaterLastAlertAlertReason)
                        && _cursor.isNull(_cursorIndexOfWaterLastAlertNotificationParams)
                        && _cursor.isNull(_cursorIndexOfWaterLastAlertTypeTimeLineItem)
                    ) {
                        _tmpLastAlert_2 = null
                    } else {
                        // Id and date are the only water-alert fields read unconditionally. The
                        // label is nullable here, as it is in the security alert.
                        val _tmpId_3: Long
                        _tmpId_3 = _cursor.getLong(_cursorIndexOfWaterLastAlertId)
                        val _tmpLabel_2: String?
                        if (_cursor.isNull(_cursorIndexOfWaterLastAlertLabel)) {
                            _tmpLabel_2 = null
                        } else {
                            _tmpLabel_2 = _cursor.getString(_cursorIndexOfWaterLastAlertLabel)
                        }
                        val _tmpDate_2: Long
                        _tmpDate_2 = _cursor.getLong(_cursorIndexOfWaterLastAlertDate)
                        // The debit is read as a Float, and a null column stays null instead of
                        // becoming 0.0.
                        val _tmpDebit: Float?
                        if (_cursor.isNull(_cursorIndexOfWaterLastAlertDebit)) {
                            _tmpDebit = null
                        } else {
                            _tmpDebit = _cursor.getFloat(_cursorIndexOfWaterLastAlertDebit)
                        }
                        val _tmpAlertReason: HomepageWater.Alert.Reason?
                        if (_cursor.isNull(_cursorIndexOfWaterLastAlertAlertReason)) {
                            _tmpAlertReason = null
                        } else {
                            val _tmp_18: String
                            _tmp_18 = _cursor.getString(_cursorIndexOfWaterLastAlertAlertReason)
                            // `toReason` returns the nested HomepageWater.Alert.Reason type. It is
                            // called only for a non-null reason string.
                            _tmpAlertReason = database.toReason(_tmp_18)
                        }
                        val _tmp_19: String?
                        if (_cursor.isNull(_cursorIndexOfWaterLastAlertNotificationParams)) {
                            _tmp_19 = null
                        } else {
                            _tmp_19 =
                                _cursor.getString(_cursorIndexOfWaterLastAlertNotificationParams)
                        }
                        // The notification parameters are a list stored as one string and decoded
                        // by `toNotificationParamList`. They stay null when the column is null.
                        val _tmpNotificationParams = if (_tmp_19 == null) {
                            null
                        } else {
                            database.converters.toNotificationParamList(_tmp_19)
                        }
                        val _tmpTypeTimeLineItem_2: JournalItemType?
                        if (_cursor.isNull(_cursorIndexOfWaterLastAlertTypeTimeLineItem)) {
                            _tmpTypeTimeLineItem_2 = null
                        } else {
                            val _tmp_20: String
                            _tmp_20 =
                                _cursor.getString(_cursorIndexOfWaterLastAlertTypeTimeLineItem)
                            _tmpTypeTimeLineItem_2 = database.toJournalItemType(_tmp_20)
                        }
                        // The trailing comma after the last argument is allowed Kotlin syntax and
                        // does not add an argument.
                        _tmpLastAlert_2 = HomepageWater.Alert(
                            _tmpId_3,
                            _tmpLabel_2,
                            _tmpDate_2,
                            _tmpDebit,
                            _tmpAlertReason,
                            _tmpNotificationParams,
                            _tmpTypeTimeLineItem_2,
                        )
                    }
                    // The status is passed first and the technical issue last. This differs from
                    // the fire and carbon constructors, which start with defective devices.
                    _tmpWater = HomepageWater(
                        _tmpWaterStatus,
                        _tmpLastAlert_2,
                        _tmpDefectiveDevices_3,
                        _tmpTechnicalIssue_3
                    )
                }
                // The carbon section repeats the fire section's structure column for column,
                // including the twelve-column emptiness test and an eight-column nested alert
                // test.
                val _tmpCarbon: HomepageCarbon?
                if (_cursor.isNull(_cursorIndexOfCarbonDefectiveDevices)
                    && _cursor.isNull(_cursorIndexOfCarbonCarbonStatus)
                    && _cursor.isNull(_cursorIndexOfCarbonCarbonDetectors)
                    && _cursor.isNull(_cursorIndexOfCarbonTechnicalIssue)
                    && _cursor.isNull(_cursorIndexOfCarbonLastAlertId)
                    && _cursor.isNull(_cursorIndexOfCarbonLastAlertZone)
                    && _cursor.isNull(_cursorIndexOfCarbonLastAlertDate)
                    && _cursor.isNull(_cursorIndexOfCarbonLastAlertNbPhotos)
                    && _cursor.isNull(_cursorIndexOfCarbonLastAlertNbVideos)
                    && _cursor.isNull(_cursorIndexOfCarbonLastAlertLabel)
                    && _cursor.isNull(_cursorIndexOfCarbonLastAlertTypeTimeLineItem)
                    && _cursor.isNull(_cursorIndexOfCarbonLastAlertCarbonRate)
                ) {
                    _tmpCarbon = null
                } else {
                    val _tmpDefectiveDevices_4: List<HomepageDefectiveDevice>?
                    val _tmp_21: String?
                    if (_cursor.isNull(_cursorIndexOfCarbonDefectiveDevices)) {
                        _tmp_21 = null
                    } else {
                        _tmp_21 = _cursor.getString(_cursorIndexOfCarbonDefectiveDevices)
                    }
                    _tmpDefectiveDevices_4 = if (_tmp_21 == null) {
                        null
                    } else {
                        database.converters.toDefectiveDeviceList(_tmp_21)
                    }
                    val _tmpCarbonStatus: ServiceState?
                    if (_cursor.isNull(_cursorIndexOfCarbonCarbonStatus)) {
                        _tmpCarbonStatus = null
                    } else {
                        val _tmp_22: String
                        _tmp_22 = _cursor.getString(_cursorIndexOfCarbonCarbonStatus)
                        _tmpCarbonStatus = database.toServiceState(_tmp_22)
                    }
                    val _tmp_23: String?
                    if (_cursor.isNull(_cursorIndexOfCarbonCarbonDetectors)) {
                        _tmp_23 = null
                    } else {
                        _tmp_23 = _cursor.getString(_cursorIndexOfCarbonCarbonDetectors)
                    }
                    val _tmpCarbonDetectors = if (_tmp_23 == null) {
                        null
                    } else {
                        // Carbon detectors use the same `toDetectorList` converter as the fire
                        // section's smoke detectors.
                        database.converters.toDetectorList(_tmp_23)
                    }
                    val _tmpTechnicalIssue_4: Issue?
                    if (_cursor.isNull(_cursorIndexOfCarbonTechnicalIssue)) {
                        _tmpTechnicalIssue_4 = null
                    } else {
                        val _tmp_24: String
                        _tmp_24 = _cursor.getString(_cursorIndexOfCarbonTechnicalIssue)
                        _tmpTechnicalIssue_4 = database.toIssue(_tmp_24)
                    }
                    // As with fire, this is a subset of the outer carbon check. A lone non-null
                    // `carbon_lastAlert_zone` creates an alert even when every top-level carbon
                    // field is null.
                    val _tmpLastAlert_3: HomepageCarbon.Alert?
                    if (_cursor.isNull(_cursorIndexOfCarbonLastAlertId)
                        && _cursor.isNull(_cursorIndexOfCarbonLastAlertZone)
                        && _cursor.isNull(_cursorIndexOfCarbonLastAlertDate)
                        && _cursor.isNull(_cursorIndexOfCarbonLastAlertNbPhotos)
                        && _cursor.isNull(_cursorIndexOfCarbonLastAlertNbVideos)
                        && _cursor.isNull(_cursorIndexOfCarbonLastAlertLabel)
                        && _cursor.isNull(_cursorIndexOfCarbonLastAlertTypeTimeLineItem)
                        && _cursor.isNull(_cursorIndexOfCarbonLastAlertCarbonRate)
                    ) {
                        _tmpLastAlert_3 = null
                    } else {
                        val _tmpId_4: Long
                        // Id, zone, date and label are read without null checks, matching the fire
                        // alert. They are expected to be present whenever any carbon-alert column
                        // is set.
                        _tmpId_4 = _cursor.getLong(_cursorIndexOfCarbonLastAlertId)
                        val _tmpZone_2: String
                        _tmpZone_2 = _cursor.getString(_cursorIndexOfCarbonLastAlertZone)
                        val _tmpDate_3: Long
                        _tmpDate_3 = _cursor.getLong(_cursorIndexOfCarbonLastAlertDate)
                        val _tmpNbPhotos_2: Int?
                        if (_cursor.isNull(_cursorIndexOfCarbonLastAlertNbPhotos)) {
                            _tmpNbPhotos_2 = null
                        } else {
                            _tmpNbPhotos_2 = _cursor.getInt(_cursorIndexOfCarbonLastAlertNbPhotos)
                        }
                        val _tmpNbVideos_2: Int?
                        if (_cursor.isNull(_cursorIndexOfCarbonLastAlertNbVideos)) {
                            _tmpNbVideos_2 = null
                        } else {
                            _tmpNbVideos_2 = _cursor.getInt(_cursorIndexOfCarbonLastAlertNbVideos)
                        }
                        val _tmpLabel_3: String
                        _tmpLabel_3 = _cursor.getString(_cursorIndexOfCarbonLastAlertLabel)
                        val _tmpTypeTimeLineItem_3: JournalItemType?
                        if (_cursor.isNull(_cursorIndexOfCarbonLastAlertTypeTimeLineItem)) {
                            _tmpTypeTimeLineItem_3 = null
                        } else {
                            val _tmp_25: String
                            _tmp_25 =
                                _cursor.getString(_cursorIndexOfCarbonLastAlertTypeTimeLineItem)
                            _tmpTypeTimeLineItem_3 = database.toJournalItemType(_tmp_25)
                        }
                        val _tmpCarbonRate_1: Int?
                        if (_cursor.isNull(_cursorIndexOfCarbonLastAlertCarbonRate)) {
                            _tmpCarbonRate_1 = null
                        } else {
                            _tmpCarbonRate_1 =
                                _cursor.getInt(_cursorIndexOfCarbonLastAlertCarbonRate)
                        }
                        // The argument order is identical to HomepageFire.Alert's, so the two
                        // constructor calls can be compared line by line.
                        _tmpLastAlert_3 = HomepageCarbon.Alert(
                            _tmpId_4,
                            _tmpZone_2,
                            _tmpDate_3,
                            _tmpNbPhotos_2,
                            _tmpNbVideos_2,
                            _tmpLabel_3,
                            _tmpTypeTimeLineItem_3,
                            _tmpCarbonRate_1
                        )
                    }
                    // Same positional order as the fire section: defective devices, status, last
                    // alert, detectors, issue.
                    _tmpCarbon = HomepageCarbon(
                        _tmpDefectiveDevices_4,
                        _tmpCarbonStatus,
                        _tmpLastAlert_3,
                        _tmpCarbonDetectors,
                        _tmpTechnicalIssue_4
                    )
                }
                // Twelve columns decide whether a system last state exists. Three are its own
                // (security mode, procedure, last update), and nine belong to the nested valve
                // state. A single non-null valve column is enough to create both objects.
                val _tmpSystemLastState: HomepageLastState?
                if (_cursor.isNull(_cursorIndexOfSystemLastStateSecurityMode)
                    && _cursor.isNull(_cursorIndexOfSystemLastStateSecurityProcedure)
                    && _cursor.isNull(_cursorIndexOfSystemLastStateLastUpdate)
                    && _cursor.isNull(_cursorIndexOfSystemLastStateValveStateValveStatus)
                    && _cursor.isNull(_cursorIndexOfSystemLastStateValveStateSensorStatus)
                    && _cursor.isNull(_cursorIndexOfSystemLastStateValveStateValveMode)
                    && _cursor.isNull(_cursorIndexOfSystemLastStateValveStateSecurityClosed)
                    && _cursor.isNull(_cursorIndexOfSystemLastStateValveStateValveSecurityCloseType)
                    && _cursor.isNull(_cursorIndexOfSystemLastStateValveStateNextActionType)
                    && _cursor.isNull(_cursorIndexOfSystemLastStateValveStateNextActionDate)
                    && _cursor.isNull(_cursorIndexOfSystemLastStateValveStateAverageConsumption)
                    && _cursor.isNull(_cursorIndexOfSystemLastStateValveStateWaterPrice)
                ) {
                    _tmpSystemLastState = null
                } else {
                    val _tmpSecurityMode: ServiceState?
                    if (_cursor.isNull(_cursorIndexOfSystemLastStateSecurityMode)) {
                        _tmpSecurityMode = null
                    } else {
                        val _tmp_26: String
                        _tmp_26 = _cursor.getString(_cursorIndexOfSystemLastStateSecurityMode)
                        _tmpSecurityMode = database.toServiceState(_tmp_26)
                    }
                    // The procedure comes from the protection feature's Procedure type and is
                    // mapped by `database.toProcedure`. It stays null when the column is null.
                    val _tmpSecurityProcedure: Procedure?
                    if (_cursor.isNull(_cursorIndexOfSystemLastStateSecurityProcedure)) {
                        _tmpSecurityProcedure = null
                    } else {
                        val _tmp_27: String
                        _tmp_27 = _cursor.getString(_cursorIndexOfSystemLastStateSecurityProcedure)
                        _tmpSecurityProcedure = database.toProcedure(_tmp_27)
                    }
                    // The last update is read as a Long without unit conversion. Null stays null.
                    val _tmpLastUpdate: Long?
                    if (_cursor.isNull(_cursorIndexOfSystemLastStateLastUpdate)) {
                        _tmpLastUpdate = null
                    } else {
                        _tmpLastUpdate = _cursor.getLong(_cursorIndexOfSystemLastStateLastUpdate)
                    }
                    // This check repeats the nine valve columns from the outer test. A last state
                    // can therefore exist with a null valve state when only its own three columns
                    // are set.
                    val _tmpValveState: ValveStateResponse?
                    if (_cursor.isNull(_cursorIndexOfSystemLastStateValveStateValveStatus)
                        && _cursor.isNull(_cursorIndexOfSystemLastStateValveStateSensorStatus)
                        && _cursor.isNull(_cursorIndexOfSystemLastStateValveStateValveMode)
                        && _cursor.isNull(_cursorIndexOfSystemLastStateValveStateSecurityClosed)
                        && _cursor.isNull(_cursorIndexOfSystemLastStateValveStateValveSecurityCloseType)
                        && _cursor.isNull(_cursorIndexOfSystemLastStateValveStateNextActionType)
                        && _cursor.isNull(_cursorIndexOfSystemLastStateValveStateNextActionDate)
                        && _cursor.isNull(_cursorIndexOfSystemLastStateValveStateAverageConsumption)
                        && _cursor.isNull(_cursorIndexOfSystemLastStateValveStateWaterPrice)
                    ) {
                        _tmpValveState = null
                    } else {
                        val _tmpValveStatus: ServiceState?
                        if (_cursor.isNull(_cursorIndexOfSystemLastStateValveStateValveStatus)) {
                            _tmpValveStatus = null
                        } else {
                            val _tmp_28: String
                            _tmp_28 =
                                _cursor.getString(_cursorIndexOfSystemLastStateValveStateValveStatus)
                            _tmpValveStatus = database.toServiceState(_tmp_28)
                        }
                        val _tmpSensorStatus: ValveSensorState?
                        if (_cursor.isNull(_cursorIndexOfSystemLastStateValveStateSensorStatus)) {
                            _tmpSensorStatus = null
                        } else {
                            val _tmp_29: String
                            _tmp_29 =
                                _cursor.getString(_cursorIndexOfSystemLastStateValveStateSensorStatus)
                            _tmpSensorStatus = database.toValveSensorState(_tmp_29)
                        }
                        // The valve mode is read and mapped without a null check, because
                        // ValveMode is non-null in ValveStateResponse. It is expected to be
                        // present whenever any valve column is non-null.
                        val _tmpValveMode: ValveMode
                        val _tmp_30: String
                        _tmp_30 =
                            _cursor.getString(_cursorIndexOfSystemLastStateValveStateValveMode)
                        _tmpValveMode = database.toValveMode(_tmp_30)
                        val _tmpSecurityClosed: Boolean
                        val _tmp_31: Int
                        _tmp_31 = _cursor.getInt(_cursorIndexOfSystemLastStateValveStateSecurityClosed)
                        // The boolean is stored as an integer, and any non-zero value counts as
                        // true. For example, 1 gives true, 0 gives false, and 2 also gives true.
                        // The column has no null check.
                        _tmpSecurityClosed = _tmp_31 != 0
                        val _tmpValveSecurityCloseType: CloseType?
                        if (_cursor.isNull(_cursorIndexOfSystemLastStateValveStateValveSecurityCloseType)) {
                            _tmpValveSecurityCloseType = null
                        } else {
                            val _tmp_32: String
                            _tmp_32 =
                                _cursor.getString(_cursorIndexOfSystemLastStateValveStateValveSecurityCloseType)
                            // The close type, the next action type and the sensor status use their
                            // own DAO mappers, each called only for a non-null string.
                            _tmpValveSecurityCloseType = database.toCloseType(_tmp_32)
                        }
                        val _tmpNextActionType: ValveAction?
                        if (_cursor.isNull(_cursorIndexOfSystemLastStateValveStateNextActionType)) {
                            _tmpNextActionType = null
                        } else {
                            val _tmp_33: String
                            _tmp_33 =
                                _cursor.getString(_cursorIndexOfSystemLastStateValveStateNextActionType)
                            _tmpNextActionType = database.toValveAction(_tmp_33)
                        }
                        val _tmpNextActionDate: Long?
                        if (_cursor.isNull(_cursorIndexOfSystemLastStateValveStateNextActionDate)) {
                            _tmpNextActionDate = null
                        } else {
                            // The next action date is kept as a raw Long, like the other dates in
                            // this method. A null column stays null.
                            _tmpNextActionDate =
                                _cursor.getLong(_cursorIndexOfSystemLastStateValveStateNextActionDate)
                        }
                        val _tmpAverageConsumption: Float?
                        if (_cursor.isNull(_cursorIndexOfSystemLastStateValveStateAverageConsumption)) {
                            _tmpAverageConsumption = null
                        } else {
                            // The average consumption is read as a Float. A null column stays null
                            // instead of becoming 0.0.
                            _tmpAverageConsumption =
                                _cursor.getFloat(_cursorIndexOfSystemLastStateValveStateAverageConsumption)
                        }
                        val _tmpWaterPrice: String?
                        if (_cursor.isNull(_cursorIndexOfSystemLastStateValveStateWaterPrice)) {
                            _tmpWaterPrice = null
                        } else {
                            // The water price is kept as a String and passed through without
                            // parsing or conversion.
                            _tmpWaterPrice =
                                _cursor.getString(_cursorIndexOfSystemLastStateValveStateWaterPrice)
                        }
                        // Nine positional arguments whose order matches the read order. The valve
                        // mode and the security-closed flag are the only non-null values among
                        // them.
                        _tmpValveState = ValveStateResponse(
                            _tmpValveStatus,
                            _tmpSensorStatus,
                            _tmpValveMode,
                            _tmpSecurityClosed,
                            _tmpValveSecurityCloseType,
                            _tmpNextActionType,
                            _tmpNextActionDate,
                            _tmpAverageConsumption,
                            _tmpWaterPrice
                        )
                    }
                    // The valve state is passed first, though it was built last, followed by the
                    // security mode, the procedure and the last update. Keep this positional order
                    // in sync with HomepageLastState.
                    _tmpSystemLastState = HomepageLastState(
                        _tmpValveState,
                        _tmpSecurityMode,
                        _tmpSecurityProcedure,
                        _tmpLastUpdate
                    )
                }
                // Seven columns decide whether a shutter section exists: four top-level ones and
                // three for the last alert.
                val _tmpShutter: HomepageShutters?
                if (_cursor.isNull(_cursorIndexOfShutterDefectiveDevices)
                    && _cursor.isNull(_cursorIndexOfShutterShutterStatus)
                    && _cursor.isNull(_cursorIndexOfShutterTechnicalIssue)
                    && _cursor.isNull(_cursorIndexOfShutterNbShutters)
                    && _cursor.isNull(_cursorIndexOfShutterLastAlertZone)
                    && _cursor.isNull(_cursorIndexOfShutterLastAlertNbPhotos)
                    && _cursor.isNull(_cursorIndexOfShutterLastAlertNbVideos)
                ) {
                    _tmpShutter = null
                } else {
                    val _tmpDefectiveDevices_5: List<HomepageDefectiveDevice>?
                    val _tmp_34: String?
                    if (_cursor.isNull(_cursorIndexOfShutterDefectiveDevices)) {
                        _tmp_34 = null
                    } else {
                        _tmp_34 = _cursor.getString(_cursorIndexOfShutterDefectiveDevices)
                    }
                    _tmpDefectiveDevices_5 = if (_tmp_34 == null) {
                        null
                    } else {
                        database.converters.toDefectiveDeviceList(_tmp_34)
                    }
                    val _tmpShutterStatus: ServiceState?
                    if (_cursor.isNull(_cursorIndexOfShutterShutterStatus)) {
                        _tmpShutterStatus = null
                    } else {
                        val _tmp_35: String
                        _tmp_35 = _cursor.getString(_cursorIndexOfShutterShutterStatus)
                        _tmpShutterStatus = database.toServiceState(_tmp_35)
                    }
                    val _tmpTechnicalIssue_5: Issue?
                    if (_cursor.isNull(_cursorIndexOfShutterTechnicalIssue)) {
                        _tmpTechnicalIssue_5 = null
                    } else {
                        val _tmp_36: String
                        _tmp_36 = _cursor.getString(_cursorIndexOfShutterTechnicalIssue)
                        _tmpTechnicalIssue_5 = database.toIssue(_tmp_36)
                    }
                    val _tmpNbShutters: Int?
                    if (_cursor.isNull(_cursorIndexOfShutterNbShutters)) {
                        _tmpNbShutters = null
                    } else {
                        _tmpNbShutters = _cursor.getInt(_cursorIndexOfShutterNbShutters)
                    }
                    // The shutter alert is built if any of its three columns is non-null. The zone
                    // is then read without a null check, so a row with only a photo count set
                    // still expects a zone.
                    val _tmpLastAlert_4: HomepageShutters.Alert?
                    if (_cursor.isNull(_cursorIndexOfShutterLastAlertZone)
                        && _cursor.isNull(_cursorIndexOfShutterLastAlertNbPhotos)
                        && _cursor.isNull(_cursorIndexOfShutterLastAlertNbVideos)
                    ) {
                        _tmpLastAlert_4 = null
                    } else {
                        val _tmpZone_3: String
                        _tmpZone_3 = _cursor.getString(_cursorIndexOfShutterLastAlertZone)
                        val _tmpNbPhotos_3: Int?
                        if (_cursor.isNull(_cursorIndexOfShutterLastAlertNbPhotos)) {
                            _tmpNbPhotos_3 = null
                        } else {
                            // The photo and video counts stay nullable, as in the other alerts.
                            _tmpNbPhotos_3 = _cursor.getInt(_cursorIndexOfShutterLastAlertNbPhotos)
                        }
                        val _tmpNbVideos_3: Int?
                        if (_cursor.isNull(_cursorIndexOfShutterLastAlertNbVideos)) {
                            _tmpNbVideos_3 = null
                        } else {
                            _tmpNbVideos_3 = _cursor.getInt(_cursorIndexOfShutterLastAlertNbVideos)
                        }
                        // A three-argument alert with no id, date or label, unlike every other
                        // alert type here.
                        _tmpLastAlert_4 = HomepageShutters.Alert(_tmpZone_3, _tmpNbPhotos_3, _tmpNbVideos_3)
                    }
                    // The shutter count is passed last, although it was read before the alert was
                    // built.
                    _tmpShutter = HomepageShutters(
                        _tmpDefectiveDevices_5,
                        _tmpShutterStatus,
                        _tmpLastAlert_4,
                        _tmpTechnicalIssue_5,
                        _tmpNbShutters
                    )
                }
                // The id comes first, followed by the seven sections in the order they were
                // decoded. Any of the sections may be null, depending on which of its columns were
                // null in the row.
                _result = HomepageResponse(
                    _tmpId,
                    _tmpFire,
                    _tmpSecurity,
                    _tmpTemperature,
                    _tmpWater,
                    _tmpCarbon,
                    _tmpSystemLastState,
                    _tmpShutter
                )
            } else {
                // Reached only when the cursor has no rows. The caller sees null rather than a
                // HomepageResponse with every section null.
                _result = null
            }
            // Returning from inside the try block still runs the finally clause, so the cursor is
            // closed after the result is built and before control leaves the method.
            return _result
        } finally {
            // The cursor is closed on every path: after a successful mapping, after an empty
            // result, and after an exception from any mapper or converter. The query object itself
            // stays open for later calls.
            _cursor.close()
        }
    }
}
