package com.tordavan.epsmobile.features.home.data.database

import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.lifecycle.LiveData
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.home.data.model.HomepageCarbon
import com.tordavan.epsmobile.features.home.data.model.HomepageDefectiveDevice
import com.tordavan.epsmobile.features.home.data.model.HomepageFire
import com.tordavan.epsmobile.features.home.data.model.HomepageLastState
import com.tordavan.epsmobile.features.home.data.model.HomepageResponse
import com.tordavan.epsmobile.features.home.data.model.HomepageSecurity
import com.tordavan.epsmobile.features.home.data.model.HomepageShutters
import com.tordavan.epsmobile.features.home.data.model.HomepageTemperature
import com.tordavan.epsmobile.features.home.data.model.HomepageWater
import com.tordavan.epsmobile.features.home.data.model.ShuttersState
import com.tordavan.epsmobile.features.home.data.model.ValveStateResponse
import com.tordavan.epsmobile.features.protection.data.model.entities.Procedure
import com.tordavan.epsmobile.models.PrivateMode
import com.tordavan.epsmobile.models.RequestState
import com.tordavan.epsmobile.models.global.ServiceState
import com.tordavan.epsmobile.models.home.AlertStatus
import com.tordavan.epsmobile.models.home.Issue
import com.tordavan.epsmobile.models.shutters.ShutterState
import com.tordavan.epsmobile.models.signo.JournalItemType
import com.tordavan.epsmobile.models.water.CloseType
import com.tordavan.epsmobile.models.water.ValveAction
import com.tordavan.epsmobile.models.water.ValveMode
import com.tordavan.epsmobile.models.water.ValveSensorState
import com.squareup.moshi.Types
import converters.HomeConverters
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

/**
 * Silences warnings about the underscore-prefixed local names used throughout and about unchecked
 * casts; it does not change behaviour. The class takes an AppDatabase_Impl but keeps it only as a
 * RoomDatabase, so everything below relies on the plain Room API plus the type converter lookup.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class HomepageDaoImpl(
  __db: AppDatabase_Impl
) : HomepageDao {
  /**
   * Declared without an initializer and set in the init block. Kotlin runs initializers in
   * declaration order, so the adapter fields below are built before this field is assigned, and
   * their `__db` resolves to the constructor parameter of the same name, which is the same
   * database object.
   */
  val __db: RoomDatabase

  /**
   * Deferred until the first JSON conversion, so building the DAO does not need the converter yet.
   * Throws IllegalStateException on first use if the database has no HomeConverters instance.
   */
  val converters: HomeConverters by lazy {
    checkNotNull(__db.getTypeConverter(HomeConverters::class.java))
  }


  /**
   * Writes HomepageResponse rows. It receives this DAO as well as the database while the DAO is
   * still being constructed. insertHomepage is the only caller and always calls it inside its own
   * transaction.
   */
  private val __insertAdapterOfHomepageResponse = HomepageInsertAdapter(__db, this)

  /**
   * Counterpart for ShuttersState rows, called only from insertShuttersState and also handed this
   * DAO during construction.
   */
  private val __insertAdapterOfShuttersState = ShuttersStateInsertAdapter(__db, this)

  /**
   * Shared prepared statement for deleteShuttersState. Each use must borrow it with acquire and
   * hand it back with release, so that the same compiled statement can be reused across calls.
   */
  private val __preparedStmtOfDeleteShuttersState = ClearShuttersStateStatement(__db)
  init {
    // This is the one assignment Kotlin requires for the val declared above. Moving it earlier
    // would not change the adapters, because they already use the constructor parameter.
    this.__db = __db
  }

  /**
   * Returns a cold Flow that runs the query when collected and again each time Room reports a
   * write to the "homepage" table. Row mapping is delegated to HomepageResponseCallable, which is
   * given this DAO and the statement. The false flag means the query is not wrapped in a
   * transaction.
   */
  override fun observeHomepage(): Flow<HomepageResponse?> {
    val _sql = "SELECT * FROM homepage"
    // Takes a query object from Room's pool with zero bind arguments, matching the SQL, which has
    // no placeholders.
    val _statement = RoomSQLiteQuery.acquire(_sql, 0)
    // The table-name array decides which writes wake the flow. A query that read other tables
    // would need them listed here, or it would miss their changes.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("homepage"),
        HomepageResponseCallable(this,
        _statement))
  }


  /**
   * Suspends while the insert runs. The true flag makes CoroutinesRoom run the block in
   * transaction mode, and the explicit begin and end inside keep the adapter's write
   * all-or-nothing.
   */
  override suspend fun insertHomepage(homepage: HomepageResponse): Unit {
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
          // beginTransaction must come before the try, so that endTransaction in the finally only
          // runs for a transaction that was actually opened.
          __db.beginTransaction()
          try {
            __insertAdapterOfHomepageResponse.insert(homepage)
            // Only reached when insert returns normally. If insert throws, the transaction is not
            // marked successful, endTransaction rolls it back and the exception reaches the caller
            // of insertHomepage.
            __db.setTransactionSuccessful()
          } finally {
            // endTransaction commits when the transaction was marked successful and rolls back
            // otherwise. It must run on every path, or the database connection would stay inside
            // an open transaction.
            __db.endTransaction()
          }
        }
      })
  }


  /**
   * Reads shutter_state once and maps the first row to ShuttersState, or returns null when the
   * table has no rows. The CancellationSignal is handed to CoroutinesRoom.execute together with
   * the non-transactional flag, tying the read to the calling coroutine.
   */
  override suspend fun getShuttersState(): ShuttersState? {
    val _sql = "SELECT * FROM shutter_state"
    val _statement = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<ShuttersState?> {
      public override fun call(): ShuttersState? {
        // Opens the cursor with no copy and no cancellation signal at this level. The finally
        // block below closes it and releases the statement even if mapping throws midway.
        val _cursor = query(__db, _statement, false, null)
        try {
          // Column positions are resolved by name before any row is read. getColumnIndexOrThrow
          // throws IllegalArgumentException if a column is absent, for example after a schema
          // change that drops "demandStatus", so a mismatch fails before any object is built.
          val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfDemandStatus = getColumnIndexOrThrow(_cursor, "demandStatus")
          val _cursorIndexOfGlobalShuttersStatus = getColumnIndexOrThrow(_cursor,
              "globalShuttersStatus")
          val _cursorIndexOfNbClosedShutters = getColumnIndexOrThrow(_cursor, "nbClosedShutters")
          val _cursorIndexOfNbOpenedShutters = getColumnIndexOrThrow(_cursor, "nbOpenedShutters")
          val _cursorIndexOfAllowOpenTemporarily = getColumnIndexOrThrow(_cursor,
              "allowOpenTemporarily")
          val _cursorIndexOfShuttersProperties = getColumnIndexOrThrow(_cursor, "shuttersProperties")
          val _result: ShuttersState?
          if (_cursor.moveToFirst()) {
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpDemandStatus: RequestState
            // demandStatus and globalShuttersStatus are read without a null test and mapped by
            // exact name. "OK" becomes RequestState.OK, while a stored text the converter does not
            // know throws IllegalArgumentException and aborts the whole read.
            _tmpDemandStatus = toRequestState(_cursor.getString(_cursorIndexOfDemandStatus))
            val _tmpGlobalShuttersStatus: ShutterState
            _tmpGlobalShuttersStatus = toShutterState(_cursor.getString(_cursorIndexOfGlobalShuttersStatus))
            val _tmpNbClosedShutters: Int?
            if (_cursor.isNull(_cursorIndexOfNbClosedShutters)) {
              _tmpNbClosedShutters = null
            } else {
              _tmpNbClosedShutters = _cursor.getInt(_cursorIndexOfNbClosedShutters)
            }
            val _tmpNbOpenedShutters: Int?
            if (_cursor.isNull(_cursorIndexOfNbOpenedShutters)) {
              _tmpNbOpenedShutters = null
            } else {
              _tmpNbOpenedShutters = _cursor.getInt(_cursorIndexOfNbOpenedShutters)
            }
            val _tmpAllowOpenTemporarily: Boolean?
            val _tmp: Int?
            if (_cursor.isNull(_cursorIndexOfAllowOpenTemporarily)) {
              _tmp = null
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAllowOpenTemporarily)
            }
            // SQLite has no boolean type, so the flag is kept as an integer. 0 maps to false, any
            // other value such as 1 maps to true, and NULL stays null thanks to the separate
            // isNull test above.
            _tmpAllowOpenTemporarily = _tmp?.let { it != 0 }
            // The properties column is read as required text. The first use of converters in this
            // DAO also triggers its lazy lookup of HomeConverters.
            val _tmpShuttersPropertiesJson: String = _cursor.getString(_cursorIndexOfShuttersProperties)
            val _tmpShuttersProperties: List<ShuttersState.Property>
            // Decodes the JSON array with the Moshi instance held by converters, using an adapter
            // built for List<ShuttersState.Property>. Stored JSON that decodes to null reaches
            // error(), which throws IllegalStateException with the message below.
            _tmpShuttersProperties = converters.moshi.adapter<List<ShuttersState.Property>>(
                Types.newParameterizedType(List::class.java, ShuttersState.Property::class.java))
                .fromJson(_tmpShuttersPropertiesJson)
                ?: error("Expected NON-NULL 'kotlin.collections.List<com.tordavan.epsmobile.features.home.`data`.model.ShuttersState.Property>', but it was NULL.")
            // Arguments are positional and follow the ShuttersState constructor: id, demandStatus,
            // globalShuttersStatus, closed count, opened count, allowOpenTemporarily, properties.
            // Adding a column means updating both the lookups above and this call.
            _result = ShuttersState(_tmpId,_tmpDemandStatus,_tmpGlobalShuttersStatus,_tmpNbClosedShutters,_tmpNbOpenedShutters,_tmpAllowOpenTemporarily,_tmpShuttersProperties)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          // Returns the query object to Room's pool once the cursor is closed, so each call to
          // getShuttersState gives back exactly what it acquired.
          _statement.release()
        }
      }
    })
  }

  /**
   * Reads the homepage row once and rebuilds the nested HomepageResponse from a flat column set.
   * There are seven embedded groups (fire, security, temperature, water, carbon, systemLastState,
   * shutter), and several contain their own embedded alert or state. Each group and sub-group is
   * built or left null according to whether any of its columns holds a value. Returns null when
   * the table is empty.
   */
  override suspend fun getHomepage(): HomepageResponse? {
    val _sql = "SELECT * FROM homepage"
    // Each call acquires its own pooled query. The finally block at the end of the callable
    // releases it after the cursor closes.
    val _statement = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,
        object : Callable<HomepageResponse?> {
      public override fun call(): HomepageResponse? {
        val _cursor = query(__db, _statement, false, null)
        try {
          // All indexes are looked up once per query, so the mapping below uses integer positions.
          // Column names carry their group path as a prefix, such as "fire_" for the group and
          // "fire_lastAlert_" for the alert embedded inside it.
          val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfFireDefectiveDevices = getColumnIndexOrThrow(_cursor,
              "fire_defectiveDevices")
          val _cursorIndexOfFireFireStatus = getColumnIndexOrThrow(_cursor, "fire_fireStatus")
          val _cursorIndexOfFireSmokeDetectors = getColumnIndexOrThrow(_cursor, "fire_smokeDetectors")
          val _cursorIndexOfFireTechnicalIssue = getColumnIndexOrThrow(_cursor, "fire_technicalIssue")
          // The second prefix level, lastAlert, belongs to the alert object embedded in the fire
          // group. The carbon and security groups repeat this layout under their own prefixes.
          val _cursorIndexOfFireLastAlertId = getColumnIndexOrThrow(_cursor, "fire_lastAlert_id")
          val _cursorIndexOfFireLastAlertZone = getColumnIndexOrThrow(_cursor, "fire_lastAlert_zone")
          val _cursorIndexOfFireLastAlertDate = getColumnIndexOrThrow(_cursor, "fire_lastAlert_date")
          val _cursorIndexOfFireLastAlertNbPhotos = getColumnIndexOrThrow(_cursor,
              "fire_lastAlert_nbPhotos")
          val _cursorIndexOfFireLastAlertNbVideos = getColumnIndexOrThrow(_cursor,
              "fire_lastAlert_nbVideos")
          val _cursorIndexOfFireLastAlertLabel = getColumnIndexOrThrow(_cursor, "fire_lastAlert_label")
          val _cursorIndexOfFireLastAlertTypeTimeLineItem = getColumnIndexOrThrow(_cursor,
              "fire_lastAlert_typeTimeLineItem")
          val _cursorIndexOfFireLastAlertCarbonRate = getColumnIndexOrThrow(_cursor,
              "fire_lastAlert_carbonRate")
          val _cursorIndexOfSecurityDefectiveDevices = getColumnIndexOrThrow(_cursor,
              "security_defectiveDevices")
          val _cursorIndexOfSecurityTechnicalIssue = getColumnIndexOrThrow(_cursor,
              "security_technicalIssue")
          val _cursorIndexOfSecurityAccesLivePrivateMode = getColumnIndexOrThrow(_cursor,
              "security_accesLivePrivateMode")
          val _cursorIndexOfSecurityLastAlertId = getColumnIndexOrThrow(_cursor,
              "security_lastAlert_id")
          val _cursorIndexOfSecurityLastAlertZone = getColumnIndexOrThrow(_cursor,
              "security_lastAlert_zone")
          val _cursorIndexOfSecurityLastAlertDate = getColumnIndexOrThrow(_cursor,
              "security_lastAlert_date")
          val _cursorIndexOfSecurityLastAlertTypeTimeLineItem = getColumnIndexOrThrow(_cursor,
              "security_lastAlert_typeTimeLineItem")
          val _cursorIndexOfSecurityLastAlertLabel = getColumnIndexOrThrow(_cursor,
              "security_lastAlert_label")
          val _cursorIndexOfSecurityLastAlertNbPhotos = getColumnIndexOrThrow(_cursor,
              "security_lastAlert_nbPhotos")
          val _cursorIndexOfSecurityLastAlertNbVideos = getColumnIndexOrThrow(_cursor,
              "security_lastAlert_nbVideos")
          val _cursorIndexOfSecurityLastAlertStatus = getColumnIndexOrThrow(_cursor,
              "security_lastAlert_status")
          // Maintenance columns sit under security_maintenanceStatus_ and feed
          // HomepageSecurity.MaintenanceState further down. The Kotlin variable names do not have
          // to follow the column names.
          val _cursorIndexOfSecurityMaintenanceStatusDateEnd = getColumnIndexOrThrow(_cursor,
              "security_maintenanceStatus_dateEnd")
          val _cursorIndexOfSecurityMaintenanceStatusState = getColumnIndexOrThrow(_cursor,
              "security_maintenanceStatus_state")
          val _cursorIndexOfTemperatureDefectiveDevices = getColumnIndexOrThrow(_cursor,
              "temperature_defectiveDevices")
          val _cursorIndexOfTemperatureTempStatus = getColumnIndexOrThrow(_cursor,
              "temperature_tempStatus")
          val _cursorIndexOfTemperatureNbActiveDevices = getColumnIndexOrThrow(_cursor,
              "temperature_nbActiveDevices")
          val _cursorIndexOfTemperatureNbDevices = getColumnIndexOrThrow(_cursor,
              "temperature_nbDevices")
          val _cursorIndexOfTemperatureLastAlerts = getColumnIndexOrThrow(_cursor,
              "temperature_lastAlerts")
          val _cursorIndexOfTemperatureTechnicalIssue = getColumnIndexOrThrow(_cursor,
              "temperature_technicalIssue")
          val _cursorIndexOfWaterWaterStatus = getColumnIndexOrThrow(_cursor,
              "water_waterStatus")
          val _cursorIndexOfWaterDefectiveDevices = getColumnIndexOrThrow(_cursor,
              "water_defectiveDevices")
          val _cursorIndexOfWaterTechnicalIssue = getColumnIndexOrThrow(_cursor,
              "water_technicalIssue")
          val _cursorIndexOfWaterLastAlertId = getColumnIndexOrThrow(_cursor,
              "water_lastAlert_id")
          val _cursorIndexOfWaterLastAlertLabel = getColumnIndexOrThrow(_cursor,
              "water_lastAlert_label")
          val _cursorIndexOfWaterLastAlertDate = getColumnIndexOrThrow(_cursor,
              "water_lastAlert_date")
          val _cursorIndexOfWaterLastAlertDebit = getColumnIndexOrThrow(_cursor,
              "water_lastAlert_debit")
          val _cursorIndexOfWaterLastAlertAlertReason = getColumnIndexOrThrow(_cursor,
              "water_lastAlert_alertReason")
          val _cursorIndexOfWaterLastAlertNotificationParams = getColumnIndexOrThrow(_cursor,
              "water_lastAlert_notificationParams")
          val _cursorIndexOfWaterLastAlertTypeTimeLineItem = getColumnIndexOrThrow(_cursor,
              "water_lastAlert_typeTimeLineItem")
          val _cursorIndexOfCarbonDefectiveDevices = getColumnIndexOrThrow(_cursor,
              "carbon_defectiveDevices")
          val _cursorIndexOfCarbonCarbonStatus = getColumnIndexOrThrow(_cursor,
              "carbon_carbonStatus")
          val _cursorIndexOfCarbonCarbonDetectors = getColumnIndexOrThrow(_cursor,
              "carbon_carbonDetectors")
          val _cursorIndexOfCarbonTechnicalIssue = getColumnIndexOrThrow(_cursor,
              "carbon_technicalIssue")
          val _cursorIndexOfCarbonLastAlertId = getColumnIndexOrThrow(_cursor,
              "carbon_lastAlert_id")
          val _cursorIndexOfCarbonLastAlertZone = getColumnIndexOrThrow(_cursor,
              "carbon_lastAlert_zone")
          val _cursorIndexOfCarbonLastAlertDate = getColumnIndexOrThrow(_cursor,
              "carbon_lastAlert_date")
          val _cursorIndexOfCarbonLastAlertNbPhotos = getColumnIndexOrThrow(_cursor,
              "carbon_lastAlert_nbPhotos")
          val _cursorIndexOfCarbonLastAlertNbVideos = getColumnIndexOrThrow(_cursor,
              "carbon_lastAlert_nbVideos")
          val _cursorIndexOfCarbonLastAlertLabel = getColumnIndexOrThrow(_cursor,
              "carbon_lastAlert_label")
          val _cursorIndexOfCarbonLastAlertTypeTimeLineItem = getColumnIndexOrThrow(_cursor,
              "carbon_lastAlert_typeTimeLineItem")
          val _cursorIndexOfCarbonLastAlertCarbonRate = getColumnIndexOrThrow(_cursor,
              "carbon_lastAlert_carbonRate")
          val _cursorIndexOfSystemLastStateSecurityMode = getColumnIndexOrThrow(_cursor,
              "systemLastState_securityMode")
          val _cursorIndexOfSystemLastStateSecurityProcedure = getColumnIndexOrThrow(_cursor,
              "systemLastState_securityProcedure")
          val _cursorIndexOfSystemLastStateLastUpdate = getColumnIndexOrThrow(_cursor,
              "systemLastState_lastUpdate")
          // The valve columns are nested two levels deep (systemLastState_valveState_), although
          // these variable names leave out the valveState part. Only the quoted string has to
          // match the table schema.
          val _cursorIndexOfSystemLastStateValveStatus = getColumnIndexOrThrow(_cursor,
              "systemLastState_valveState_valveStatus")
          val _cursorIndexOfSystemLastStateSensorStatus = getColumnIndexOrThrow(_cursor,
              "systemLastState_valveState_sensorStatus")
          val _cursorIndexOfSystemLastStateValveMode = getColumnIndexOrThrow(_cursor,
              "systemLastState_valveState_valveMode")
          val _cursorIndexOfSystemLastStateSecurityClosed = getColumnIndexOrThrow(_cursor,
              "systemLastState_valveState_securityClosed")
          val _cursorIndexOfSystemLastStateValveSecurityCloseType = getColumnIndexOrThrow(_cursor,
              "systemLastState_valveState_valveSecurityCloseType")
          val _cursorIndexOfSystemLastStateNextActionType = getColumnIndexOrThrow(_cursor,
              "systemLastState_valveState_nextActionType")
          val _cursorIndexOfSystemLastStateNextActionDate = getColumnIndexOrThrow(_cursor,
              "systemLastState_valveState_nextActionDate")
          val _cursorIndexOfSystemLastStateAverageConsumption = getColumnIndexOrThrow(_cursor,
              "systemLastState_valveState_averageConsumption")
          val _cursorIndexOfSystemLastStateWaterPrice = getColumnIndexOrThrow(_cursor,
              "systemLastState_valveState_waterPrice")
          // The shutter group's alert has just three columns (zone, photo count, video count),
          // fewer than the alerts of the other groups.
          val _cursorIndexOfShutterDefectiveDevices = getColumnIndexOrThrow(_cursor,
              "shutter_defectiveDevices")
          val _cursorIndexOfShutterShutterStatus = getColumnIndexOrThrow(_cursor,
              "shutter_shutterStatus")
          val _cursorIndexOfShutterTechnicalIssue = getColumnIndexOrThrow(_cursor,
              "shutter_technicalIssue")
          val _cursorIndexOfShutterNbShutters = getColumnIndexOrThrow(_cursor,
              "shutter_nbShutters")
          val _cursorIndexOfShutterLastAlertZone = getColumnIndexOrThrow(_cursor,
              "shutter_lastAlert_zone")
          val _cursorIndexOfShutterLastAlertNbPhotos = getColumnIndexOrThrow(_cursor,
              "shutter_lastAlert_nbPhotos")
          val _cursorIndexOfShutterLastAlertNbVideos = getColumnIndexOrThrow(_cursor,
              "shutter_lastAlert_nbVideos")
          val _result: HomepageResponse?
          if (_cursor.moveToFirst()) {
            val _tmpId: Int
            // id is read without a null test; it is the only value outside the embedded groups.
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            // An embedded object is only null when all of its columns are null
            val _tmpFire: HomepageFire?
            if (!(_cursor.isNull(_cursorIndexOfFireDefectiveDevices) && _cursor.isNull(_cursorIndexOfFireFireStatus) && _cursor.isNull(_cursorIndexOfFireSmokeDetectors) && _cursor.isNull(_cursorIndexOfFireTechnicalIssue) && _cursor.isNull(_cursorIndexOfFireLastAlertId) && _cursor.isNull(_cursorIndexOfFireLastAlertZone) && _cursor.isNull(_cursorIndexOfFireLastAlertDate) && _cursor.isNull(_cursorIndexOfFireLastAlertNbPhotos) && _cursor.isNull(_cursorIndexOfFireLastAlertNbVideos) && _cursor.isNull(_cursorIndexOfFireLastAlertLabel) && _cursor.isNull(_cursorIndexOfFireLastAlertTypeTimeLineItem) && _cursor.isNull(_cursorIndexOfFireLastAlertCarbonRate))) {
              val _tmp_1: String?
              if (_cursor.isNull(_cursorIndexOfFireDefectiveDevices)) {
                _tmp_1 = null
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfFireDefectiveDevices)
              }
              val _tmpFireDefectiveDevices: List<HomepageDefectiveDevice>?
              _tmpFireDefectiveDevices = if (_tmp_1 == null) null else converters.toDefectiveDeviceList(_tmp_1)
              val _tmpFireFireStatus: ServiceState?
              if (_cursor.isNull(_cursorIndexOfFireFireStatus)) {
                _tmpFireFireStatus = null
              } else {
                // Status text is mapped by exact name through toServiceState. An unknown name
                // throws IllegalArgumentException and aborts the whole homepage read, not just
                // this group.
                _tmpFireFireStatus = toServiceState(_cursor.getString(_cursorIndexOfFireFireStatus))
              }
              val _tmp_3: String?
              if (_cursor.isNull(_cursorIndexOfFireSmokeDetectors)) {
                _tmp_3 = null
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfFireSmokeDetectors)
              }
              // The JSON decoding is done by HomeConverters. A null column skips the converter
              // entirely.
              val _tmpFireSmokeDetectors = if (_tmp_3 == null) null else converters.toDetectorList(_tmp_3)
              val _tmpFireTechnicalIssue: Issue?
              if (_cursor.isNull(_cursorIndexOfFireTechnicalIssue)) {
                _tmpFireTechnicalIssue = null
              } else {
                _tmpFireTechnicalIssue = toIssue(_cursor.getString(_cursorIndexOfFireTechnicalIssue))
              }
              val _tmp_5: HomepageFire.Alert?
              if (!(_cursor.isNull(_cursorIndexOfFireLastAlertId) && _cursor.isNull(_cursorIndexOfFireLastAlertZone) && _cursor.isNull(_cursorIndexOfFireLastAlertDate) && _cursor.isNull(_cursorIndexOfFireLastAlertNbPhotos) && _cursor.isNull(_cursorIndexOfFireLastAlertNbVideos) && _cursor.isNull(_cursorIndexOfFireLastAlertLabel) && _cursor.isNull(_cursorIndexOfFireLastAlertTypeTimeLineItem) && _cursor.isNull(_cursorIndexOfFireLastAlertCarbonRate))) {
                // Once any alert column is non-null, id, zone, date and label are read as required
                // values with no null test. The photo count, video count, journal type and carbon
                // rate stay nullable.
                val _tmpId_1: Long
                _tmpId_1 = _cursor.getLong(_cursorIndexOfFireLastAlertId)
                val _tmpZone: String
                _tmpZone = _cursor.getString(_cursorIndexOfFireLastAlertZone)
                val _tmpDate: Long
                _tmpDate = _cursor.getLong(_cursorIndexOfFireLastAlertDate)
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
                val _tmpType: JournalItemType?
                if (_cursor.isNull(_cursorIndexOfFireLastAlertTypeTimeLineItem)) {
                  _tmpType = null
                } else {
                  // Journal item types are stored as constant names. toJournalItemType accepts the
                  // same 24 names that fromJournalItemType writes.
                  _tmpType = toJournalItemType(_cursor.getString(_cursorIndexOfFireLastAlertTypeTimeLineItem))
                }
                val _tmpCarbonRate: Int?
                if (_cursor.isNull(_cursorIndexOfFireLastAlertCarbonRate)) {
                  _tmpCarbonRate = null
                } else {
                  _tmpCarbonRate = _cursor.getInt(_cursorIndexOfFireLastAlertCarbonRate)
                }
                _tmp_5 = HomepageFire.Alert(_tmpId_1,_tmpZone,_tmpDate,_tmpNbPhotos,_tmpNbVideos,_tmpLabel,_tmpType,_tmpCarbonRate)
              } else {
                _tmp_5 = null
              }
              // The alert goes in third, although its columns come last. HomepageFire's
              // constructor order is defectiveDevices, status, alert, smokeDetectors,
              // technicalIssue.
              _tmpFire = HomepageFire(_tmpFireDefectiveDevices,_tmpFireFireStatus,_tmp_5,_tmpFireSmokeDetectors,_tmpFireTechnicalIssue)
            } else {
              _tmpFire = null
            }
            // The outer test covers all thirteen security columns, including the two maintenance
            // ones. A row with only security_maintenanceStatus_state set therefore still yields a
            // HomepageSecurity whose alert and other fields are null.
            val _tmpSecurity: HomepageSecurity?
            if (!(_cursor.isNull(_cursorIndexOfSecurityDefectiveDevices) && _cursor.isNull(_cursorIndexOfSecurityTechnicalIssue) && _cursor.isNull(_cursorIndexOfSecurityAccesLivePrivateMode) && _cursor.isNull(_cursorIndexOfSecurityLastAlertId) && _cursor.isNull(_cursorIndexOfSecurityLastAlertZone) && _cursor.isNull(_cursorIndexOfSecurityLastAlertDate) && _cursor.isNull(_cursorIndexOfSecurityLastAlertTypeTimeLineItem) && _cursor.isNull(_cursorIndexOfSecurityLastAlertLabel) && _cursor.isNull(_cursorIndexOfSecurityLastAlertNbPhotos) && _cursor.isNull(_cursorIndexOfSecurityLastAlertNbVideos) && _cursor.isNull(_cursorIndexOfSecurityLastAlertStatus) && _cursor.isNull(_cursorIndexOfSecurityMaintenanceStatusDateEnd) && _cursor.isNull(_cursorIndexOfSecurityMaintenanceStatusState))) {
              val _tmp_10: String?
              if (_cursor.isNull(_cursorIndexOfSecurityDefectiveDevices)) {
                _tmp_10 = null
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfSecurityDefectiveDevices)
              }
              val _tmpDefectiveDevices: List<HomepageDefectiveDevice>?
              _tmpDefectiveDevices = if (_tmp_10 == null) null else converters.toDefectiveDeviceList(_tmp_10)
              val _tmpTechnicalIssue: Issue?
              if (_cursor.isNull(_cursorIndexOfSecurityTechnicalIssue)) {
                _tmpTechnicalIssue = null
              } else {
                _tmpTechnicalIssue = toIssue(_cursor.getString(_cursorIndexOfSecurityTechnicalIssue))
              }
              val _tmpAccesLivePrivateMode: PrivateMode?
              if (_cursor.isNull(_cursorIndexOfSecurityAccesLivePrivateMode)) {
                _tmpAccesLivePrivateMode = null
              } else {
                // Only the two ACCES_LIVE_* names are accepted here. Any other stored value
                // throws.
                _tmpAccesLivePrivateMode = toPrivateMode(_cursor.getString(_cursorIndexOfSecurityAccesLivePrivateMode))
              }
              val _tmpAlert: HomepageSecurity.Alert?
              if (!(_cursor.isNull(_cursorIndexOfSecurityLastAlertId) && _cursor.isNull(_cursorIndexOfSecurityLastAlertZone) && _cursor.isNull(_cursorIndexOfSecurityLastAlertDate) && _cursor.isNull(_cursorIndexOfSecurityLastAlertTypeTimeLineItem) && _cursor.isNull(_cursorIndexOfSecurityLastAlertLabel) && _cursor.isNull(_cursorIndexOfSecurityLastAlertNbPhotos) && _cursor.isNull(_cursorIndexOfSecurityLastAlertNbVideos) && _cursor.isNull(_cursorIndexOfSecurityLastAlertStatus))) {
                // In the security alert, id, zone and date are required. Unlike the fire alert,
                // the label is nullable, and the alert also carries a status mapped by
                // toAlertStatus.
                val _tmpId_2: Long
                _tmpId_2 = _cursor.getLong(_cursorIndexOfSecurityLastAlertId)
                val _tmpZone_1: String
                _tmpZone_1 = _cursor.getString(_cursorIndexOfSecurityLastAlertZone)
                val _tmpDate_1: Long
                _tmpDate_1 = _cursor.getLong(_cursorIndexOfSecurityLastAlertDate)
                val _tmpType_1: JournalItemType?
                if (_cursor.isNull(_cursorIndexOfSecurityLastAlertTypeTimeLineItem)) {
                  _tmpType_1 = null
                } else {
                  _tmpType_1 = toJournalItemType(_cursor.getString(_cursorIndexOfSecurityLastAlertTypeTimeLineItem))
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
                  _tmpNbPhotos_1 = _cursor.getInt(_cursorIndexOfSecurityLastAlertNbPhotos)
                }
                val _tmpNbVideos_1: Int?
                if (_cursor.isNull(_cursorIndexOfSecurityLastAlertNbVideos)) {
                  _tmpNbVideos_1 = null
                } else {
                  _tmpNbVideos_1 = _cursor.getInt(_cursorIndexOfSecurityLastAlertNbVideos)
                }
                val _tmpStatus: AlertStatus?
                if (_cursor.isNull(_cursorIndexOfSecurityLastAlertStatus)) {
                  _tmpStatus = null
                } else {
                  _tmpStatus = toAlertStatus(_cursor.getString(_cursorIndexOfSecurityLastAlertStatus))
                }
                _tmpAlert = HomepageSecurity.Alert(_tmpId_2,_tmpZone_1,_tmpDate_1,_tmpType_1,_tmpLabel_1,_tmpNbPhotos_1,_tmpNbVideos_1,_tmpStatus)
              } else {
                _tmpAlert = null
              }
              val _tmpMaintenanceState: HomepageSecurity.MaintenanceState?
              if (!(_cursor.isNull(_cursorIndexOfSecurityMaintenanceStatusDateEnd) && _cursor.isNull(_cursorIndexOfSecurityMaintenanceStatusState))) {
                val _tmpDateEnd: Long?
                if (_cursor.isNull(_cursorIndexOfSecurityMaintenanceStatusDateEnd)) {
                  _tmpDateEnd = null
                } else {
                  _tmpDateEnd = _cursor.getLong(_cursorIndexOfSecurityMaintenanceStatusDateEnd)
                }
                val _tmpState: HomepageSecurity.MaintenanceState.State?
                if (_cursor.isNull(_cursorIndexOfSecurityMaintenanceStatusState)) {
                  _tmpState = null
                } else {
                  // toState accepts only IN_PROGRESS, ON, OFF, NONE and WORKS. Service-state names
                  // such as "OPEN" throw here, even though toServiceState would accept them.
                  _tmpState = toState(_cursor.getString(_cursorIndexOfSecurityMaintenanceStatusState))
                }
                _tmpMaintenanceState = HomepageSecurity.MaintenanceState(_tmpDateEnd,_tmpState)
              } else {
                _tmpMaintenanceState = null
              }
              // HomepageSecurity takes defectiveDevices, alert, technicalIssue, maintenance state
              // and private mode in that order, which differs from the column order above.
              _tmpSecurity = HomepageSecurity(_tmpDefectiveDevices,_tmpAlert,_tmpTechnicalIssue,_tmpMaintenanceState,_tmpAccesLivePrivateMode)
            } else {
              _tmpSecurity = null
            }
            // The temperature group has no embedded alert object. Its lastAlerts column is a JSON
            // list, so a row with only that column set still produces a HomepageTemperature.
            val _tmpTemperature: HomepageTemperature?
            if (!(_cursor.isNull(_cursorIndexOfTemperatureDefectiveDevices) && _cursor.isNull(_cursorIndexOfTemperatureTempStatus) && _cursor.isNull(_cursorIndexOfTemperatureNbActiveDevices) && _cursor.isNull(_cursorIndexOfTemperatureNbDevices) && _cursor.isNull(_cursorIndexOfTemperatureLastAlerts) && _cursor.isNull(_cursorIndexOfTemperatureTechnicalIssue))) {
              val _tmp_20: String?
              if (_cursor.isNull(_cursorIndexOfTemperatureDefectiveDevices)) {
                _tmp_20 = null
              } else {
                _tmp_20 = _cursor.getString(_cursorIndexOfTemperatureDefectiveDevices)
              }
              val _tmpDefectiveDevices_1: List<HomepageDefectiveDevice>?
              _tmpDefectiveDevices_1 = if (_tmp_20 == null) null else converters.toDefectiveDeviceList(_tmp_20)
              val _tmpTempStatus: ServiceState?
              if (_cursor.isNull(_cursorIndexOfTemperatureTempStatus)) {
                _tmpTempStatus = null
              } else {
                _tmpTempStatus = toServiceState(_cursor.getString(_cursorIndexOfTemperatureTempStatus))
              }
              val _tmpNbActiveDevices: Int?
              if (_cursor.isNull(_cursorIndexOfTemperatureNbActiveDevices)) {
                _tmpNbActiveDevices = null
              } else {
                _tmpNbActiveDevices = _cursor.getInt(_cursorIndexOfTemperatureNbActiveDevices)
              }
              val _tmpNbDevices: Int?
              if (_cursor.isNull(_cursorIndexOfTemperatureNbDevices)) {
                _tmpNbDevices = null
              } else {
                _tmpNbDevices = _cursor.getInt(_cursorIndexOfTemperatureNbDevices)
              }
              val _tmp_24: String?
              if (_cursor.isNull(_cursorIndexOfTemperatureLastAlerts)) {
                _tmp_24 = null
              } else {
                _tmp_24 = _cursor.getString(_cursorIndexOfTemperatureLastAlerts)
              }
              // toTemperatureAlertList decodes the stored JSON into the list of recent temperature
              // alerts. NULL skips the conversion and leaves the field null.
              val _tmpLastAlerts = if (_tmp_24 == null) null else converters.toTemperatureAlertList(_tmp_24)
              val _tmpTechnicalIssue_1: Issue?
              if (_cursor.isNull(_cursorIndexOfTemperatureTechnicalIssue)) {
                _tmpTechnicalIssue_1 = null
              } else {
                _tmpTechnicalIssue_1 = toIssue(_cursor.getString(_cursorIndexOfTemperatureTechnicalIssue))
              }
              _tmpTemperature = HomepageTemperature(_tmpDefectiveDevices_1,_tmpTempStatus,_tmpNbActiveDevices,_tmpNbDevices,_tmpLastAlerts,_tmpTechnicalIssue_1)
            } else {
              _tmpTemperature = null
            }
            // The water group checks ten columns: three of its own plus the seven columns of its
            // embedded alert.
            val _tmpWater: HomepageWater?
            if (!(_cursor.isNull(_cursorIndexOfWaterWaterStatus) && _cursor.isNull(_cursorIndexOfWaterDefectiveDevices) && _cursor.isNull(_cursorIndexOfWaterTechnicalIssue) && _cursor.isNull(_cursorIndexOfWaterLastAlertId) && _cursor.isNull(_cursorIndexOfWaterLastAlertLabel) && _cursor.isNull(_cursorIndexOfWaterLastAlertDate) && _cursor.isNull(_cursorIndexOfWaterLastAlertDebit) && _cursor.isNull(_cursorIndexOfWaterLastAlertAlertReason) && _cursor.isNull(_cursorIndexOfWaterLastAlertNotificationParams) && _cursor.isNull(_cursorIndexOfWaterLastAlertTypeTimeLineItem))) {
              val _tmpWaterStatus: ServiceState?
              if (_cursor.isNull(_cursorIndexOfWaterWaterStatus)) {
                _tmpWaterStatus = null
              } else {
                _tmpWaterStatus = toServiceState(_cursor.getString(_cursorIndexOfWaterWaterStatus))
              }
              val _tmp_26: String?
              if (_cursor.isNull(_cursorIndexOfWaterDefectiveDevices)) {
                _tmp_26 = null
              } else {
                _tmp_26 = _cursor.getString(_cursorIndexOfWaterDefectiveDevices)
              }
              val _tmpDefectiveDevices_2: List<HomepageDefectiveDevice>?
              _tmpDefectiveDevices_2 = if (_tmp_26 == null) null else converters.toDefectiveDeviceList(_tmp_26)
              val _tmpTechnicalIssue_2: Issue?
              if (_cursor.isNull(_cursorIndexOfWaterTechnicalIssue)) {
                _tmpTechnicalIssue_2 = null
              } else {
                _tmpTechnicalIssue_2 = toIssue(_cursor.getString(_cursorIndexOfWaterTechnicalIssue))
              }
              val _tmpAlert_1: HomepageWater.Alert?
              if (!(_cursor.isNull(_cursorIndexOfWaterLastAlertId) && _cursor.isNull(_cursorIndexOfWaterLastAlertLabel) && _cursor.isNull(_cursorIndexOfWaterLastAlertDate) && _cursor.isNull(_cursorIndexOfWaterLastAlertDebit) && _cursor.isNull(_cursorIndexOfWaterLastAlertAlertReason) && _cursor.isNull(_cursorIndexOfWaterLastAlertNotificationParams) && _cursor.isNull(_cursorIndexOfWaterLastAlertTypeTimeLineItem))) {
                val _tmpId_3: Long
                // The water alert requires id and date. Its label, flow rate, reason, notification
                // parameters and journal type are all nullable.
                _tmpId_3 = _cursor.getLong(_cursorIndexOfWaterLastAlertId)
                val _tmpLabel_2: String?
                if (_cursor.isNull(_cursorIndexOfWaterLastAlertLabel)) {
                  _tmpLabel_2 = null
                } else {
                  _tmpLabel_2 = _cursor.getString(_cursorIndexOfWaterLastAlertLabel)
                }
                val _tmpDate_2: Long
                _tmpDate_2 = _cursor.getLong(_cursorIndexOfWaterLastAlertDate)
                val _tmpDebit: Float?
                if (_cursor.isNull(_cursorIndexOfWaterLastAlertDebit)) {
                  _tmpDebit = null
                } else {
                  // The flow rate is stored as a real number and read with getFloat, so values
                  // such as 2.5 keep their fraction.
                  _tmpDebit = _cursor.getFloat(_cursorIndexOfWaterLastAlertDebit)
                }
                val _tmpAlertReason: HomepageWater.Alert.Reason?
                if (_cursor.isNull(_cursorIndexOfWaterLastAlertAlertReason)) {
                  _tmpAlertReason = null
                } else {
                  // Reasons share the six names used by toCloseType but map to
                  // HomepageWater.Alert.Reason.
                  _tmpAlertReason = toReason(_cursor.getString(_cursorIndexOfWaterLastAlertAlertReason))
                }
                val _tmp_30: String?
                if (_cursor.isNull(_cursorIndexOfWaterLastAlertNotificationParams)) {
                  _tmp_30 = null
                } else {
                  _tmp_30 = _cursor.getString(_cursorIndexOfWaterLastAlertNotificationParams)
                }
                // The notification parameters are a JSON list decoded by toNotificationParamList.
                // A NULL column skips the converter.
                val _tmpNotificationParams = if (_tmp_30 == null) null else converters.toNotificationParamList(_tmp_30)
                val _tmpType_2: JournalItemType?
                if (_cursor.isNull(_cursorIndexOfWaterLastAlertTypeTimeLineItem)) {
                  _tmpType_2 = null
                } else {
                  _tmpType_2 = toJournalItemType(_cursor.getString(_cursorIndexOfWaterLastAlertTypeTimeLineItem))
                }
                _tmpAlert_1 = HomepageWater.Alert(_tmpId_3,_tmpLabel_2,_tmpDate_2,_tmpDebit,_tmpAlertReason,_tmpNotificationParams,_tmpType_2)
              } else {
                _tmpAlert_1 = null
              }
              // HomepageWater takes status, alert, defectiveDevices and technicalIssue, an order
              // unlike the other groups, where defectiveDevices comes first.
              _tmpWater = HomepageWater(_tmpWaterStatus,_tmpAlert_1,_tmpDefectiveDevices_2,_tmpTechnicalIssue_2)
            } else {
              _tmpWater = null
            }
            // The carbon group mirrors the fire group column for column under the carbon_ prefix.
            // It uses the same converters and the same all-null rule at both levels.
            val _tmpCarbon: HomepageCarbon?
            if (!(_cursor.isNull(_cursorIndexOfCarbonDefectiveDevices) && _cursor.isNull(_cursorIndexOfCarbonCarbonStatus) && _cursor.isNull(_cursorIndexOfCarbonCarbonDetectors) && _cursor.isNull(_cursorIndexOfCarbonTechnicalIssue) && _cursor.isNull(_cursorIndexOfCarbonLastAlertId) && _cursor.isNull(_cursorIndexOfCarbonLastAlertZone) && _cursor.isNull(_cursorIndexOfCarbonLastAlertDate) && _cursor.isNull(_cursorIndexOfCarbonLastAlertNbPhotos) && _cursor.isNull(_cursorIndexOfCarbonLastAlertNbVideos) && _cursor.isNull(_cursorIndexOfCarbonLastAlertLabel) && _cursor.isNull(_cursorIndexOfCarbonLastAlertTypeTimeLineItem) && _cursor.isNull(_cursorIndexOfCarbonLastAlertCarbonRate))) {
              val _tmp_31: String?
              if (_cursor.isNull(_cursorIndexOfCarbonDefectiveDevices)) {
                _tmp_31 = null
              } else {
                _tmp_31 = _cursor.getString(_cursorIndexOfCarbonDefectiveDevices)
              }
              val _tmpDefectiveDevices_3: List<HomepageDefectiveDevice>?
              _tmpDefectiveDevices_3 = if (_tmp_31 == null) null else converters.toDefectiveDeviceList(_tmp_31)
              val _tmpCarbonStatus: ServiceState?
              if (_cursor.isNull(_cursorIndexOfCarbonCarbonStatus)) {
                _tmpCarbonStatus = null
              } else {
                _tmpCarbonStatus = toServiceState(_cursor.getString(_cursorIndexOfCarbonCarbonStatus))
              }
              val _tmp_33: String?
              if (_cursor.isNull(_cursorIndexOfCarbonCarbonDetectors)) {
                _tmp_33 = null
              } else {
                _tmp_33 = _cursor.getString(_cursorIndexOfCarbonCarbonDetectors)
              }
              val _tmpCarbonDetectors = if (_tmp_33 == null) null else converters.toDetectorList(_tmp_33)
              val _tmpTechnicalIssue_3: Issue?
              if (_cursor.isNull(_cursorIndexOfCarbonTechnicalIssue)) {
                _tmpTechnicalIssue_3 = null
              } else {
                _tmpTechnicalIssue_3 = toIssue(_cursor.getString(_cursorIndexOfCarbonTechnicalIssue))
              }
              val _tmp_35: HomepageCarbon.Alert?
              if (!(_cursor.isNull(_cursorIndexOfCarbonLastAlertId) && _cursor.isNull(_cursorIndexOfCarbonLastAlertZone) && _cursor.isNull(_cursorIndexOfCarbonLastAlertDate) && _cursor.isNull(_cursorIndexOfCarbonLastAlertNbPhotos) && _cursor.isNull(_cursorIndexOfCarbonLastAlertNbVideos) && _cursor.isNull(_cursorIndexOfCarbonLastAlertLabel) && _cursor.isNull(_cursorIndexOfCarbonLastAlertTypeTimeLineItem) && _cursor.isNull(_cursorIndexOfCarbonLastAlertCarbonRate))) {
                val _tmpId_4: Long
                // As with fire, id, zone, date and label of the carbon alert are read as required
                // once any of its eight columns is set.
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
                val _tmpType_3: JournalItemType?
                if (_cursor.isNull(_cursorIndexOfCarbonLastAlertTypeTimeLineItem)) {
                  _tmpType_3 = null
                } else {
                  _tmpType_3 = toJournalItemType(_cursor.getString(_cursorIndexOfCarbonLastAlertTypeTimeLineItem))
                }
                val _tmpCarbonRate_1: Int?
                if (_cursor.isNull(_cursorIndexOfCarbonLastAlertCarbonRate)) {
                  _tmpCarbonRate_1 = null
                } else {
                  _tmpCarbonRate_1 = _cursor.getInt(_cursorIndexOfCarbonLastAlertCarbonRate)
                }
                _tmp_35 = HomepageCarbon.Alert(_tmpId_4,_tmpZone_2,_tmpDate_3,_tmpNbPhotos_2,_tmpNbVideos_2,_tmpLabel_3,_tmpType_3,_tmpCarbonRate_1)
              } else {
                _tmp_35 = null
              }
              // HomepageCarbon takes its arguments in the same order as HomepageFire, with the
              // alert third and the detectors fourth.
              _tmpCarbon = HomepageCarbon(_tmpDefectiveDevices_3,_tmpCarbonStatus,_tmp_35,_tmpCarbonDetectors,_tmpTechnicalIssue_3)
            } else {
              _tmpCarbon = null
            }
            // The outer test spans twelve columns: three of the last state itself and the nine of
            // its nested valve state. If only a valve column holds a value, a HomepageLastState is
            // still built around it.
            val _tmpSystemLastState: HomepageLastState?
            if (!(_cursor.isNull(_cursorIndexOfSystemLastStateSecurityMode) && _cursor.isNull(_cursorIndexOfSystemLastStateSecurityProcedure) && _cursor.isNull(_cursorIndexOfSystemLastStateLastUpdate) && _cursor.isNull(_cursorIndexOfSystemLastStateValveStatus) && _cursor.isNull(_cursorIndexOfSystemLastStateSensorStatus) && _cursor.isNull(_cursorIndexOfSystemLastStateValveMode) && _cursor.isNull(_cursorIndexOfSystemLastStateSecurityClosed) && _cursor.isNull(_cursorIndexOfSystemLastStateValveSecurityCloseType) && _cursor.isNull(_cursorIndexOfSystemLastStateNextActionType) && _cursor.isNull(_cursorIndexOfSystemLastStateNextActionDate) && _cursor.isNull(_cursorIndexOfSystemLastStateAverageConsumption) && _cursor.isNull(_cursorIndexOfSystemLastStateWaterPrice))) {
              val _tmpSecurityMode: ServiceState?
              if (_cursor.isNull(_cursorIndexOfSystemLastStateSecurityMode)) {
                _tmpSecurityMode = null
              } else {
                _tmpSecurityMode = toServiceState(_cursor.getString(_cursorIndexOfSystemLastStateSecurityMode))
              }
              val _tmpSecurityProcedure: Procedure?
              if (_cursor.isNull(_cursorIndexOfSystemLastStateSecurityProcedure)) {
                _tmpSecurityProcedure = null
              } else {
                // The security procedure is stored by name and mapped through toProcedure, which
                // accepts INTERVENTION, BOTH and INFORMATION.
                _tmpSecurityProcedure = toProcedure(_cursor.getString(_cursorIndexOfSystemLastStateSecurityProcedure))
              }
              val _tmpLastUpdate: Long?
              if (_cursor.isNull(_cursorIndexOfSystemLastStateLastUpdate)) {
                _tmpLastUpdate = null
              } else {
                _tmpLastUpdate = _cursor.getLong(_cursorIndexOfSystemLastStateLastUpdate)
              }
              val _tmpValveState: ValveStateResponse?
              if (!(_cursor.isNull(_cursorIndexOfSystemLastStateValveStatus) && _cursor.isNull(_cursorIndexOfSystemLastStateSensorStatus) && _cursor.isNull(_cursorIndexOfSystemLastStateValveMode) && _cursor.isNull(_cursorIndexOfSystemLastStateSecurityClosed) && _cursor.isNull(_cursorIndexOfSystemLastStateValveSecurityCloseType) && _cursor.isNull(_cursorIndexOfSystemLastStateNextActionType) && _cursor.isNull(_cursorIndexOfSystemLastStateNextActionDate) && _cursor.isNull(_cursorIndexOfSystemLastStateAverageConsumption) && _cursor.isNull(_cursorIndexOfSystemLastStateWaterPrice))) {
                val _tmpValveStatus: ServiceState?
                if (_cursor.isNull(_cursorIndexOfSystemLastStateValveStatus)) {
                  _tmpValveStatus = null
                } else {
                  _tmpValveStatus = toServiceState(_cursor.getString(_cursorIndexOfSystemLastStateValveStatus))
                }
                val _tmpSensorStatus: ValveSensorState?
                if (_cursor.isNull(_cursorIndexOfSystemLastStateSensorStatus)) {
                  _tmpSensorStatus = null
                } else {
                  _tmpSensorStatus = toValveSensorState(_cursor.getString(_cursorIndexOfSystemLastStateSensorStatus))
                }
                // valveMode and securityClosed are read without null tests once the valve group
                // exists, so toValveMode runs for every valve state that is built.
                val _tmpValveMode: ValveMode
                _tmpValveMode = toValveMode(_cursor.getString(_cursorIndexOfSystemLastStateValveMode))
                val _tmpSecurityClosed: Boolean
                // The flag is stored as an integer: 0 gives false, and any other value, such as 1,
                // gives true.
                _tmpSecurityClosed = _cursor.getInt(_cursorIndexOfSystemLastStateSecurityClosed) != 0
                val _tmpValveSecurityCloseType: CloseType?
                if (_cursor.isNull(_cursorIndexOfSystemLastStateValveSecurityCloseType)) {
                  _tmpValveSecurityCloseType = null
                } else {
                  _tmpValveSecurityCloseType = toCloseType(_cursor.getString(_cursorIndexOfSystemLastStateValveSecurityCloseType))
                }
                val _tmpNextActionType: ValveAction?
                if (_cursor.isNull(_cursorIndexOfSystemLastStateNextActionType)) {
                  _tmpNextActionType = null
                } else {
                  _tmpNextActionType = toValveAction(_cursor.getString(_cursorIndexOfSystemLastStateNextActionType))
                }
                val _tmpNextActionDate: Long?
                if (_cursor.isNull(_cursorIndexOfSystemLastStateNextActionDate)) {
                  _tmpNextActionDate = null
                } else {
                  _tmpNextActionDate = _cursor.getLong(_cursorIndexOfSystemLastStateNextActionDate)
                }
                val _tmpAverageConsumption: Float?
                if (_cursor.isNull(_cursorIndexOfSystemLastStateAverageConsumption)) {
                  _tmpAverageConsumption = null
                } else {
                  _tmpAverageConsumption = _cursor.getFloat(_cursorIndexOfSystemLastStateAverageConsumption)
                }
                // The water price is kept as stored text, not a number, so no conversion or
                // rounding happens here.
                val _tmpWaterPrice: String?
                if (_cursor.isNull(_cursorIndexOfSystemLastStateWaterPrice)) {
                  _tmpWaterPrice = null
                } else {
                  _tmpWaterPrice = _cursor.getString(_cursorIndexOfSystemLastStateWaterPrice)
                }
                _tmpValveState = ValveStateResponse(_tmpValveStatus,_tmpSensorStatus,_tmpValveMode,_tmpSecurityClosed,_tmpValveSecurityCloseType,_tmpNextActionType,_tmpNextActionDate,_tmpAverageConsumption,_tmpWaterPrice)
              } else {
                _tmpValveState = null
              }
              // HomepageLastState takes the valve state first, then security mode, procedure and
              // lastUpdate, even though the valve columns come last.
              _tmpSystemLastState = HomepageLastState(_tmpValveState,_tmpSecurityMode,_tmpSecurityProcedure,_tmpLastUpdate)
            } else {
              _tmpSystemLastState = null
            }
            // The shutter group checks seven columns. Its alert is built from zone, photo count
            // and video count only, and the zone is required once any of these three is set.
            val _tmpShutter: HomepageShutters?
            if (!(_cursor.isNull(_cursorIndexOfShutterDefectiveDevices) && _cursor.isNull(_cursorIndexOfShutterShutterStatus) && _cursor.isNull(_cursorIndexOfShutterTechnicalIssue) && _cursor.isNull(_cursorIndexOfShutterNbShutters) && _cursor.isNull(_cursorIndexOfShutterLastAlertZone) && _cursor.isNull(_cursorIndexOfShutterLastAlertNbPhotos) && _cursor.isNull(_cursorIndexOfShutterLastAlertNbVideos))) {
              val _tmp_50: String?
              if (_cursor.isNull(_cursorIndexOfShutterDefectiveDevices)) {
                _tmp_50 = null
              } else {
                _tmp_50 = _cursor.getString(_cursorIndexOfShutterDefectiveDevices)
              }
              val _tmpDefectiveDevices_4: List<HomepageDefectiveDevice>?
              _tmpDefectiveDevices_4 = if (_tmp_50 == null) null else converters.toDefectiveDeviceList(_tmp_50)
              val _tmpShutterStatus: ServiceState?
              if (_cursor.isNull(_cursorIndexOfShutterShutterStatus)) {
                _tmpShutterStatus = null
              } else {
                _tmpShutterStatus = toServiceState(_cursor.getString(_cursorIndexOfShutterShutterStatus))
              }
              val _tmpTechnicalIssue_4: Issue?
              if (_cursor.isNull(_cursorIndexOfShutterTechnicalIssue)) {
                _tmpTechnicalIssue_4 = null
              } else {
                _tmpTechnicalIssue_4 = toIssue(_cursor.getString(_cursorIndexOfShutterTechnicalIssue))
              }
              val _tmpNbShutters: Int?
              if (_cursor.isNull(_cursorIndexOfShutterNbShutters)) {
                _tmpNbShutters = null
              } else {
                _tmpNbShutters = _cursor.getInt(_cursorIndexOfShutterNbShutters)
              }
              val _tmpAlert_2: HomepageShutters.Alert?
              if (!(_cursor.isNull(_cursorIndexOfShutterLastAlertZone) && _cursor.isNull(_cursorIndexOfShutterLastAlertNbPhotos) && _cursor.isNull(_cursorIndexOfShutterLastAlertNbVideos))) {
                val _tmpZone_3: String
                _tmpZone_3 = _cursor.getString(_cursorIndexOfShutterLastAlertZone)
                val _tmpNbPhotos_3: Int?
                if (_cursor.isNull(_cursorIndexOfShutterLastAlertNbPhotos)) {
                  _tmpNbPhotos_3 = null
                } else {
                  _tmpNbPhotos_3 = _cursor.getInt(_cursorIndexOfShutterLastAlertNbPhotos)
                }
                val _tmpNbVideos_3: Int?
                if (_cursor.isNull(_cursorIndexOfShutterLastAlertNbVideos)) {
                  _tmpNbVideos_3 = null
                } else {
                  _tmpNbVideos_3 = _cursor.getInt(_cursorIndexOfShutterLastAlertNbVideos)
                }
                _tmpAlert_2 = HomepageShutters.Alert(_tmpZone_3,_tmpNbPhotos_3,_tmpNbVideos_3)
              } else {
                _tmpAlert_2 = null
              }
              _tmpShutter = HomepageShutters(_tmpDefectiveDevices_4,_tmpShutterStatus,_tmpAlert_2,_tmpTechnicalIssue_4,_tmpNbShutters)
            } else {
              _tmpShutter = null
            }
            // The groups are passed as id, fire, security, temperature, water, carbon,
            // systemLastState, shutter. Any group may be null, while id is always read from the
            // row.
            _result = HomepageResponse(_tmpId,_tmpFire,_tmpSecurity,_tmpTemperature,_tmpWater,_tmpCarbon,_tmpSystemLastState,_tmpShutter)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * LiveData counterpart of observeHomepage. The invalidation tracker runs HomepageQueryCallable
   * when the LiveData becomes active and again after writes to "homepage" while it has active
   * observers.
   */
  override fun getHomepageSource(): LiveData<HomepageResponse?> {
    val _sql = "SELECT * FROM homepage"
    val _statement = RoomSQLiteQuery.acquire(_sql, 0)

    return __db.invalidationTracker.createLiveData(arrayOf<String>("homepage"), false,
        HomepageQueryCallable(this, _statement))
  }


  /**
   * Same transaction pattern as insertHomepage. If the adapter throws, the insert is rolled back
   * and the exception reaches the caller.
   */
  override suspend fun insertShuttersState(shutterState: ShuttersState): Unit {
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
          __db.beginTransaction()
          try {
            __insertAdapterOfShuttersState.insert(shutterState)
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        }
      })
  }


  /**
   * Runs the shared delete statement in transaction mode. The statement is borrowed before the
   * transaction opens and returned after it ends.
   */
  override suspend fun deleteShuttersState(): Unit {
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
          // acquire hands out the shared statement. The outer finally below guarantees it is
          // handed back even if beginTransaction, the delete or the commit throws.
          val _stmt = __preparedStmtOfDeleteShuttersState.acquire()
          try {
            __db.beginTransaction()
            try {
              // executeUpdateDelete returns the number of affected rows, which this method
              // ignores. Zero rows, for example on an already empty table, is not treated as an
              // error.
              _stmt.executeUpdateDelete()
              __db.setTransactionSuccessful()
            } finally {
              __db.endTransaction()
            }
          } finally {
            // Release happens after endTransaction, so the statement is never returned while the
            // transaction that used it is still open.
            __preparedStmtOfDeleteShuttersState.release(_stmt)
          }
        }
      })
  }

  /**
   * Maps stored text to AlertStatus by exact, case-sensitive comparison. "SOLDE" gives SOLDE,
   * while "solde" throws IllegalArgumentException with the value in the message.
   */
  fun toAlertStatus(value: String): AlertStatus {
    return when (value) {
      "EN_COURS" -> AlertStatus.EN_COURS
      "SOLDE" -> AlertStatus.SOLDE
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }
  }

  /**
   * Accepts exactly the same six names as toReason but yields CloseType. The two tables map to
   * different enums, so each has to be updated on its own when either enum gains a constant.
   */
  fun toCloseType(value: String): CloseType {
    return when (value) {
      "EXCESS_CONSUMPTION" -> CloseType.EXCESS_CONSUMPTION
      "PERSISTENT_CONSUMPTION" -> CloseType.PERSISTENT_CONSUMPTION
      "LEAK" -> CloseType.LEAK
      "FLOOD" -> CloseType.FLOOD
      "FROST" -> CloseType.FROST
      "CONSUMPTION_ALARM_TOTAL" -> CloseType.CONSUMPTION_ALARM_TOTAL
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }
  }

  /**
   * The when has no else branch, so adding an Issue constant stops compilation until a branch is
   * added here. The output matches what toIssue reads back, for example ELECTRICAL to "ELECTRICAL"
   * and back to Issue.ELECTRICAL.
   */
  fun fromIssue(value: Issue): String {
    return when (value) {
      Issue.TECHNICAL -> "TECHNICAL"
      Issue.ELECTRICAL -> "ELECTRICAL"
      Issue.TRANSMISSION -> "TRANSMISSION"
      Issue.NONE -> "NONE"
    }
  }

  /**
   * Branch order does not matter, since each branch compares the whole string for equality. The
   * four accepted names are the four written by fromIssue.
   */
  fun toIssue(value: String): Issue {
    return when (value) {
      "TRANSMISSION" -> Issue.TRANSMISSION
      "TECHNICAL" -> Issue.TECHNICAL
      "NONE" -> Issue.NONE
      "ELECTRICAL" -> Issue.ELECTRICAL
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }
  }

  /**
   * Writes each of the 24 constants as its own name. toJournalItemType accepts those same 24
   * names, so every value written here reads back to the same constant.
   */
  fun fromJournalItemType(value: JournalItemType): String {
    return when (value) {
      JournalItemType.FIRE_DETECTION -> "FIRE_DETECTION"
      JournalItemType.NOTIFICATION -> "NOTIFICATION"
      JournalItemType.MOVE_DETECTION -> "MOVE_DETECTION"
      JournalItemType.TEMPERATURE_ALERT -> "TEMPERATURE_ALERT"
      JournalItemType.APPOINTMENT -> "APPOINTMENT"
      JournalItemType.ALERT_REMOTE_CONTROL -> "ALERT_REMOTE_CONTROL"
      JournalItemType.WATER_ALERT -> "WATER_ALERT"
      JournalItemType.WATER_RULE_ALERT -> "WATER_RULE_ALERT"
      JournalItemType.WATER_EVENT -> "WATER_EVENT"
      JournalItemType.IP_NOTIF -> "IP_NOTIF"
      JournalItemType.IP_EVENT -> "IP_EVENT"
      JournalItemType.IP_ALERT -> "IP_ALERT"
      JournalItemType.CARBON_ALERT -> "CARBON_ALERT"
      JournalItemType.CARBON_PRE_ALERT -> "CARBON_PRE_ALERT"
      JournalItemType.PRIVATE_MODE_LIVE -> "PRIVATE_MODE_LIVE"
      JournalItemType.PRIVATE_MODE_SOUND -> "PRIVATE_MODE_SOUND"
      JournalItemType.SD_CARD_VIDEO_EVENT -> "SD_CARD_VIDEO_EVENT"
      JournalItemType.SHUTTER_EVENT -> "SHUTTER_EVENT"
      JournalItemType.SHUTTER_RULE_EVENT -> "SHUTTER_RULE_EVENT"
      JournalItemType.CALENDAR_EVENT -> "CALENDAR_EVENT"
      JournalItemType.DEFECT -> "DEFECT"
      JournalItemType.DEFECT_RESOLUTION -> "DEFECT_RESOLUTION"
      JournalItemType.OTHER -> "OTHER"
      JournalItemType.NONE -> "NONE"
    }
  }

  /**
   * Used for the typeTimeLineItem columns of the fire, security, water and carbon alerts. Adding a
   * JournalItemType constant requires a branch here as well, because the else branch throws
   * instead of failing at compile time.
   */
  fun toJournalItemType(value: String): JournalItemType {
    return when (value) {
      "CARBON_PRE_ALERT" -> JournalItemType.CARBON_PRE_ALERT
      "DEFECT_RESOLUTION" -> JournalItemType.DEFECT_RESOLUTION
      "NOTIFICATION" -> JournalItemType.NOTIFICATION
      "IP_ALERT" -> JournalItemType.IP_ALERT
      "IP_EVENT" -> JournalItemType.IP_EVENT
      "IP_NOTIF" -> JournalItemType.IP_NOTIF
      "WATER_RULE_ALERT" -> JournalItemType.WATER_RULE_ALERT
      "WATER_ALERT" -> JournalItemType.WATER_ALERT
      "WATER_EVENT" -> JournalItemType.WATER_EVENT
      "CALENDAR_EVENT" -> JournalItemType.CALENDAR_EVENT
      "TEMPERATURE_ALERT" -> JournalItemType.TEMPERATURE_ALERT
      "NONE" -> JournalItemType.NONE
      "ALERT_REMOTE_CONTROL" -> JournalItemType.ALERT_REMOTE_CONTROL
      "PRIVATE_MODE_LIVE" -> JournalItemType.PRIVATE_MODE_LIVE
      "OTHER" -> JournalItemType.OTHER
      "CARBON_ALERT" -> JournalItemType.CARBON_ALERT
      "MOVE_DETECTION" -> JournalItemType.MOVE_DETECTION
      "SHUTTER_RULE_EVENT" -> JournalItemType.SHUTTER_RULE_EVENT
      "APPOINTMENT" -> JournalItemType.APPOINTMENT
      "FIRE_DETECTION" -> JournalItemType.FIRE_DETECTION
      "SD_CARD_VIDEO_EVENT" -> JournalItemType.SD_CARD_VIDEO_EVENT
      "SHUTTER_EVENT" -> JournalItemType.SHUTTER_EVENT
      "PRIVATE_MODE_SOUND" -> JournalItemType.PRIVATE_MODE_SOUND
      "DEFECT" -> JournalItemType.DEFECT
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }
  }

  /**
   * Reads security_accesLivePrivateMode. Only the two names listed are valid stored values.
   */
  fun toPrivateMode(value: String): PrivateMode {
    return when (value) {
      "ACCES_LIVE_ALLOW" -> PrivateMode.ACCES_LIVE_ALLOW
      "ACCES_LIVE_FORBIDDEN" -> PrivateMode.ACCES_LIVE_FORBIDDEN
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }
  }

  /**
   * Reads systemLastState_securityProcedure. Any name other than the three listed throws
   * IllegalArgumentException.
   */
  fun toProcedure(value: String): Procedure {
    return when (value) {
      "INTERVENTION" -> Procedure.INTERVENTION
      "BOTH" -> Procedure.BOTH
      "INFORMATION" -> Procedure.INFORMATION
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }
  }

  /**
   * Reads water_lastAlert_alertReason using the same six names as toCloseType, but returns the
   * nested HomepageWater.Alert.Reason.
   */
  fun toReason(value: String): HomepageWater.Alert.Reason {
    return when (value) {
      "EXCESS_CONSUMPTION" -> HomepageWater.Alert.Reason.EXCESS_CONSUMPTION
      "PERSISTENT_CONSUMPTION" -> HomepageWater.Alert.Reason.PERSISTENT_CONSUMPTION
      "LEAK" -> HomepageWater.Alert.Reason.LEAK
      "FLOOD" -> HomepageWater.Alert.Reason.FLOOD
      "FROST" -> HomepageWater.Alert.Reason.FROST
      "CONSUMPTION_ALARM_TOTAL" -> HomepageWater.Alert.Reason.CONSUMPTION_ALARM_TOTAL
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }
  }

  /**
   * Reads demandStatus in getShuttersState. The column is required, so a missing or unknown name
   * fails the shutters read.
   */
  fun toRequestState(value: String): RequestState {
    return when (value) {
      "UNREACHABLE" -> RequestState.UNREACHABLE
      "ERROR" -> RequestState.ERROR
      "OK" -> RequestState.OK
      "IN_PROGRESS" -> RequestState.IN_PROGRESS
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }
  }

  /**
   * Writes each of the twelve ServiceState constants as its own name. toServiceState accepts the
   * same twelve names, so values written here read back unchanged.
   */
  fun fromServiceState(value: ServiceState): String {
    return when (value) {
      ServiceState.TOTAL -> "TOTAL"
      ServiceState.PARTIAL -> "PARTIAL"
      ServiceState.ON -> "ON"
      ServiceState.OFF -> "OFF"
      ServiceState.IN_PROGRESS -> "IN_PROGRESS"
      ServiceState.NONE -> "NONE"
      ServiceState.OPEN -> "OPEN"
      ServiceState.CLOSE -> "CLOSE"
      ServiceState.FORCED_CLOSE -> "FORCED_CLOSE"
      ServiceState.FORCED_OPEN -> "FORCED_OPEN"
      ServiceState.WORKS -> "WORKS"
      ServiceState.UNKNOWN -> "UNKNOWN"
    }
  }

  /**
   * Used for the status columns of the fire, temperature, water, carbon and shutter groups, and
   * for the security mode and valve status of the system last state.
   */
  fun toServiceState(value: String): ServiceState {
    return when (value) {
      "FORCED_OPEN" -> ServiceState.FORCED_OPEN
      "FORCED_CLOSE" -> ServiceState.FORCED_CLOSE
      "IN_PROGRESS" -> ServiceState.IN_PROGRESS
      "PARTIAL" -> ServiceState.PARTIAL
      "ON" -> ServiceState.ON
      "OFF" -> ServiceState.OFF
      "NONE" -> ServiceState.NONE
      "OPEN" -> ServiceState.OPEN
      "CLOSE" -> ServiceState.CLOSE
      "TOTAL" -> ServiceState.TOTAL
      "WORKS" -> ServiceState.WORKS
      "UNKNOWN" -> ServiceState.UNKNOWN
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }
  }

  /**
   * Reads globalShuttersStatus. Partial closure is stored as "PARTIALLY_CLOSE", and "CLOSE" and
   * "OPEN" cover the other two cases.
   */
  fun toShutterState(value: String): ShutterState {
    return when (value) {
      "CLOSE" -> ShutterState.CLOSE
      "OPEN" -> ShutterState.OPEN
      "PARTIALLY_CLOSE" -> ShutterState.PARTIALLY_CLOSE
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }
  }

  /**
   * Accepts a subset of the service-state names for the security maintenance state. "OPEN",
   * "CLOSE" and the forced variants are rejected here.
   */
  fun toState(value: String): HomepageSecurity.MaintenanceState.State {
    return when (value) {
      "IN_PROGRESS" -> HomepageSecurity.MaintenanceState.State.IN_PROGRESS
      "ON" -> HomepageSecurity.MaintenanceState.State.ON
      "OFF" -> HomepageSecurity.MaintenanceState.State.OFF
      "NONE" -> HomepageSecurity.MaintenanceState.State.NONE
      "WORKS" -> HomepageSecurity.MaintenanceState.State.WORKS
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }
  }

  /**
   * Reads systemLastState_valveState_nextActionType. The six action names include INHIBIT and
   * DISINHIBIT, which toValveSensorState also uses for a different enum.
   */
  fun toValveAction(value: String): ValveAction {
    return when (value) {
      "FORCED_OPEN" -> ValveAction.FORCED_OPEN
      "INHIBIT" -> ValveAction.INHIBIT
      "FORCED_CLOSE" -> ValveAction.FORCED_CLOSE
      "OPEN" -> ValveAction.OPEN
      "CLOSE" -> ValveAction.CLOSE
      "DISINHIBIT" -> ValveAction.DISINHIBIT
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }
  }

  /**
   * Reads the valve mode, which is required once a valve state exists. A NULL or unknown value
   * there makes the homepage read fail.
   */
  fun toValveMode(value: String): ValveMode {
    return when (value) {
      "ENSLAVEMENT" -> ValveMode.ENSLAVEMENT
      "PLANNING" -> ValveMode.PLANNING
      "MANUAL" -> ValveMode.MANUAL
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }
  }

  /**
   * Reads systemLastState_valveState_sensorStatus. Only INHIBIT and DISINHIBIT are accepted, and
   * anything else throws IllegalArgumentException.
   */
  fun toValveSensorState(value: String): ValveSensorState {
    return when (value) {
      "INHIBIT" -> ValveSensorState.INHIBIT
      "DISINHIBIT" -> ValveSensorState.DISINHIBIT
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }
  }
}
