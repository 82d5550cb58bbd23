/*
 * Defines the Room database implementation that creates, opens, checks, clears and tears down the
 * app's 26 SQLite tables, and that hands out one DAO object per data area. Opening goes through
 * createOpenHelper, whose RoomOpenHelper delegate builds the tables on first run, drops them on a
 * destructive migration and checks every table against its expected layout.
 * createInvalidationTracker lists the same tables so that reads observing them are told about
 * writes. clearAllTables empties them inside one transaction. The DAO accessors share this
 * instance, so every DAO reads and writes the same connection pool and the same tracker.
 */
package com.tordavan.epsmobile.data

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.tordavan.epsmobile.database.dao.BillDao
import com.tordavan.epsmobile.database.dao.BillDaoImpl
import com.tordavan.epsmobile.database.dao.CameraDao
import com.tordavan.epsmobile.database.dao.CameraDao_Impl
import com.tordavan.epsmobile.database.dao.EmailDao
import com.tordavan.epsmobile.database.dao.EmailDao_Impl
import com.tordavan.epsmobile.database.dao.MediaDao
import com.tordavan.epsmobile.database.dao.MediaDaoImpl
import com.tordavan.epsmobile.database.dao.PhoneNumberDao
import com.tordavan.epsmobile.database.dao.PhoneNumberDaoImpl
import com.tordavan.epsmobile.database.dao.PreferencesDao
import com.tordavan.epsmobile.database.dao.ResidenceDao_Impl
import com.tordavan.epsmobile.database.dao.SecurityCodeDao
import com.tordavan.epsmobile.database.dao.SecurityCodeDao_Impl
import com.tordavan.epsmobile.database.dao.SmartphoneDao
import com.tordavan.epsmobile.database.dao.SmartphoneDaoImpl
import com.tordavan.epsmobile.database.dao.TemporaryAbsenceDao
import com.tordavan.epsmobile.database.dao.TemporaryAbsenceDao_Impl
import com.tordavan.epsmobile.features.avatar.data.dao.AvatarDao
import com.tordavan.epsmobile.features.avatar.data.dao.AvatarDaoImpl
import com.tordavan.epsmobile.features.home.data.HomeWidgetOrderDaoImpl
import com.tordavan.epsmobile.features.home.data.TileOrderLocalDataSource
import com.tordavan.epsmobile.features.home.data.database.HomepageDao
import com.tordavan.epsmobile.features.home.data.database.HomepageDaoImpl
import com.tordavan.epsmobile.features.keyboardcodes.data.KeyboardCodeDao
import com.tordavan.epsmobile.features.keyboardcodes.data.KeyboardCodeDaoImpl
import com.tordavan.epsmobile.features.messages.data.MessageDao
import com.tordavan.epsmobile.features.messages.data.MessageDaoImpl
import com.tordavan.epsmobile.features.messages.data.MessageRemoteKeysDao
import com.tordavan.epsmobile.features.messages.data.MessageRemoteKeysDaoImpl
import com.tordavan.epsmobile.features.protection.data.SecuritySystemDao
import com.tordavan.epsmobile.features.protection.data.SecuritySystemDaoImpl
import com.tordavan.epsmobile.features.remotecontrols.data.RemoteControlDaoImpl
import com.tordavan.epsmobile.features.remotecontrols.data.RemoteControlsDao
import com.tordavan.epsmobile.features.signo.data.dao.InOutRuleDao
import com.tordavan.epsmobile.features.signo.data.dao.IpLinkRuleDao
import com.tordavan.epsmobile.features.signo.data.dao.IpLinkRuleDaoImpl
import com.tordavan.epsmobile.features.signo.data.dao.SecurityAlertRuleDao
import com.tordavan.epsmobile.features.signo.data.dao.SecurityAlertRuleDao_Impl
import com.tordavan.epsmobile.features.signo.data.dao.ShutterLinkRuleDao
import com.tordavan.epsmobile.features.signo.data.dao.ShutterLinkRuleDao_Impl
import com.tordavan.epsmobile.features.signo.data.dao.SignoInOutRuleDaoImpl
import com.tordavan.epsmobile.features.signo.data.dao.TechnicalDefectRuleDao
import com.tordavan.epsmobile.features.signo.data.dao.TechnicalDefectRuleDaoImpl
import com.tordavan.epsmobile.features.signo.data.dao.TemperatureDeviceDao
import com.tordavan.epsmobile.features.signo.data.dao.TemperatureDeviceDaoImpl
import com.tordavan.epsmobile.features.signo.data.dao.TemperatureRuleDao
import com.tordavan.epsmobile.features.signo.data.dao.TemperatureRuleDao_Impl
import com.tordavan.epsmobile.features.signo.data.dao.WaterRuleDao
import com.tordavan.epsmobile.features.signo.data.dao.WaterRuleDaoImpl
import converters.ContactJsonConverters
import converters.HomeConverters

/**
 * Each abstract accessor of AppDatabase is backed here by a Lazy field, so no DAO object exists
 * until something first asks for it. The table names appear in five parallel lists:
 * clearAllTables, createInvalidationTracker, createAllTables, dropAllTables and onValidateSchema.
 * All five use the same order. Adding, renaming or removing a table means changing all five
 * together, raising the schema version passed to the delegate, and replacing the identity hash
 * that is both written by createAllTables and passed to RoomOpenHelper. If those two hash copies
 * differ, opening an existing database fails its integrity check.
 */
class AppDatabase_Impl : AppDatabase() {
    /**
     * Kotlin's lazy with no mode argument is synchronized, so if two threads ask for the avatar
     * DAO at the same moment, only one AvatarDaoImpl is built and both threads get it. The lambda
     * captures this database, so the DAO runs its queries against this instance's open helper and
     * invalidation tracker. Every other field below follows the same pattern. The public Lazy is
     * also visible to callers, and reading its value has the same effect as calling the matching
     * accessor.
     */
    val avatarDao: Lazy<AvatarDao> = lazy { AvatarDaoImpl(this) }

    /**
     * This field is named databaseDao but holds the BillDao. Its accessor, databaseDao(), returns
     * a BillDao built by BillDaoImpl, so look here and not for a billDao member when changing bill
     * access.
     */
    val databaseDao: Lazy<BillDao> = lazy { BillDaoImpl(this) }
    val cameraDao: Lazy<CameraDao> = lazy { CameraDao_Impl(this) }

    val emailsDao: Lazy<EmailDao> = lazy { EmailDao_Impl(this) }
    val homepageDao: Lazy<HomepageDao> = lazy { HomepageDaoImpl(this) }
    /**
     * The InOutRuleDao interface is served by SignoInOutRuleDaoImpl. The implementation's name
     * does not follow the Interface+Impl pattern that most of the other fields use.
     */
    val inOutRuleDao: Lazy<InOutRuleDao> = lazy { SignoInOutRuleDaoImpl(this) }
    val ipLinkRuleDao: Lazy<IpLinkRuleDao> = lazy { IpLinkRuleDaoImpl(this) }
    val mediaDao: Lazy<MediaDao> = lazy { MediaDaoImpl(this) }

    val keyboardCodeDao: Lazy<KeyboardCodeDao> = lazy { KeyboardCodeDaoImpl(this) }

    /**
     * messagesDao, in the plural, gives the MessageDao. Compare it with the next field, which has
     * a similar name but a different type.
     */
    val messagesDao: Lazy<MessageDao> = lazy { MessageDaoImpl(this) }
    /**
     * messageDao, in the singular, holds the MessageRemoteKeysDao and not a MessageDao. Swapping
     * messageDao() and messagesDao() at a call site fails to compile, because the types differ.
     * That type check is the only thing telling the two apart.
     */
    val messageDao: Lazy<MessageRemoteKeysDao> = lazy { MessageRemoteKeysDaoImpl(this) }
    val phoneNumberDao: Lazy<PhoneNumberDao> = lazy { PhoneNumberDaoImpl(this) }
    val remoteControlDao: Lazy<RemoteControlsDao> = lazy { RemoteControlDaoImpl(this) }
    /**
     * residenceDao is typed as PreferencesDao but is built by ResidenceDao_Impl. Callers get a
     * PreferencesDao from residenceDao().
     */
    val residenceDao: Lazy<PreferencesDao> = lazy { ResidenceDao_Impl(this) }

    val securityAlertRuleDao: Lazy<SecurityAlertRuleDao> = lazy { SecurityAlertRuleDao_Impl(this) }

    val securityCodeDao: Lazy<SecurityCodeDao> = lazy { SecurityCodeDao_Impl(this) }
    /**
     * protectionDao provides the SecuritySystemDao, built by SecuritySystemDaoImpl.
     */
    val protectionDao: Lazy<SecuritySystemDao> = lazy { SecuritySystemDaoImpl(this) }
    /**
     * tileOrderDao is typed as TileOrderLocalDataSource and built by HomeWidgetOrderDaoImpl.
     * getRequiredTypeConverters registers TileOrderLocalDataSource as a DAO class with no
     * converters, which matches this field's type.
     */
    val tileOrderDao: Lazy<TileOrderLocalDataSource> = lazy { HomeWidgetOrderDaoImpl(this) }
    val shutterLinkRuleDao: Lazy<ShutterLinkRuleDao> = lazy { ShutterLinkRuleDao_Impl(this) }

    val smartphoneDao: Lazy<SmartphoneDao> = lazy { SmartphoneDaoImpl(this) }
    val technicalDefectRuleDao: Lazy<TechnicalDefectRuleDao> = lazy { TechnicalDefectRuleDaoImpl(this) }
    val temporaryAbsenceDao: Lazy<TemporaryAbsenceDao> = lazy { TemporaryAbsenceDao_Impl(this) }
    val temperatureDevicesDao: Lazy<TemperatureDeviceDao> = lazy { TemperatureDeviceDaoImpl(this) }
    val temperatureRuleDao: Lazy<TemperatureRuleDao> = lazy { TemperatureRuleDao_Impl(this) }

    val waterRuleDao: Lazy<WaterRuleDao> = lazy { WaterRuleDaoImpl(this) }


    /**
     * Every accessor from here to waterRuleDao() only reads .value from its Lazy. The first call
     * on any thread builds the DAO, and later calls return that same object for as long as this
     * database instance lives. A maintainer adding a DAO needs a matching Lazy field and override,
     * and also an entry in getRequiredTypeConverters.
     */
    override fun avatarDao(): AvatarDao {
        return this.avatarDao.value
    }

    override fun databaseDao(): BillDao {
        return this.databaseDao.value
    }

    override fun cameraDao(): CameraDao {
        return this.cameraDao.value
    }

    override fun emailsDao(): EmailDao {
        return this.emailsDao.value
    }

    override fun homepageDao(): HomepageDao {
        return this.homepageDao.value
    }

    override fun inOutRuleDao(): InOutRuleDao {
        return this.inOutRuleDao.value
    }

    override fun ipLinkRuleDao(): IpLinkRuleDao {
        return this.ipLinkRuleDao.value
    }

    override fun mediaDao(): MediaDao {
        return this.mediaDao.value
    }

    override fun keyboardCodeDao(): KeyboardCodeDao {
        return this.keyboardCodeDao.value
    }

    override fun messagesDao(): MessageDao {
        return this.messagesDao.value
    }

    /**
     * Returns the MessageRemoteKeysDao held in the singular messageDao field, not the MessageDao
     * that messagesDao() returns.
     */
    override fun messageDao(): MessageRemoteKeysDao {
        return this.messageDao.value
    }

    override fun phoneNumberDao(): PhoneNumberDao {
        return this.phoneNumberDao.value
    }

    override fun remoteControlDao(): RemoteControlsDao {
        return this.remoteControlDao.value
    }

    /**
     * Returns the PreferencesDao built by ResidenceDao_Impl.
     */
    override fun residenceDao(): PreferencesDao {
        return this.residenceDao.value
    }

    override fun securityAlertRuleDao(): SecurityAlertRuleDao {
        return this.securityAlertRuleDao.value
    }

    override fun securityCodeDao(): SecurityCodeDao {
        return this.securityCodeDao.value
    }

    override fun protectionDao(): SecuritySystemDao {
        return this.protectionDao.value
    }

    /**
     * Returns the object typed TileOrderLocalDataSource, created by HomeWidgetOrderDaoImpl on
     * first use.
     */
    override fun tileOrderDao(): TileOrderLocalDataSource {
        return this.tileOrderDao.value
    }

    override fun shutterLinkRuleDao(): ShutterLinkRuleDao {
        return this.shutterLinkRuleDao.value
    }

    override fun smartphoneDao(): SmartphoneDao {
        return this.smartphoneDao.value
    }

    override fun technicalDefectRuleDao(): TechnicalDefectRuleDao {
        return this.technicalDefectRuleDao.value
    }

    override fun temperatureDevicesDao(): TemperatureDeviceDao {
        return this.temperatureDevicesDao.value
    }

    override fun temperatureRuleDao(): TemperatureRuleDao {
        return this.temperatureRuleDao.value
    }

    override fun temporaryAbsenceDao(): TemporaryAbsenceDao {
        return this.temporaryAbsenceDao.value
    }

    override fun waterRuleDao(): WaterRuleDao {
        return this.waterRuleDao.value
    }

    /**
     * Deletes every row from all 26 tables but keeps the tables, the schema version and the
     * identity row in room_master_table, which is not in the delete list. The next open therefore
     * passes the identity check without any rebuild. All deletes share one transaction, so either
     * every table is emptied or, if any statement throws, none of them are. The exception then
     * leaves the method after the finally block has run.
     */
    public override fun clearAllTables() {
        // Throws when called on the main thread, unless main-thread queries were allowed when the
        // database was built. Run this from a background dispatcher or executor.
        super.assertNotMainThread()
        // Takes the writable connection before the try block. If opening fails here, no
        // transaction has begun and the finally block never runs, so it never ends a transaction
        // that was not started.
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // Uses the database's own beginTransaction rather than the raw connection's, so Room's
            // invalidation tracker can take part in the transaction. When the transaction ends,
            // observers of the emptied tables are notified once, not once per DELETE.
            super.beginTransaction()
            // No table declares a foreign key, as the empty foreign-key sets in onValidateSchema
            // show, so the order of these deletes does not matter for constraints. The order
            // simply mirrors the other four table lists to keep them easy to compare.
            _db.execSQL("DELETE FROM `avatars`")
            _db.execSQL("DELETE FROM `bills`")
            _db.execSQL("DELETE FROM `cameras`")
            _db.execSQL("DELETE FROM `homepage`")
            _db.execSQL("DELETE FROM `emails`")
            _db.execSQL("DELETE FROM `signo_in_out_rules`")
            _db.execSQL("DELETE FROM `signo_ip_link_rules`")
            _db.execSQL("DELETE FROM `keyboard_codes`")
            _db.execSQL("DELETE FROM `medias`")
            _db.execSQL("DELETE FROM `messages`")
            _db.execSQL("DELETE FROM `message_remote_keys`")
            _db.execSQL("DELETE FROM `phone_numbers`")
            _db.execSQL("DELETE FROM `remote_controls`")
            _db.execSQL("DELETE FROM `residence`")
            _db.execSQL("DELETE FROM `signo_security_alert_rules`")
            _db.execSQL("DELETE FROM `security_code`")
            _db.execSQL("DELETE FROM `security_system`")
            _db.execSQL("DELETE FROM `home_widget_order`")
            _db.execSQL("DELETE FROM `signo_shutter_rules`")
            _db.execSQL("DELETE FROM `smartphone`")
            _db.execSQL("DELETE FROM `shutter_state`")
            _db.execSQL("DELETE FROM `technical_defect_rules`")
            _db.execSQL("DELETE FROM `temporary_absences`")
            _db.execSQL("DELETE FROM `temperature_devices`")
            _db.execSQL("DELETE FROM `signo_temperature_rules`")
            _db.execSQL("DELETE FROM `signo_water_rules`")
            // Marks the transaction as committed. It is reached only if every DELETE above
            // succeeded. If it is skipped because an exception was thrown, endTransaction in the
            // finally block rolls all the deletes back.
            super.setTransactionSuccessful()
        } finally {
            // Ends the transaction in every case: it commits if it was marked successful and rolls
            // back otherwise. This must happen before the checkpoint and VACUUM below, because
            // neither can do its work while the outer transaction is still open.
            super.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // clearAllTables may be called while an outer transaction is open on this connection.
            // In that case the endTransaction above only closes the nested level, inTransaction()
            // is still true, and VACUUM is skipped, because SQLite refuses to run VACUUM inside a
            // transaction.
            if (!_db.inTransaction()) {
                // Rebuilds the database file so that the space freed by the deletes goes back to
                // the file system instead of staying as free pages. It runs only when no
                // transaction remains open on this connection.
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Builds the tracker that Room uses to notify observable queries when a table changes. Only
     * the tables named here are watched, so a write to a table that is left out of this list never
     * refreshes any Flow, LiveData or paging source reading it. The list holds the same 26 names,
     * in the same order, as createAllTables.
     */
    public override fun createInvalidationTracker(): InvalidationTracker {
        // Empty, because no table here is a full-text-search table with a shadow content table to
        // map back to its parent.
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        // Empty, because the schema declares no views, so no view has to be mapped to the tables
        // it reads from.
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        // The this argument ties the tracker to this database. onOpen later calls
        // internalInitInvalidationTracker so the tracker can set up its change tracking on the
        // open connection. Until that happens, observers of these tables get no notifications.
        return InvalidationTracker(
            this,
            _shadowTablesMap,
            _viewTables,
            "avatars",
            "bills",
            "cameras",
            "homepage",
            "emails",
            "signo_in_out_rules",
            "signo_ip_link_rules",
            "keyboard_codes",
            "medias",
            "messages",
            "message_remote_keys",
            "phone_numbers",
            "remote_controls",
            "residence",
            "signo_security_alert_rules",
            "security_code",
            "security_system",
            "home_widget_order",
            "signo_shutter_rules",
            "smartphone",
            "shutter_state",
            "technical_defect_rules",
            "temporary_absences",
            "temperature_devices",
            "signo_temperature_rules",
            "signo_water_rules",
        )
    }

    /**
     * Builds the SQLite open helper that Room uses for every connection. The RoomOpenHelper
     * callback runs its delegate's hooks when the database is created, upgraded or opened. On
     * creation it runs createAllTables and then onCreate. On an upgrade it runs onPreMigrate, the
     * migrations, onValidateSchema and onPostMigrate, or dropAllTables followed by createAllTables
     * when the upgrade is destructive. On each open it checks the stored identity hash and then
     * calls onOpen.
     */
    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The delegate's argument 12 is the schema version. Opening a file stored at a lower
        // version sends RoomOpenHelper down the upgrade path, and getAutoMigrations below adds no
        // automatic steps to it. The two strings after the delegate are the identity hashes that
        // RoomOpenHelper accepts when it compares them with the one stored in room_master_table.
        // The first one must be the same text that createAllTables inserts.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(
            config,
            object : RoomOpenHelper.Delegate(12) {
                // Called for a brand-new file, and again right after dropAllTables during a
                // destructive migration. IF NOT EXISTS makes each statement do nothing for a table
                // that is already there, so a partly built file does not make creation throw.
                // However, an existing table with a different layout is left as it is, and
                // onValidateSchema then reports it.
                public override fun createAllTables(db: SupportSQLiteDatabase) {
                    // avatars has a two-column primary key, so one id may appear once per type.
                    // Inserting the same id and type pair twice breaks the key, while the same id
                    // with a different type is allowed. onValidateSchema expects id at key
                    // position 1 and type at position 2.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `avatars` (`id` INTEGER NOT NULL, `label` TEXT NOT NULL, `type` TEXT NOT NULL, `icon` TEXT NOT NULL, `color` TEXT NOT NULL, `displayLabel` TEXT NOT NULL, PRIMARY KEY(`id`, `type`))")
                    // bills stores amount as REAL and date, includingVat and pdfAvailable as
                    // INTEGER. In SQLite, booleans and timestamps have no type of their own and
                    // are kept as integers.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `bills` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `date` INTEGER NOT NULL, `amount` REAL NOT NULL, `includingVat` INTEGER NOT NULL, `pdfAvailable` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                    // Columns that share a prefix, such as thumbnail_, connection_, sdcard_ and
                    // ongoingrecord_, form groups. Of these groups, only thumbnail_isError and
                    // thumbnail_isLoading are NOT NULL. Every column in the other three groups is
                    // nullable, so a row can have no connection, SD card or ongoing-record data at
                    // all while id, label, model and the capability flags stay required.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `cameras` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `model` TEXT NOT NULL, `canConfigureConnection` INTEGER NOT NULL, `resolution` TEXT, `isAnimalModeEnabled` INTEGER, `isImageFlipped` INTEGER, `hasIntercom` INTEGER NOT NULL, `canChangeDefaultMonitoringPosition` INTEGER NOT NULL, `canMoveCamera` INTEGER NOT NULL, `canRecord` INTEGER NOT NULL, `thumbnail_uri` TEXT, `thumbnail_isError` INTEGER NOT NULL, `thumbnail_isLoading` INTEGER NOT NULL, `connection_type` TEXT, `connection_wifiSsid` TEXT, `connection_quality` INTEGER, `sdcard_isCorrectlyFormatted` INTEGER, `sdcard_autoRecordingEnabled` INTEGER, `sdcard_privateModeEnabled` INTEGER, `sdcard_totalStorage` INTEGER, `sdcard_availableStorage` INTEGER, `sdcard_availableStoragePercent` REAL, `sdcard_state` TEXT, `ongoingrecord_id` TEXT, `ongoingrecord_startDate` INTEGER, `ongoingrecord_type` TEXT, PRIMARY KEY(`id`))")
                    // homepage holds 73 columns in one row per id. Apart from id, every column is
                    // nullable and is grouped by a prefix: fire_, security_, temperature_, water_,
                    // carbon_, systemLastState_ and shutter_. Any group can therefore be missing
                    // without breaking a constraint. Renaming one field inside a group changes the
                    // column name here, in onValidateSchema, and in the DAO that reads it.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `homepage` (`id` INTEGER NOT NULL, `fire_defectiveDevices` TEXT, `fire_fireStatus` TEXT, `fire_smokeDetectors` TEXT, `fire_technicalIssue` TEXT, `fire_lastAlert_id` INTEGER, `fire_lastAlert_zone` TEXT, `fire_lastAlert_date` INTEGER, `fire_lastAlert_nbPhotos` INTEGER, `fire_lastAlert_nbVideos` INTEGER, `fire_lastAlert_label` TEXT, `fire_lastAlert_typeTimeLineItem` TEXT, `fire_lastAlert_carbonRate` INTEGER, `security_defectiveDevices` TEXT, `security_technicalIssue` TEXT, `security_accesLivePrivateMode` TEXT, `security_lastAlert_id` INTEGER, `security_lastAlert_zone` TEXT, `security_lastAlert_date` INTEGER, `security_lastAlert_typeTimeLineItem` TEXT, `security_lastAlert_label` TEXT, `security_lastAlert_nbPhotos` INTEGER, `security_lastAlert_nbVideos` INTEGER, `security_lastAlert_status` TEXT, `security_maintenanceStatus_dateEnd` INTEGER, `security_maintenanceStatus_state` TEXT, `temperature_defectiveDevices` TEXT, `temperature_tempStatus` TEXT, `temperature_nbActiveDevices` INTEGER, `temperature_nbDevices` INTEGER, `temperature_lastAlerts` TEXT, `temperature_technicalIssue` TEXT, `water_waterStatus` TEXT, `water_defectiveDevices` TEXT, `water_technicalIssue` TEXT, `water_lastAlert_id` INTEGER, `water_lastAlert_label` TEXT, `water_lastAlert_date` INTEGER, `water_lastAlert_debit` REAL, `water_lastAlert_alertReason` TEXT, `water_lastAlert_notificationParams` TEXT, `water_lastAlert_typeTimeLineItem` TEXT, `carbon_defectiveDevices` TEXT, `carbon_carbonStatus` TEXT, `carbon_carbonDetectors` TEXT, `carbon_technicalIssue` TEXT, `carbon_lastAlert_id` INTEGER, `carbon_lastAlert_zone` TEXT, `carbon_lastAlert_date` INTEGER, `carbon_lastAlert_nbPhotos` INTEGER, `carbon_lastAlert_nbVideos` INTEGER, `carbon_lastAlert_label` TEXT, `carbon_lastAlert_typeTimeLineItem` TEXT, `carbon_lastAlert_carbonRate` INTEGER, `systemLastState_securityMode` TEXT, `systemLastState_securityProcedure` TEXT, `systemLastState_lastUpdate` INTEGER, `systemLastState_valveState_valveStatus` TEXT, `systemLastState_valveState_sensorStatus` TEXT, `systemLastState_valveState_valveMode` TEXT, `systemLastState_valveState_securityClosed` INTEGER, `systemLastState_valveState_valveSecurityCloseType` TEXT, `systemLastState_valveState_nextActionType` TEXT, `systemLastState_valveState_nextActionDate` INTEGER, `systemLastState_valveState_averageConsumption` REAL, `systemLastState_valveState_waterPrice` TEXT, `shutter_defectiveDevices` TEXT, `shutter_shutterStatus` TEXT, `shutter_technicalIssue` TEXT, `shutter_nbShutters` INTEGER, `shutter_lastAlert_zone` TEXT, `shutter_lastAlert_nbPhotos` INTEGER, `shutter_lastAlert_nbVideos` INTEGER, PRIMARY KEY(`id`))")
                    // emails uses a TEXT primary key, so ids are compared as strings. For example,
                    // '1' and '01' are two different rows.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `emails` (`id` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`id`))")
                    // In signo_in_out_rules, the contact lists phoneNumbers, emails and
                    // smartphones are NOT NULL TEXT columns. getRequiredTypeConverters requires
                    // ContactJsonConverters for InOutRuleDao, so these lists are stored as
                    // converted text. The avatar_ group is fully nullable, so a rule can exist
                    // without an avatar.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `signo_in_out_rules` (`id` INTEGER NOT NULL, `entryDetectionEnabled` INTEGER NOT NULL, `exitDetectionEnabled` INTEGER NOT NULL, `phoneNumbers` TEXT NOT NULL, `emails` TEXT NOT NULL, `smartphones` TEXT NOT NULL, `periodDay` TEXT NOT NULL, `periodStartTime` TEXT NOT NULL, `periodEndTime` TEXT NOT NULL, `type` TEXT NOT NULL, `avatar_id` INTEGER, `avatar_label` TEXT, `avatar_type` TEXT, `avatar_icon` TEXT, `avatar_color` TEXT, `avatar_displayLabel` TEXT, PRIMARY KEY(`id`))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `signo_ip_link_rules` (`id` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `phoneNumbers` TEXT, `emails` TEXT, `smartphones` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`id`))")
                    // index is an SQL keyword, so every statement that names this column must keep
                    // it in backticks. An unquoted index in a hand-written query or migration will
                    // fail to parse.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `keyboard_codes` (`index` INTEGER NOT NULL, `userName` TEXT, `code` TEXT, `codeType` TEXT NOT NULL, `avatar_type` TEXT, `avatar_color` TEXT, PRIMARY KEY(`index`))")
                    // medias is keyed by id and type together, like avatars. The thumbnail is
                    // stored inline as a nullable BLOB, so a row can exist without image bytes.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `medias` (`id` TEXT NOT NULL, `date` INTEGER NOT NULL, `place` TEXT NOT NULL, `url` TEXT NOT NULL, `thumbnail` BLOB, `type` TEXT NOT NULL, PRIMARY KEY(`id`, `type`))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` INTEGER NOT NULL, `date` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `isReducible` INTEGER NOT NULL, `title` TEXT NOT NULL, `detail` TEXT, `sender` TEXT NOT NULL, `externalId` TEXT NOT NULL, `type` TEXT NOT NULL, `origin` TEXT NOT NULL, `action` TEXT NOT NULL, PRIMARY KEY(`id`))")
                    // message_remote_keys has one row per messageId. prevKey and nextKey are
                    // nullable integers, and NULL is the only value these columns have that can
                    // stand for no neighbouring key.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `message_remote_keys` (`messageId` INTEGER NOT NULL, `prevKey` INTEGER, `nextKey` INTEGER, PRIMARY KEY(`messageId`))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `phone_numbers` (`id` TEXT NOT NULL, `number` TEXT NOT NULL, `prefix` TEXT NOT NULL, `isMobile` INTEGER, PRIMARY KEY(`id`))")
                    // remote_controls, like keyboard_codes, uses a backticked index column as its
                    // primary key, so the same quoting rule applies.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `remote_controls` (`index` INTEGER NOT NULL, `equipmentId` INTEGER NOT NULL, `label` TEXT, `avatar_type` TEXT, `avatar_color` TEXT, PRIMARY KEY(`index`))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `residence` (`id` INTEGER NOT NULL, `photosNumber` INTEGER NOT NULL, `lastPhotoUploadTimestamp` INTEGER, `lastGpsUploadTimestamp` INTEGER, `canUploadPhotos` INTEGER NOT NULL, `canUploadGpsCoordinates` INTEGER NOT NULL, `hasOngoingAbsence` INTEGER NOT NULL, `nbPlannedAbsences` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `signo_security_alert_rules` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `smartphones` TEXT, PRIMARY KEY(`id`))")
                    // security_code is keyed by its TEXT type column, so it holds at most one row
                    // per type value, and a second insert with the same type breaks the key.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `security_code` (`type` TEXT NOT NULL, `code` TEXT, PRIMARY KEY(`type`))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `security_system` (`id` INTEGER NOT NULL, `mode` TEXT, `procedure` TEXT, `maintenanceState` TEXT, `lastUpdate` INTEGER, PRIMARY KEY(`id`))")
                    // home_widget_order holds one row per serviceName with an integer position.
                    // The schema does not stop two services from sharing a position, so any
                    // ordering rule must be kept by the code that writes here.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `home_widget_order` (`serviceName` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`serviceName`))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `signo_shutter_rules` (`id` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `phoneNumbers` TEXT, `emails` TEXT, `smartphones` TEXT, `notificationParams` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`id`))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `smartphone` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))")
                    // shutter_state requires demandStatus, globalShuttersStatus and
                    // shuttersProperties, while the counts and allowOpenTemporarily may be NULL.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `shutter_state` (`id` INTEGER NOT NULL, `demandStatus` TEXT NOT NULL, `globalShuttersStatus` TEXT NOT NULL, `nbClosedShutters` INTEGER, `nbOpenedShutters` INTEGER, `allowOpenTemporarily` INTEGER, `shuttersProperties` TEXT NOT NULL, PRIMARY KEY(`id`))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `technical_defect_rules` (`id` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `phoneNumbers` TEXT, `emails` TEXT, `smartphones` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`id`))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `temporary_absences` (`id` INTEGER NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `description` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `temperature_devices` (`id` INTEGER NOT NULL, `label` TEXT NOT NULL, `type` TEXT NOT NULL, `activated` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                    // signo_temperature_rules flattens two optional bounds into the lowRule and
                    // highRule column groups. Because every column in both groups is nullable, a
                    // rule may set only a low bound, only a high bound, or neither.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `signo_temperature_rules` (`id` INTEGER NOT NULL, `periodDay` TEXT NOT NULL, `periodStartTime` TEXT NOT NULL, `periodEndTime` TEXT NOT NULL, `phoneNumbers` TEXT NOT NULL, `emails` TEXT NOT NULL, `smartphones` TEXT NOT NULL, `devices` TEXT NOT NULL, `type` TEXT NOT NULL, `lowRuleid` TEXT, `lowRuleisEnabled` INTEGER, `lowRulelimit` TEXT, `highRuleid` TEXT, `highRuleisEnabled` INTEGER, `highRulelimit` TEXT, PRIMARY KEY(`id`))")
                    // signo_water_rules, unlike most rule tables, has no isActive column. Only id
                    // and type are NOT NULL.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `signo_water_rules` (`id` INTEGER NOT NULL, `phoneNumbers` TEXT, `emails` TEXT, `smartphones` TEXT, `waterType` TEXT, `notificationParams` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`id`))")
                    // Room's bookkeeping table. It is created here and left out of clearAllTables,
                    // dropAllTables and the invalidation tracker, so the stored identity survives
                    // both clearing and dropping.
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // INSERT OR REPLACE on a fixed id keeps the table at a single row, so running
                    // this again overwrites the stored hash instead of adding another row. On
                    // later opens, RoomOpenHelper reads this value and compares it with the hashes
                    // it was given. A mismatch stops the open with an error, without touching the
                    // data.
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2f7e0c404a30a9c68cdea676db489d8f')")
                }

                // Called by RoomOpenHelper only for a destructive migration, just before
                // createAllTables rebuilds everything. All rows in the 26 tables are lost.
                // room_master_table is not dropped, and the identity hash written again by
                // createAllTables replaces the old one.
                @Suppress("DEPRECATION_ERROR")
                public override fun dropAllTables(db: SupportSQLiteDatabase) {
                    // IF EXISTS lets this run against a file in which some of these tables were
                    // never created, for example an older schema.
                    db.execSQL("DROP TABLE IF EXISTS `avatars`")
                    db.execSQL("DROP TABLE IF EXISTS `bills`")
                    db.execSQL("DROP TABLE IF EXISTS `cameras`")
                    db.execSQL("DROP TABLE IF EXISTS `homepage`")
                    db.execSQL("DROP TABLE IF EXISTS `emails`")
                    db.execSQL("DROP TABLE IF EXISTS `signo_in_out_rules`")
                    db.execSQL("DROP TABLE IF EXISTS `signo_ip_link_rules`")
                    db.execSQL("DROP TABLE IF EXISTS `keyboard_codes`")
                    db.execSQL("DROP TABLE IF EXISTS `medias`")
                    db.execSQL("DROP TABLE IF EXISTS `messages`")
                    db.execSQL("DROP TABLE IF EXISTS `message_remote_keys`")
                    db.execSQL("DROP TABLE IF EXISTS `phone_numbers`")
                    db.execSQL("DROP TABLE IF EXISTS `remote_controls`")
                    db.execSQL("DROP TABLE IF EXISTS `residence`")
                    db.execSQL("DROP TABLE IF EXISTS `signo_security_alert_rules`")
                    db.execSQL("DROP TABLE IF EXISTS `security_code`")
                    db.execSQL("DROP TABLE IF EXISTS `security_system`")
                    db.execSQL("DROP TABLE IF EXISTS `home_widget_order`")
                    db.execSQL("DROP TABLE IF EXISTS `signo_shutter_rules`")
                    db.execSQL("DROP TABLE IF EXISTS `smartphone`")
                    db.execSQL("DROP TABLE IF EXISTS `shutter_state`")
                    db.execSQL("DROP TABLE IF EXISTS `technical_defect_rules`")
                    db.execSQL("DROP TABLE IF EXISTS `temporary_absences`")
                    db.execSQL("DROP TABLE IF EXISTS `temperature_devices`")
                    db.execSQL("DROP TABLE IF EXISTS `signo_temperature_rules`")
                    db.execSQL("DROP TABLE IF EXISTS `signo_water_rules`")
                    // The callbacks run only after every table has been dropped, so a callback
                    // sees the emptied state. A callback that throws stops any remaining callbacks
                    // and also stops the rebuild that would follow. mCallbacks is null when the
                    // builder was given no callbacks, and the loop is then skipped.
                    val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                    if (_callbacks != null) {
                        for (_callback in _callbacks) {
                            _callback.onDestructiveMigration(db)
                        }
                    }
                }

                // Runs after createAllTables and after RoomOpenHelper has stored the identity
                // hash, so callbacks registered on the builder can seed data into tables that
                // already exist. It fires only for a newly created file, not on later opens.
                @Suppress("DEPRECATION_ERROR")
                public override fun onCreate(db: SupportSQLiteDatabase) {
                    val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                    if (_callbacks != null) {
                        for (_callback in _callbacks) {
                            _callback.onCreate(db)
                        }
                    }
                }

                @Suppress("DEPRECATION_ERROR")
                public override fun onOpen(db: SupportSQLiteDatabase) {
                    // Stores the connection before anything else, so that the tracker set-up on
                    // the next line and any onOpen callback that goes through this database can
                    // reach it.
                    mDatabase = db
                    // Prepares the invalidation tracker on this connection. This has to happen on
                    // every open, not only on creation. Otherwise, writes made through the DAOs
                    // would not notify the observable queries watching the tables listed in
                    // createInvalidationTracker.
                    internalInitInvalidationTracker(db)
                    // Builder callbacks get onOpen last, after the database field and the tracker
                    // are ready. The loop is skipped when no callbacks were registered.
                    val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                    if (_callbacks != null) {
                        for (_callback in _callbacks) {
                            _callback.onOpen(db)
                        }
                    }
                }

                // Has nothing to do after the migrations have run. RoomOpenHelper still calls it,
                // just before it checks and stores the identity hash.
                public override fun onPostMigrate(db: SupportSQLiteDatabase) {
                }

                // Drops the FTS content sync triggers left in the schema before migrating.
                public override fun onPreMigrate(db: SupportSQLiteDatabase) {
                    // Reads all trigger names into a list first and closes the cursor through use
                    // before dropping anything. Dropping triggers while still iterating
                    // sqlite_master would change the very table being read. use also closes the
                    // cursor if reading fails.
                    val _triggers: List<String> = buildList {
                        db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { _cursor ->
                            while (_cursor.moveToNext()) {
                                add(_cursor.getString(0))
                            }
                        }
                    }
                    // Goes through every trigger in the schema, but drops only the ones whose
                    // names match the prefix. Triggers with any other name are left for the
                    // migrations to deal with.
                    for (_triggerName in _triggers) {
                        // Only names that start with room_fts_content_sync_ are removed. IF EXISTS
                        // in the DROP keeps the loop from failing if such a trigger is already
                        // gone.
                        if (_triggerName.startsWith("room_fts_content_sync_")) {
                            db.execSQL("DROP TRIGGER IF EXISTS " + _triggerName)
                        }
                    }
                }

                // Builds the expected layout of each table and compares it with what SQLite
                // reports, one table at a time in the same order as createAllTables. It returns at
                // the first table that differs, so one mismatch hides any later ones. When every
                // table matches it returns a valid result. RoomOpenHelper turns an invalid result
                // into an exception that carries the message text.
                public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    val _columnsAvatars: HashMap<String, TableInfo.Column> = HashMap(6)
                    // The Column arguments are, in order: the name, the declared type, NOT NULL,
                    // the position in the primary key (0 if the column is not part of the key),
                    // the default value (null for none), and where the column is defined. Room
                    // compares columns by name, nullability, primary-key position and type
                    // affinity. A column stored as INT has the same integer affinity as INTEGER,
                    // so it still matches.
                    _columnsAvatars.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                    _columnsAvatars.put("label", TableInfo.Column("label", "TEXT", true, 0, null, 1))
                    // Worked example: the CREATE statement declares PRIMARY KEY(`id`, `type`), so
                    // TableInfo.read reports id at position 1 and type at position 2, matching the
                    // values passed here. A table keyed by id alone would report type at position
                    // 0, and the avatars check would fail.
                    _columnsAvatars.put("type", TableInfo.Column("type", "TEXT", true, 2, null, 1))
                    _columnsAvatars.put("icon", TableInfo.Column("icon", "TEXT", true, 0, null, 1))
                    _columnsAvatars.put("color", TableInfo.Column("color", "TEXT", true, 0, null, 1))
                    _columnsAvatars.put(
                        "displayLabel",
                        TableInfo.Column("displayLabel", "TEXT", true, 0, null, 1),
                    )
                    // Both sets are empty because no table declares a foreign key or an index. An
                    // index added to the file by a hand-written migration would therefore make the
                    // comparison with the read table fail.
                    val _foreignKeysAvatars: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesAvatars: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoAvatars: TableInfo = TableInfo(
                        "avatars",
                        _columnsAvatars,
                        _foreignKeysAvatars,
                        _indicesAvatars,
                    )
                    // Reads the real columns, primary-key positions, foreign keys and indices of
                    // avatars from the open database, so that the comparison reflects the file as
                    // it is, not as createAllTables would have built it.
                    val _existingAvatars: TableInfo = TableInfo.read(db, "avatars")
                    // Compares the expected and actual layouts as a whole. The early return means
                    // the tables after avatars are not checked until avatars matches, and only one
                    // table is reported per failed open.
                    if (!_infoAvatars.equals(_existingAvatars)) {
                        // The message gives the table name, the entity class in parentheses, and
                        // the expected and found layouts one after the other. Comparing the two
                        // column lists usually shows the wrong nullability, type or key position
                        // directly.
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "avatars(com.tordavan.epsmobile.features.avatar.data.entities.Avatar).\n" +
                                " Expected:\n" + _infoAvatars + "\n" +
                                " Found:\n" + _existingAvatars,
                        )
                    }
                    // Each later block repeats the avatars pattern: build the expected columns,
                    // read the real table, and return on the first difference. Only the column
                    // definitions and the table and entity names change.
                    val _columnsBills: HashMap<String, TableInfo.Column> = HashMap(6)
                    _columnsBills.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                    _columnsBills.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                    _columnsBills.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, 1))
                    _columnsBills.put("amount", TableInfo.Column("amount", "REAL", true, 0, null, 1))
                    _columnsBills.put(
                        "includingVat",
                        TableInfo.Column("includingVat", "INTEGER", true, 0, null, 1),
                    )
                    _columnsBills.put(
                        "pdfAvailable",
                        TableInfo.Column("pdfAvailable", "INTEGER", true, 0, null, 1),
                    )
                    val _foreignKeysBills: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesBills: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoBills: TableInfo = TableInfo("bills", _columnsBills, _foreignKeysBills, _indicesBills)
                    val _existingBills: TableInfo = TableInfo.read(db, "bills")
                    if (!_infoBills.equals(_existingBills)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "bills(com.tordavan.epsmobile.database.model.BillEntity).\n" +
                                " Expected:\n" + _infoBills + "\n" +
                                " Found:\n" + _existingBills,
                        )
                    }
                    // The argument 27 is only the HashMap's starting capacity. It equals the
                    // number of columns put into the map, so the map never needs to grow.
                    val _columnsCameras: HashMap<String, TableInfo.Column> = HashMap(27)
                    _columnsCameras.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                    _columnsCameras.put("label", TableInfo.Column("label", "TEXT", true, 0, null, 1))
                    _columnsCameras.put("model", TableInfo.Column("model", "TEXT", true, 0, null, 1))
                    _columnsCameras.put(
                        "canConfigureConnection",
                        TableInfo.Column("canConfigureConnection", "INTEGER", true, 0, null, 1),
                    )
                    // resolution passes false as its third argument because it is nullable in the
                    // CREATE statement. A migration that added the column as NOT NULL would make
                    // validation fail here.
                    _columnsCameras.put("resolution", TableInfo.Column("resolution", "TEXT", false, 0, null, 1))
                    _columnsCameras.put(
                        "isAnimalModeEnabled",
                        TableInfo.Column("isAnimalModeEnabled", "INTEGER", false, 0, null, 1),
                    )
                    _columnsCameras.put(
                        "isImageFlipped",
                        TableInfo.Column("isImageFlipped", "INTEGER", false, 0, null, 1),
                    )
                    _columnsCameras.put(
                        "hasIntercom",
                        TableInfo.Column("hasIntercom", "INTEGER", true, 0, null, 1),
                    )
                    _columnsCameras.put(
                        "canChangeDefaultMonitoringPosition",
                        TableInfo.Column(
                            "canChangeDefaultMonitoringPosition",
                            "INTEGER",
                            true,
                            0,
                            null,
                            1,
                        ),
                    )
                    _columnsCameras.put(
                        "canMoveCamera",
                        TableInfo.Column("canMoveCamera", "INTEGER", true, 0, null, 1),
                    )
                    _columnsCameras.put("canRecord", TableInfo.Column("canRecord", "INTEGER", true, 0, null, 1))
                    _columnsCameras.put("thumbnail_uri", TableInfo.Column("thumbnail_uri", "TEXT", false, 0, null, 1))
                    _columnsCameras.put(
                        "thumbnail_isError",
                        TableInfo.Column("thumbnail_isError", "INTEGER", true, 0, null, 1),
                    )
                    _columnsCameras.put(
                        "thumbnail_isLoading",
                        TableInfo.Column("thumbnail_isLoading", "INTEGER", true, 0, null, 1),
                    )
                    _columnsCameras.put(
                        "connection_type",
                        TableInfo.Column("connection_type", "TEXT", false, 0, null, 1),
                    )
                    _columnsCameras.put(
                        "connection_wifiSsid",
                        TableInfo.Column("connection_wifiSsid", "TEXT", false, 0, null, 1),
                    )
                    _columnsCameras.put(
                        "connection_quality",
                        TableInfo.Column("connection_quality", "INTEGER", false, 0, null, 1),
                    )
                    _columnsCameras.put(
                        "sdcard_isCorrectlyFormatted",
                        TableInfo.Column("sdcard_isCorrectlyFormatted", "INTEGER", false, 0, null, 1),
                    )
                    _columnsCameras.put(
                        "sdcard_autoRecordingEnabled",
                        TableInfo.Column("sdcard_autoRecordingEnabled", "INTEGER", false, 0, null, 1),
                    )
                    _columnsCameras.put(
                        "sdcard_privateModeEnabled",
                        TableInfo.Column("sdcard_privateModeEnabled", "INTEGER", false, 0, null, 1),
                    )
                    _columnsCameras.put(
                        "sdcard_totalStorage",
                        TableInfo.Column("sdcard_totalStorage", "INTEGER", false, 0, null, 1),
                    )
                    _columnsCameras.put(
                        "sdcard_availableStorage",
                        TableInfo.Column("sdcard_availableStorage", "INTEGER", false, 0, null, 1),
                    )
                    _columnsCameras.put(
                        "sdcard_availableStoragePercent",
                        TableInfo.Column("sdcard_availableStoragePercent", "REAL", false, 0, null, 1),
                    )
                    _columnsCameras.put(
                        "sdcard_state",
                        TableInfo.Column("sdcard_state", "TEXT", false, 0, null, 1),
                    )
                    _columnsCameras.put(
                        "ongoingrecord_id",
                        TableInfo.Column("ongoingrecord_id", "TEXT", false, 0, null, 1),
                    )
                    _columnsCameras.put(
                        "ongoingrecord_startDate",
                        TableInfo.Column("ongoingrecord_startDate", "INTEGER", false, 0, null, 1),
                    )
                    _columnsCameras.put(
                        "ongoingrecord_type",
                        TableInfo.Column("ongoingrecord_type", "TEXT", false, 0, null, 1),
                    )
                    val _foreignKeysCameras: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesCameras: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoCameras: TableInfo = TableInfo("cameras", _columnsCameras, _foreignKeysCameras, _indicesCameras)
                    val _existingCameras: TableInfo = TableInfo.read(db, "cameras")
                    if (!_infoCameras.equals(_existingCameras)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "cameras(com.tordavan.epsmobile.database.model.CameraEntity).\n" +
                                " Expected:\n" + _infoCameras + "\n" +
                                " Found:\n" + _existingCameras,
                        )
                    }
                    // 73 is the homepage column count: id plus 12 fire_, 13 security_, 6
                    // temperature_, 10 water_, 12 carbon_, 12 systemLastState_ and 7 shutter_
                    // columns. The HashMap therefore starts at exactly the size it needs.
                    val _columnsHomepage: HashMap<String, TableInfo.Column> = HashMap(73)
                    // id is the only NOT NULL homepage column, and it is the primary key. Every
                    // put after it passes false for NOT NULL.
                    _columnsHomepage.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                    _columnsHomepage.put("fire_defectiveDevices", TableInfo.Column("fire_defectiveDevices", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("fire_fireStatus", TableInfo.Column("fire_fireStatus", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("fire_smokeDetectors", TableInfo.Column("fire_smokeDetectors", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("fire_technicalIssue", TableInfo.Column("fire_technicalIssue", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("fire_lastAlert_id", TableInfo.Column("fire_lastAlert_id", "INTEGER", false, 0, null, 1))
                    _columnsHomepage.put("fire_lastAlert_zone", TableInfo.Column("fire_lastAlert_zone", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("fire_lastAlert_date", TableInfo.Column("fire_lastAlert_date", "INTEGER", false, 0, null, 1))
                    _columnsHomepage.put("fire_lastAlert_nbPhotos", TableInfo.Column("fire_lastAlert_nbPhotos", "INTEGER", false, 0, null, 1))
                    _columnsHomepage.put("fire_lastAlert_nbVideos", TableInfo.Column("fire_lastAlert_nbVideos", "INTEGER", false, 0, null, 1))
                    _columnsHomepage.put("fire_lastAlert_label", TableInfo.Column("fire_lastAlert_label", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("fire_lastAlert_typeTimeLineItem", TableInfo.Column("fire_lastAlert_typeTimeLineItem", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("fire_lastAlert_carbonRate", TableInfo.Column("fire_lastAlert_carbonRate", "INTEGER", false, 0, null, 1))
                    _columnsHomepage.put("security_defectiveDevices", TableInfo.Column("security_defectiveDevices", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("security_technicalIssue", TableInfo.Column("security_technicalIssue", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("security_accesLivePrivateMode", TableInfo.Column("security_accesLivePrivateMode", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("security_lastAlert_id", TableInfo.Column("security_lastAlert_id", "INTEGER", false, 0, null, 1))
                    _columnsHomepage.put("security_lastAlert_zone", TableInfo.Column("security_lastAlert_zone", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("security_lastAlert_date", TableInfo.Column("security_lastAlert_date", "INTEGER", false, 0, null, 1))
                    _columnsHomepage.put("security_lastAlert_typeTimeLineItem", TableInfo.Column("security_lastAlert_typeTimeLineItem", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("security_lastAlert_label", TableInfo.Column("security_lastAlert_label", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("security_lastAlert_nbPhotos", TableInfo.Column("security_lastAlert_nbPhotos", "INTEGER", false, 0, null, 1))
                    _columnsHomepage.put("security_lastAlert_nbVideos", TableInfo.Column("security_lastAlert_nbVideos", "INTEGER", false, 0, null, 1))
                    _columnsHomepage.put("security_lastAlert_status", TableInfo.Column("security_lastAlert_status", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("security_maintenanceStatus_dateEnd", TableInfo.Column("security_maintenanceStatus_dateEnd", "INTEGER", false, 0, null, 1))
                    _columnsHomepage.put("security_maintenanceStatus_state", TableInfo.Column("security_maintenanceStatus_state", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("temperature_defectiveDevices", TableInfo.Column("temperature_defectiveDevices", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("temperature_tempStatus", TableInfo.Column("temperature_tempStatus", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("temperature_nbActiveDevices", TableInfo.Column("temperature_nbActiveDevices", "INTEGER", false, 0, null, 1))
                    _columnsHomepage.put("temperature_nbDevices", TableInfo.Column("temperature_nbDevices", "INTEGER", false, 0, null, 1))
                    _columnsHomepage.put("temperature_lastAlerts", TableInfo.Column("temperature_lastAlerts", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("temperature_technicalIssue", TableInfo.Column("temperature_technicalIssue", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("water_waterStatus", TableInfo.Column("water_waterStatus", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("water_defectiveDevices", TableInfo.Column("water_defectiveDevices", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("water_technicalIssue", TableInfo.Column("water_technicalIssue", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("water_lastAlert_id", TableInfo.Column("water_lastAlert_id", "INTEGER", false, 0, null, 1))
                    _columnsHomepage.put("water_lastAlert_label", TableInfo.Column("water_lastAlert_label", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("water_lastAlert_date", TableInfo.Column("water_lastAlert_date", "INTEGER", false, 0, null, 1))
                    _columnsHomepage.put("water_lastAlert_debit", TableInfo.Column("water_lastAlert_debit", "REAL", false, 0, null, 1))
                    _columnsHomepage.put("water_lastAlert_alertReason", TableInfo.Column("water_lastAlert_alertReason", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("water_lastAlert_notificationParams", TableInfo.Column("water_lastAlert_notificationParams", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("water_lastAlert_typeTimeLineItem", TableInfo.Column("water_lastAlert_typeTimeLineItem", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("carbon_defectiveDevices", TableInfo.Column("carbon_defectiveDevices", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("carbon_carbonStatus", TableInfo.Column("carbon_carbonStatus", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("carbon_carbonDetectors", TableInfo.Column("carbon_carbonDetectors", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("carbon_technicalIssue", TableInfo.Column("carbon_technicalIssue", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("carbon_lastAlert_id", TableInfo.Column("carbon_lastAlert_id", "INTEGER", false, 0, null, 1))
                    _columnsHomepage.put("carbon_lastAlert_zone", TableInfo.Column("carbon_lastAlert_zone", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("carbon_lastAlert_date", TableInfo.Column("carbon_lastAlert_date", "INTEGER", false, 0, null, 1))
                    _columnsHomepage.put("carbon_lastAlert_nbPhotos", TableInfo.Column("carbon_lastAlert_nbPhotos", "INTEGER", false, 0, null, 1))
                    _columnsHomepage.put("carbon_lastAlert_nbVideos", TableInfo.Column("carbon_lastAlert_nbVideos", "INTEGER", false, 0, null, 1))
                    _columnsHomepage.put("carbon_lastAlert_label", TableInfo.Column("carbon_lastAlert_label", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("carbon_lastAlert_typeTimeLineItem", TableInfo.Column("carbon_lastAlert_typeTimeLineItem", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("carbon_lastAlert_carbonRate", TableInfo.Column("carbon_lastAlert_carbonRate", "INTEGER", false, 0, null, 1))
                    _columnsHomepage.put("systemLastState_securityMode", TableInfo.Column("systemLastState_securityMode", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("systemLastState_securityProcedure", TableInfo.Column("systemLastState_securityProcedure", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("systemLastState_lastUpdate", TableInfo.Column("systemLastState_lastUpdate", "INTEGER", false, 0, null, 1))
                    _columnsHomepage.put("systemLastState_valveState_valveStatus", TableInfo.Column("systemLastState_valveState_valveStatus", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("systemLastState_valveState_sensorStatus", TableInfo.Column("systemLastState_valveState_sensorStatus", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("systemLastState_valveState_valveMode", TableInfo.Column("systemLastState_valveState_valveMode", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("systemLastState_valveState_securityClosed", TableInfo.Column("systemLastState_valveState_securityClosed", "INTEGER", false, 0, null, 1))
                    _columnsHomepage.put("systemLastState_valveState_valveSecurityCloseType", TableInfo.Column("systemLastState_valveState_valveSecurityCloseType", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("systemLastState_valveState_nextActionType", TableInfo.Column("systemLastState_valveState_nextActionType", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("systemLastState_valveState_nextActionDate", TableInfo.Column("systemLastState_valveState_nextActionDate", "INTEGER", false, 0, null, 1))
                    _columnsHomepage.put("systemLastState_valveState_averageConsumption", TableInfo.Column("systemLastState_valveState_averageConsumption", "REAL", false, 0, null, 1))
                    _columnsHomepage.put("systemLastState_valveState_waterPrice", TableInfo.Column("systemLastState_valveState_waterPrice", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("shutter_defectiveDevices", TableInfo.Column("shutter_defectiveDevices", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("shutter_shutterStatus", TableInfo.Column("shutter_shutterStatus", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("shutter_technicalIssue", TableInfo.Column("shutter_technicalIssue", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("shutter_nbShutters", TableInfo.Column("shutter_nbShutters", "INTEGER", false, 0, null, 1))
                    _columnsHomepage.put("shutter_lastAlert_zone", TableInfo.Column("shutter_lastAlert_zone", "TEXT", false, 0, null, 1))
                    _columnsHomepage.put("shutter_lastAlert_nbPhotos", TableInfo.Column("shutter_lastAlert_nbPhotos", "INTEGER", false, 0, null, 1))
                    _columnsHomepage.put("shutter_lastAlert_nbVideos", TableInfo.Column("shutter_lastAlert_nbVideos", "INTEGER", false, 0, null, 1))
                    val _foreignKeysHomepage: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesHomepage: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoHomepage: TableInfo =
                        TableInfo("homepage", _columnsHomepage, _foreignKeysHomepage, _indicesHomepage)
                    val _existingHomepage: TableInfo = TableInfo.read(db, "homepage")
                    if (!_infoHomepage.equals(_existingHomepage)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "homepage(com.tordavan.epsmobile.features.home.data.model.HomepageResponse).\n" +
                                " Expected:\n" + _infoHomepage + "\n" +
                                " Found:\n" + _existingHomepage,
                        )
                    }
                    val _columnsEmails: HashMap<String, TableInfo.Column> = HashMap(2)
                    _columnsEmails.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                    _columnsEmails.put("value", TableInfo.Column("value", "TEXT", true, 0, null, 1))
                    val _foreignKeysEmails: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesEmails: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoEmails: TableInfo = TableInfo("emails", _columnsEmails, _foreignKeysEmails, _indicesEmails)
                    val _existingEmails: TableInfo = TableInfo.read(db, "emails")
                    if (!_infoEmails.equals(_existingEmails)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "emails(com.tordavan.epsmobile.database.model.EmailEntity).\n" +
                                " Expected:\n" + _infoEmails + "\n" +
                                " Found:\n" + _existingEmails,
                        )
                    }
                    // Sixteen columns: the ten rule fields and six avatar_ columns. Like all other
                    // Column entries here, each of these must match the signo_in_out_rules CREATE
                    // statement exactly in its type and nullability.
                    val _columnsSignoInOutRules: HashMap<String, TableInfo.Column> = HashMap(16)
                    _columnsSignoInOutRules.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                    _columnsSignoInOutRules.put(
                        "entryDetectionEnabled",
                        TableInfo.Column("entryDetectionEnabled", "INTEGER", true, 0, null, 1),
                    )
                    _columnsSignoInOutRules.put(
                        "exitDetectionEnabled",
                        TableInfo.Column("exitDetectionEnabled", "INTEGER", true, 0, null, 1),
                    )
                    _columnsSignoInOutRules.put(
                        "phoneNumbers",
                        TableInfo.Column("phoneNumbers", "TEXT", true, 0, null, 1),
                    )
                    _columnsSignoInOutRules.put("emails", TableInfo.Column("emails", "TEXT", true, 0, null, 1))
                    _columnsSignoInOutRules.put(
                        "smartphones",
                        TableInfo.Column("smartphones", "TEXT", true, 0, null, 1),
                    )
                    _columnsSignoInOutRules.put("periodDay", TableInfo.Column("periodDay", "TEXT", true, 0, null, 1))
                    _columnsSignoInOutRules.put(
                        "periodStartTime",
                        TableInfo.Column("periodStartTime", "TEXT", true, 0, null, 1),
                    )
                    _columnsSignoInOutRules.put(
                        "periodEndTime",
                        TableInfo.Column("periodEndTime", "TEXT", true, 0, null, 1),
                    )
                    _columnsSignoInOutRules.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                    _columnsSignoInOutRules.put("avatar_id", TableInfo.Column("avatar_id", "INTEGER", false, 0, null, 1))
                    _columnsSignoInOutRules.put("avatar_label", TableInfo.Column("avatar_label", "TEXT", false, 0, null, 1))
                    _columnsSignoInOutRules.put("avatar_type", TableInfo.Column("avatar_type", "TEXT", false, 0, null, 1))
                    _columnsSignoInOutRules.put("avatar_icon", TableInfo.Column("avatar_icon", "TEXT", false, 0, null, 1))
                    _columnsSignoInOutRules.put("avatar_color", TableInfo.Column("avatar_color", "TEXT", false, 0, null, 1))
                    _columnsSignoInOutRules.put(
                        "avatar_displayLabel",
                        TableInfo.Column("avatar_displayLabel", "TEXT", false, 0, null, 1),
                    )
                    val _foreignKeysSignoInOutRules: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesSignoInOutRules: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoSignoInOutRules: TableInfo =
                        TableInfo(
                            "signo_in_out_rules",
                            _columnsSignoInOutRules,
                            _foreignKeysSignoInOutRules,
                            _indicesSignoInOutRules,
                        )
                    val _existingSignoInOutRules: TableInfo = TableInfo.read(db, "signo_in_out_rules")
                    if (!_infoSignoInOutRules.equals(_existingSignoInOutRules)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "signo_in_out_rules(com.tordavan.epsmobile.features.signo.data.model.entities.InOutRule).\n" +
                                " Expected:\n" + _infoSignoInOutRules + "\n" +
                                " Found:\n" + _existingSignoInOutRules,
                        )
                    }
                    val _columnsSignoIpLinkRules: HashMap<String, TableInfo.Column> = HashMap(6)
                    _columnsSignoIpLinkRules.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                    _columnsSignoIpLinkRules.put(
                        "isActive",
                        TableInfo.Column("isActive", "INTEGER", true, 0, null, 1),
                    )
                    _columnsSignoIpLinkRules.put(
                        "phoneNumbers",
                        TableInfo.Column("phoneNumbers", "TEXT", false, 0, null, 1),
                    )
                    _columnsSignoIpLinkRules.put("emails", TableInfo.Column("emails", "TEXT", false, 0, null, 1))
                    _columnsSignoIpLinkRules.put(
                        "smartphones",
                        TableInfo.Column("smartphones", "TEXT", false, 0, null, 1),
                    )
                    _columnsSignoIpLinkRules.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                    val _foreignKeysSignoIpLinkRules: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesSignoIpLinkRules: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoSignoIpLinkRules: TableInfo =
                        TableInfo(
                            "signo_ip_link_rules",
                            _columnsSignoIpLinkRules,
                            _foreignKeysSignoIpLinkRules,
                            _indicesSignoIpLinkRules,
                        )
                    val _existingSignoIpLinkRules: TableInfo = TableInfo.read(db, "signo_ip_link_rules")
                    if (!_infoSignoIpLinkRules.equals(_existingSignoIpLinkRules)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "signo_ip_link_rules(com.tordavan.epsmobile.features.signo.data.model.entities.IpLinkRule).\n" +
                                " Expected:\n" + _infoSignoIpLinkRules + "\n" +
                                " Found:\n" + _existingSignoIpLinkRules,
                        )
                    }
                    val _columnsKeyboardCodes: HashMap<String, TableInfo.Column> = HashMap(6)
                    // The expected name here is the bare word index. Backticks are needed only in
                    // SQL text, and TableInfo.read reports the name without them.
                    _columnsKeyboardCodes.put("index", TableInfo.Column("index", "INTEGER", true, 1, null, 1))
                    _columnsKeyboardCodes.put("userName", TableInfo.Column("userName", "TEXT", false, 0, null, 1))
                    _columnsKeyboardCodes.put("code", TableInfo.Column("code", "TEXT", false, 0, null, 1))
                    _columnsKeyboardCodes.put("codeType", TableInfo.Column("codeType", "TEXT", true, 0, null, 1))
                    _columnsKeyboardCodes.put("avatar_type", TableInfo.Column("avatar_type", "TEXT", false, 0, null, 1))
                    _columnsKeyboardCodes.put("avatar_color", TableInfo.Column("avatar_color", "TEXT", false, 0, null, 1))
                    val _foreignKeysKeyboardCodes: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesKeyboardCodes: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoKeyboardCodes: TableInfo =
                        TableInfo(
                            "keyboard_codes",
                            _columnsKeyboardCodes,
                            _foreignKeysKeyboardCodes,
                            _indicesKeyboardCodes,
                        )
                    val _existingKeyboardCodes: TableInfo = TableInfo.read(db, "keyboard_codes")
                    if (!_infoKeyboardCodes.equals(_existingKeyboardCodes)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "keyboard_codes(com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode).\n" +
                                " Expected:\n" + _infoKeyboardCodes + "\n" +
                                " Found:\n" + _existingKeyboardCodes,
                        )
                    }
                    val _columnsMedias: HashMap<String, TableInfo.Column> = HashMap(6)
                    _columnsMedias.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                    _columnsMedias.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, 1))
                    _columnsMedias.put("place", TableInfo.Column("place", "TEXT", true, 0, null, 1))
                    _columnsMedias.put("url", TableInfo.Column("url", "TEXT", true, 0, null, 1))
                    // thumbnail is checked as a nullable BLOB, which matches the CREATE statement.
                    _columnsMedias.put("thumbnail", TableInfo.Column("thumbnail", "BLOB", false, 0, null, 1))
                    // type sits at primary-key position 2 of medias, after id at position 1,
                    // matching PRIMARY KEY(`id`, `type`).
                    _columnsMedias.put("type", TableInfo.Column("type", "TEXT", true, 2, null, 1))
                    val _foreignKeysMedias: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesMedias: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoMedias: TableInfo =
                        TableInfo("medias", _columnsMedias, _foreignKeysMedias, _indicesMedias)
                    val _existingMedias: TableInfo = TableInfo.read(db, "medias")
                    if (!_infoMedias.equals(_existingMedias)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "medias(com.tordavan.epsmobile.database.model.MediaEntity).\n" +
                                " Expected:\n" + _infoMedias + "\n" +
                                " Found:\n" + _existingMedias,
                        )
                    }
                    val _columnsMessages: HashMap<String, TableInfo.Column> = HashMap(11)
                    _columnsMessages.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                    _columnsMessages.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, 1))
                    _columnsMessages.put("isRead", TableInfo.Column("isRead", "INTEGER", true, 0, null, 1))
                    _columnsMessages.put("isReducible", TableInfo.Column("isReducible", "INTEGER", true, 0, null, 1))
                    _columnsMessages.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
                    _columnsMessages.put("detail", TableInfo.Column("detail", "TEXT", false, 0, null, 1))
                    _columnsMessages.put("sender", TableInfo.Column("sender", "TEXT", true, 0, null, 1))
                    _columnsMessages.put("externalId", TableInfo.Column("externalId", "TEXT", true, 0, null, 1))
                    _columnsMessages.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                    _columnsMessages.put("origin", TableInfo.Column("origin", "TEXT", true, 0, null, 1))
                    _columnsMessages.put("action", TableInfo.Column("action", "TEXT", true, 0, null, 1))
                    val _foreignKeysMessages: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesMessages: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoMessages: TableInfo =
                        TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages)
                    val _existingMessages: TableInfo = TableInfo.read(db, "messages")
                    if (!_infoMessages.equals(_existingMessages)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "messages(com.tordavan.epsmobile.features.messages.data.entities.MessageEntity).\n" +
                                " Expected:\n" + _infoMessages + "\n" +
                                " Found:\n" + _existingMessages,
                        )
                    }
                    val _columnsMessageRemoteKeys: HashMap<String, TableInfo.Column> = HashMap(3)
                    // messageId is the only NOT NULL column of message_remote_keys. Both key
                    // columns, prevKey and nextKey, are checked as nullable INTEGER.
                    _columnsMessageRemoteKeys.put("messageId", TableInfo.Column("messageId", "INTEGER", true, 1, null, 1))
                    _columnsMessageRemoteKeys.put("prevKey", TableInfo.Column("prevKey", "INTEGER", false, 0, null, 1))
                    _columnsMessageRemoteKeys.put("nextKey", TableInfo.Column("nextKey", "INTEGER", false, 0, null, 1))
                    val _foreignKeysMessageRemoteKeys: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesMessageRemoteKeys: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoMessageRemoteKeys: TableInfo =
                        TableInfo(
                            "message_remote_keys",
                            _columnsMessageRemoteKeys,
                            _foreignKeysMessageRemoteKeys,
                            _indicesMessageRemoteKeys,
                        )
                    val _existingMessageRemoteKeys: TableInfo = TableInfo.read(db, "message_remote_keys")
                    if (!_infoMessageRemoteKeys.equals(_existingMessageRemoteKeys)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "message_remote_keys(com.tordavan.epsmobile.features.messages.data.entities.MessageRemoteKeys).\n" +
                                " Expected:\n" + _infoMessageRemoteKeys + "\n" +
                                " Found:\n" + _existingMessageRemoteKeys,
                        )
                    }
                    val _columnsPhoneNumbers: HashMap<String, TableInfo.Column> = HashMap(4)
                    _columnsPhoneNumbers.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                    _columnsPhoneNumbers.put("number", TableInfo.Column("number", "TEXT", true, 0, null, 1))
                    _columnsPhoneNumbers.put("prefix", TableInfo.Column("prefix", "TEXT", true, 0, null, 1))
                    _columnsPhoneNumbers.put("isMobile", TableInfo.Column("isMobile", "INTEGER", false, 0, null, 1))
                    val _foreignKeysPhoneNumbers: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesPhoneNumbers: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoPhoneNumbers: TableInfo =
                        TableInfo(
                            "phone_numbers",
                            _columnsPhoneNumbers,
                            _foreignKeysPhoneNumbers,
                            _indicesPhoneNumbers,
                        )
                    val _existingPhoneNumbers: TableInfo = TableInfo.read(db, "phone_numbers")
                    if (!_infoPhoneNumbers.equals(_existingPhoneNumbers)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "phone_numbers(com.tordavan.epsmobile.database.model.PhoneNumberEntity).\n" +
                                " Expected:\n" + _infoPhoneNumbers + "\n" +
                                " Found:\n" + _existingPhoneNumbers,
                        )
                    }
                    val _columnsRemoteControls: HashMap<String, TableInfo.Column> = HashMap(5)
                    _columnsRemoteControls.put("index", TableInfo.Column("index", "INTEGER", true, 1, null, 1))
                    _columnsRemoteControls.put(
                        "equipmentId",
                        TableInfo.Column("equipmentId", "INTEGER", true, 0, null, 1),
                    )
                    _columnsRemoteControls.put("label", TableInfo.Column("label", "TEXT", false, 0, null, 1))
                    _columnsRemoteControls.put("avatar_type", TableInfo.Column("avatar_type", "TEXT", false, 0, null, 1))
                    _columnsRemoteControls.put("avatar_color", TableInfo.Column("avatar_color", "TEXT", false, 0, null, 1))
                    val _foreignKeysRemoteControls: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesRemoteControls: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoRemoteControls: TableInfo =
                        TableInfo(
                            "remote_controls",
                            _columnsRemoteControls,
                            _foreignKeysRemoteControls,
                            _indicesRemoteControls,
                        )
                    val _existingRemoteControls: TableInfo = TableInfo.read(db, "remote_controls")
                    if (!_infoRemoteControls.equals(_existingRemoteControls)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "remote_controls(com.tordavan.epsmobile.features.remotecontrols.data.model.entities.RemoteControl).\n" +
                                " Expected:\n" + _infoRemoteControls + "\n" +
                                " Found:\n" + _existingRemoteControls,
                        )
                    }
                    val _columnsResidence: HashMap<String, TableInfo.Column> = HashMap(8)
                    _columnsResidence.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                    _columnsResidence.put("photosNumber", TableInfo.Column("photosNumber", "INTEGER", true, 0, null, 1))
                    _columnsResidence.put(
                        "lastPhotoUploadTimestamp",
                        TableInfo.Column("lastPhotoUploadTimestamp", "INTEGER", false, 0, null, 1),
                    )
                    _columnsResidence.put(
                        "lastGpsUploadTimestamp",
                        TableInfo.Column("lastGpsUploadTimestamp", "INTEGER", false, 0, null, 1),
                    )
                    _columnsResidence.put(
                        "canUploadPhotos",
                        TableInfo.Column("canUploadPhotos", "INTEGER", true, 0, null, 1),
                    )
                    _columnsResidence.put(
                        "canUploadGpsCoordinates",
                        TableInfo.Column("canUploadGpsCoordinates", "INTEGER", true, 0, null, 1),
                    )
                    _columnsResidence.put(
                        "hasOngoingAbsence",
                        TableInfo.Column("hasOngoingAbsence", "INTEGER", true, 0, null, 1),
                    )
                    _columnsResidence.put(
                        "nbPlannedAbsences",
                        TableInfo.Column("nbPlannedAbsences", "INTEGER", true, 0, null, 1),
                    )
                    val _foreignKeysResidence: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesResidence: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoResidence: TableInfo =
                        TableInfo("residence", _columnsResidence, _foreignKeysResidence, _indicesResidence)
                    val _existingResidence: TableInfo = TableInfo.read(db, "residence")
                    if (!_infoResidence.equals(_existingResidence)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "residence(com.tordavan.epsmobile.database.model.ResidenceEntity).\n" +
                                " Expected:\n" + _infoResidence + "\n" +
                                " Found:\n" + _existingResidence,
                        )
                    }
                    val _columnsSignoSecurityAlertRules: HashMap<String, TableInfo.Column> = HashMap(4)
                    _columnsSignoSecurityAlertRules.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                    _columnsSignoSecurityAlertRules.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                    _columnsSignoSecurityAlertRules.put(
                        "isActive",
                        TableInfo.Column("isActive", "INTEGER", true, 0, null, 1),
                    )
                    _columnsSignoSecurityAlertRules.put(
                        "smartphones",
                        TableInfo.Column("smartphones", "TEXT", false, 0, null, 1),
                    )
                    val _foreignKeysSignoSecurityAlertRules: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesSignoSecurityAlertRules: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoSignoSecurityAlertRules: TableInfo =
                        TableInfo(
                            "signo_security_alert_rules",
                            _columnsSignoSecurityAlertRules,
                            _foreignKeysSignoSecurityAlertRules,
                            _indicesSignoSecurityAlertRules,
                        )
                    val _existingSignoSecurityAlertRules: TableInfo = TableInfo.read(db, "signo_security_alert_rules")
                    if (!_infoSignoSecurityAlertRules.equals(_existingSignoSecurityAlertRules)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "signo_security_alert_rules(com.tordavan.epsmobile.features.signo.data.model.entities.SecurityAlertRuleEntity).\n" +
                                " Expected:\n" + _infoSignoSecurityAlertRules + "\n" +
                                " Found:\n" + _existingSignoSecurityAlertRules,
                        )
                    }
                    val _columnsSecurityCode: HashMap<String, TableInfo.Column> = HashMap(2)
                    // The TEXT type column is at primary-key position 1, so security_code is keyed
                    // by a string rather than by an integer rowid alias.
                    _columnsSecurityCode.put("type", TableInfo.Column("type", "TEXT", true, 1, null, 1))
                    _columnsSecurityCode.put("code", TableInfo.Column("code", "TEXT", false, 0, null, 1))
                    val _foreignKeysSecurityCode: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesSecurityCode: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoSecurityCode: TableInfo =
                        TableInfo(
                            "security_code",
                            _columnsSecurityCode,
                            _foreignKeysSecurityCode,
                            _indicesSecurityCode,
                        )
                    val _existingSecurityCode: TableInfo = TableInfo.read(db, "security_code")
                    if (!_infoSecurityCode.equals(_existingSecurityCode)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "security_code(com.tordavan.epsmobile.database.model.SecurityCodeEntity).\n" +
                                " Expected:\n" + _infoSecurityCode + "\n" +
                                " Found:\n" + _existingSecurityCode,
                        )
                    }
                    val _columnsSecuritySystem: HashMap<String, TableInfo.Column> = HashMap(5)
                    _columnsSecuritySystem.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                    _columnsSecuritySystem.put("mode", TableInfo.Column("mode", "TEXT", false, 0, null, 1))
                    _columnsSecuritySystem.put("procedure", TableInfo.Column("procedure", "TEXT", false, 0, null, 1))
                    _columnsSecuritySystem.put(
                        "maintenanceState",
                        TableInfo.Column("maintenanceState", "TEXT", false, 0, null, 1),
                    )
                    _columnsSecuritySystem.put(
                        "lastUpdate",
                        TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, 1),
                    )
                    val _foreignKeysSecuritySystem: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesSecuritySystem: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoSecuritySystem: TableInfo =
                        TableInfo(
                            "security_system",
                            _columnsSecuritySystem,
                            _foreignKeysSecuritySystem,
                            _indicesSecuritySystem,
                        )
                    val _existingSecuritySystem: TableInfo = TableInfo.read(db, "security_system")
                    if (!_infoSecuritySystem.equals(_existingSecuritySystem)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "security_system(com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem).\n" +
                                " Expected:\n" + _infoSecuritySystem + "\n" +
                                " Found:\n" + _existingSecuritySystem,
                        )
                    }
                    val _columnsHomeWidgetOrder: HashMap<String, TableInfo.Column> = HashMap(2)
                    // serviceName, a TEXT column, is the primary key of home_widget_order, and
                    // position is required.
                    _columnsHomeWidgetOrder.put("serviceName", TableInfo.Column("serviceName", "TEXT", true, 1, null, 1))
                    _columnsHomeWidgetOrder.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, 1))
                    val _foreignKeysHomeWidgetOrder: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesHomeWidgetOrder: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoHomeWidgetOrder: TableInfo =
                        TableInfo(
                            "home_widget_order",
                            _columnsHomeWidgetOrder,
                            _foreignKeysHomeWidgetOrder,
                            _indicesHomeWidgetOrder,
                        )
                    val _existingHomeWidgetOrder: TableInfo = TableInfo.read(db, "home_widget_order")
                    if (!_infoHomeWidgetOrder.equals(_existingHomeWidgetOrder)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "home_widget_order(com.tordavan.epsmobile.features.home.data.model.ServiceOrder).\n" +
                                " Expected:\n" + _infoHomeWidgetOrder + "\n" +
                                " Found:\n" + _existingHomeWidgetOrder,
                        )
                    }
                    val _columnsSignoShutterRules: HashMap<String, TableInfo.Column> = HashMap(7)
                    _columnsSignoShutterRules.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                    _columnsSignoShutterRules.put(
                        "isActive",
                        TableInfo.Column("isActive", "INTEGER", true, 0, null, 1),
                    )
                    _columnsSignoShutterRules.put(
                        "phoneNumbers",
                        TableInfo.Column("phoneNumbers", "TEXT", false, 0, null, 1),
                    )
                    _columnsSignoShutterRules.put("emails", TableInfo.Column("emails", "TEXT", false, 0, null, 1))
                    _columnsSignoShutterRules.put(
                        "smartphones",
                        TableInfo.Column("smartphones", "TEXT", false, 0, null, 1),
                    )
                    _columnsSignoShutterRules.put(
                        "notificationParams",
                        TableInfo.Column("notificationParams", "TEXT", false, 0, null, 1),
                    )
                    _columnsSignoShutterRules.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                    val _foreignKeysSignoShutterRules: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesSignoShutterRules: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoSignoShutterRules: TableInfo =
                        TableInfo(
                            "signo_shutter_rules",
                            _columnsSignoShutterRules,
                            _foreignKeysSignoShutterRules,
                            _indicesSignoShutterRules,
                        )
                    val _existingSignoShutterRules: TableInfo = TableInfo.read(db, "signo_shutter_rules")
                    if (!_infoSignoShutterRules.equals(_existingSignoShutterRules)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "signo_shutter_rules(com.tordavan.epsmobile.features.signo.data.model.entities.ShutterLinkRule).\n" +
                                " Expected:\n" + _infoSignoShutterRules + "\n" +
                                " Found:\n" + _existingSignoShutterRules,
                        )
                    }
                    val _columnsSmartphone: HashMap<String, TableInfo.Column> = HashMap(2)
                    _columnsSmartphone.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                    _columnsSmartphone.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                    val _foreignKeysSmartphone: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesSmartphone: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoSmartphone: TableInfo =
                        TableInfo("smartphone", _columnsSmartphone, _foreignKeysSmartphone, _indicesSmartphone)
                    val _existingSmartphone: TableInfo = TableInfo.read(db, "smartphone")
                    if (!_infoSmartphone.equals(_existingSmartphone)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "smartphone(com.tordavan.epsmobile.database.model.SmartphoneEntity).\n" +
                                " Expected:\n" + _infoSmartphone + "\n" +
                                " Found:\n" + _existingSmartphone,
                        )
                    }
                    // Seven columns. demandStatus, globalShuttersStatus and shuttersProperties are
                    // NOT NULL, while the two counts and allowOpenTemporarily are nullable.
                    val _columnsShutterState: HashMap<String, TableInfo.Column> = HashMap(7)
                    _columnsShutterState.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                    _columnsShutterState.put("demandStatus", TableInfo.Column("demandStatus", "TEXT", true, 0, null, 1))
                    _columnsShutterState.put(
                        "globalShuttersStatus",
                        TableInfo.Column("globalShuttersStatus", "TEXT", true, 0, null, 1),
                    )
                    _columnsShutterState.put(
                        "nbClosedShutters",
                        TableInfo.Column("nbClosedShutters", "INTEGER", false, 0, null, 1),
                    )
                    _columnsShutterState.put(
                        "nbOpenedShutters",
                        TableInfo.Column("nbOpenedShutters", "INTEGER", false, 0, null, 1),
                    )
                    _columnsShutterState.put(
                        "allowOpenTemporarily",
                        TableInfo.Column("allowOpenTemporarily", "INTEGER", false, 0, null, 1),
                    )
                    _columnsShutterState.put(
                        "shuttersProperties",
                        TableInfo.Column("shuttersProperties", "TEXT", true, 0, null, 1),
                    )
                    val _foreignKeysShutterState: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesShutterState: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoShutterState: TableInfo =
                        TableInfo(
                            "shutter_state",
                            _columnsShutterState,
                            _foreignKeysShutterState,
                            _indicesShutterState,
                        )
                    val _existingShutterState: TableInfo = TableInfo.read(db, "shutter_state")
                    if (!_infoShutterState.equals(_existingShutterState)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "shutter_state(com.tordavan.epsmobile.features.home.data.model.ShuttersState).\n" +
                                " Expected:\n" + _infoShutterState + "\n" +
                                " Found:\n" + _existingShutterState,
                        )
                    }
                    val _columnsTechnicalDefectRules: HashMap<String, TableInfo.Column> = HashMap(6)
                    _columnsTechnicalDefectRules.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                    _columnsTechnicalDefectRules.put(
                        "isActive",
                        TableInfo.Column("isActive", "INTEGER", true, 0, null, 1),
                    )
                    _columnsTechnicalDefectRules.put(
                        "phoneNumbers",
                        TableInfo.Column("phoneNumbers", "TEXT", false, 0, null, 1),
                    )
                    _columnsTechnicalDefectRules.put("emails", TableInfo.Column("emails", "TEXT", false, 0, null, 1))
                    _columnsTechnicalDefectRules.put(
                        "smartphones",
                        TableInfo.Column("smartphones", "TEXT", false, 0, null, 1),
                    )
                    _columnsTechnicalDefectRules.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                    val _foreignKeysTechnicalDefectRules: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesTechnicalDefectRules: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoTechnicalDefectRules: TableInfo =
                        TableInfo(
                            "technical_defect_rules",
                            _columnsTechnicalDefectRules,
                            _foreignKeysTechnicalDefectRules,
                            _indicesTechnicalDefectRules,
                        )
                    val _existingTechnicalDefectRules: TableInfo = TableInfo.read(db, "technical_defect_rules")
                    if (!_infoTechnicalDefectRules.equals(_existingTechnicalDefectRules)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "technical_defect_rules(com.tordavan.epsmobile.features.signo.data.model.entities.TechnicalDefectRule).\n" +
                                " Expected:\n" + _infoTechnicalDefectRules + "\n" +
                                " Found:\n" + _existingTechnicalDefectRules,
                        )
                    }
                    val _columnsTemporaryAbsences: HashMap<String, TableInfo.Column> = HashMap(5)
                    _columnsTemporaryAbsences.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                    _columnsTemporaryAbsences.put("startDate", TableInfo.Column("startDate", "INTEGER", true, 0, null, 1))
                    _columnsTemporaryAbsences.put("endDate", TableInfo.Column("endDate", "INTEGER", true, 0, null, 1))
                    _columnsTemporaryAbsences.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
                    _columnsTemporaryAbsences.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                    val _foreignKeysTemporaryAbsences: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesTemporaryAbsences: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoTemporaryAbsences: TableInfo =
                        TableInfo(
                            "temporary_absences",
                            _columnsTemporaryAbsences,
                            _foreignKeysTemporaryAbsences,
                            _indicesTemporaryAbsences,
                        )
                    val _existingTemporaryAbsences: TableInfo = TableInfo.read(db, "temporary_absences")
                    if (!_infoTemporaryAbsences.equals(_existingTemporaryAbsences)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "temporary_absences(com.tordavan.epsmobile.database.model.TemporaryAbsenceEntity).\n" +
                                " Expected:\n" + _infoTemporaryAbsences + "\n" +
                                " Found:\n" + _existingTemporaryAbsences,
                        )
                    }
                    val _columnsTemperatureDevices: HashMap<String, TableInfo.Column> = HashMap(5)
                    _columnsTemperatureDevices.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                    _columnsTemperatureDevices.put("label", TableInfo.Column("label", "TEXT", true, 0, null, 1))
                    _columnsTemperatureDevices.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                    _columnsTemperatureDevices.put("activated", TableInfo.Column("activated", "INTEGER", true, 0, null, 1))
                    _columnsTemperatureDevices.put("favorite", TableInfo.Column("favorite", "INTEGER", true, 0, null, 1))
                    val _foreignKeysTemperatureDevices: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesTemperatureDevices: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoTemperatureDevices: TableInfo =
                        TableInfo(
                            "temperature_devices",
                            _columnsTemperatureDevices,
                            _foreignKeysTemperatureDevices,
                            _indicesTemperatureDevices,
                        )
                    val _existingTemperatureDevices: TableInfo = TableInfo.read(db, "temperature_devices")
                    if (!_infoTemperatureDevices.equals(_existingTemperatureDevices)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "temperature_devices(com.tordavan.epsmobile.features.signo.data.model.entities.common.TemperatureDevice).\n" +
                                " Expected:\n" + _infoTemperatureDevices + "\n" +
                                " Found:\n" + _existingTemperatureDevices,
                        )
                    }
                    val _columnsSignoTemperatureRules: HashMap<String, TableInfo.Column> = HashMap(15)
                    _columnsSignoTemperatureRules.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                    _columnsSignoTemperatureRules.put(
                        "periodDay",
                        TableInfo.Column("periodDay", "TEXT", true, 0, null, 1),
                    )
                    _columnsSignoTemperatureRules.put(
                        "periodStartTime",
                        TableInfo.Column("periodStartTime", "TEXT", true, 0, null, 1),
                    )
                    _columnsSignoTemperatureRules.put(
                        "periodEndTime",
                        TableInfo.Column("periodEndTime", "TEXT", true, 0, null, 1),
                    )
                    _columnsSignoTemperatureRules.put(
                        "phoneNumbers",
                        TableInfo.Column("phoneNumbers", "TEXT", true, 0, null, 1),
                    )
                    _columnsSignoTemperatureRules.put("emails", TableInfo.Column("emails", "TEXT", true, 0, null, 1))
                    _columnsSignoTemperatureRules.put(
                        "smartphones",
                        TableInfo.Column("smartphones", "TEXT", true, 0, null, 1),
                    )
                    _columnsSignoTemperatureRules.put("devices", TableInfo.Column("devices", "TEXT", true, 0, null, 1))
                    _columnsSignoTemperatureRules.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                    // The lowRule and highRule columns are checked as nullable, matching the
                    // CREATE statement. A migration that made any of them NOT NULL would stop the
                    // open here.
                    _columnsSignoTemperatureRules.put("lowRuleid", TableInfo.Column("lowRuleid", "TEXT", false, 0, null, 1))
                    _columnsSignoTemperatureRules.put(
                        "lowRuleisEnabled",
                        TableInfo.Column("lowRuleisEnabled", "INTEGER", false, 0, null, 1),
                    )
                    _columnsSignoTemperatureRules.put("lowRulelimit", TableInfo.Column("lowRulelimit", "TEXT", false, 0, null, 1))
                    _columnsSignoTemperatureRules.put("highRuleid", TableInfo.Column("highRuleid", "TEXT", false, 0, null, 1))
                    _columnsSignoTemperatureRules.put(
                        "highRuleisEnabled",
                        TableInfo.Column("highRuleisEnabled", "INTEGER", false, 0, null, 1),
                    )
                    _columnsSignoTemperatureRules.put("highRulelimit", TableInfo.Column("highRulelimit", "TEXT", false, 0, null, 1))
                    val _foreignKeysSignoTemperatureRules: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesSignoTemperatureRules: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoSignoTemperatureRules: TableInfo =
                        TableInfo(
                            "signo_temperature_rules",
                            _columnsSignoTemperatureRules,
                            _foreignKeysSignoTemperatureRules,
                            _indicesSignoTemperatureRules,
                        )
                    val _existingSignoTemperatureRules: TableInfo = TableInfo.read(db, "signo_temperature_rules")
                    if (!_infoSignoTemperatureRules.equals(_existingSignoTemperatureRules)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "signo_temperature_rules(com.tordavan.epsmobile.features.signo.data.model.entities.TemperatureRule).\n" +
                                " Expected:\n" + _infoSignoTemperatureRules + "\n" +
                                " Found:\n" + _existingSignoTemperatureRules,
                        )
                    }
                    // Seven columns, and only id and type are NOT NULL. This table is the last one
                    // checked, so if it fails, every other table has already matched.
                    val _columnsSignoWaterRules: HashMap<String, TableInfo.Column> = HashMap(7)
                    _columnsSignoWaterRules.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                    _columnsSignoWaterRules.put(
                        "phoneNumbers",
                        TableInfo.Column("phoneNumbers", "TEXT", false, 0, null, 1),
                    )
                    _columnsSignoWaterRules.put("emails", TableInfo.Column("emails", "TEXT", false, 0, null, 1))
                    _columnsSignoWaterRules.put(
                        "smartphones",
                        TableInfo.Column("smartphones", "TEXT", false, 0, null, 1),
                    )
                    _columnsSignoWaterRules.put("waterType", TableInfo.Column("waterType", "TEXT", false, 0, null, 1))
                    _columnsSignoWaterRules.put(
                        "notificationParams",
                        TableInfo.Column("notificationParams", "TEXT", false, 0, null, 1),
                    )
                    _columnsSignoWaterRules.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                    val _foreignKeysSignoWaterRules: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesSignoWaterRules: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoSignoWaterRules: TableInfo =
                        TableInfo(
                            "signo_water_rules",
                            _columnsSignoWaterRules,
                            _foreignKeysSignoWaterRules,
                            _indicesSignoWaterRules,
                        )
                    val _existingSignoWaterRules: TableInfo = TableInfo.read(db, "signo_water_rules")
                    if (!_infoSignoWaterRules.equals(_existingSignoWaterRules)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "signo_water_rules(com.tordavan.epsmobile.features.signo.data.model.entities.WaterRule).\n" +
                                " Expected:\n" + _infoSignoWaterRules + "\n" +
                                " Found:\n" + _existingSignoWaterRules,
                        )
                    }
                    // Reached only when all 26 tables matched their expected layouts. The null
                    // message is never shown because the result is valid.
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            },
            "2f7e0c404a30a9c68cdea676db489d8f",
            "642432dbe21785ddb8270c3fd6524bab",
        )
        // Wraps the context, the file name and the RoomOpenHelper callback into the configuration
        // that the SQLite helper factory needs. All of the creation, migration and validation
        // logic above reaches SQLite through this callback.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback)
        // The !! throws at once if the configuration carries no open-helper factory. The factory
        // given to the Room builder, or Room's default one, decides which SQLite implementation
        // opens the file.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
        // The helper is returned without opening anything. The file is created or upgraded only
        // when a connection is first requested, so onCreate, onValidateSchema and onOpen run on
        // that first request.
        return _helper
    }

    /**
     * Returns an empty list, so no automatic migration steps are provided. Moving a stored
     * database from an older version to 12 relies on migrations supplied to the builder, or on a
     * destructive rebuild through dropAllTables.
     */
    public override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> {
        // A new, empty, mutable ArrayList is returned on each call. The autoMigrationSpecs
        // argument is ignored because there is nothing to configure.
        return ArrayList()
    }

    /**
     * Returns an empty set, so the builder does not need to be given any AutoMigrationSpec
     * instances.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    /**
     * Maps each DAO to the converter classes its queries need; an empty list means none. Room
     * looks up every listed class among the converter instances given to the builder and throws at
     * startup when one is missing. HomeConverters and ContactJsonConverters must therefore be
     * supplied there, or the database cannot be built.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        // One entry per DAO type exposed by this class, keyed by the interface or base type that
        // the accessor returns, not by its Impl class. For example, TileOrderLocalDataSource is
        // the key for the HomeWidgetOrderDaoImpl.
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        // emptyList() declares that AvatarDao needs no converter. This DAO must still be listed,
        // so that adding a converter later means changing only this one entry.
        _typeConvertersMap.put(AvatarDao::class.java, emptyList())
        _typeConvertersMap.put(BillDao::class.java, emptyList())
        _typeConvertersMap.put(CameraDao::class.java, emptyList())
        _typeConvertersMap.put(EmailDao::class.java, emptyList())
        // HomepageDao is the only DAO that needs HomeConverters.
        _typeConvertersMap.put(HomepageDao::class.java, listOf(HomeConverters::class.java))
        // ContactJsonConverters is required by each of the seven signo rule DAOs: in/out, IP link,
        // security alert, shutter link, technical defect, temperature and water. These are the
        // DAOs whose tables store phoneNumbers, emails and smartphones as TEXT columns.
        _typeConvertersMap.put(InOutRuleDao::class.java, listOf(ContactJsonConverters::class.java))
        _typeConvertersMap.put(IpLinkRuleDao::class.java, listOf(ContactJsonConverters::class.java))
        _typeConvertersMap.put(MediaDao::class.java, emptyList())
        _typeConvertersMap.put(KeyboardCodeDao::class.java, emptyList())
        _typeConvertersMap.put(MessageDao::class.java, emptyList())
        _typeConvertersMap.put(MessageRemoteKeysDao::class.java, emptyList())
        _typeConvertersMap.put(PhoneNumberDao::class.java, emptyList())
        _typeConvertersMap.put(RemoteControlsDao::class.java, emptyList())
        _typeConvertersMap.put(PreferencesDao::class.java, emptyList())
        _typeConvertersMap.put(SecurityAlertRuleDao::class.java, listOf(ContactJsonConverters::class.java))
        _typeConvertersMap.put(SecurityCodeDao::class.java, emptyList())
        _typeConvertersMap.put(SecuritySystemDao::class.java, emptyList())
        // TileOrderLocalDataSource is registered here as the key for the tileOrderDao accessor's
        // type, and it needs no converter.
        _typeConvertersMap.put(TileOrderLocalDataSource::class.java, emptyList())
        _typeConvertersMap.put(ShutterLinkRuleDao::class.java, listOf(ContactJsonConverters::class.java))
        _typeConvertersMap.put(SmartphoneDao::class.java, emptyList())
        _typeConvertersMap.put(TechnicalDefectRuleDao::class.java, listOf(ContactJsonConverters::class.java))
        _typeConvertersMap.put(TemporaryAbsenceDao::class.java, emptyList())
        _typeConvertersMap.put(TemperatureDeviceDao::class.java, emptyList())
        _typeConvertersMap.put(TemperatureRuleDao::class.java, listOf(ContactJsonConverters::class.java))
        _typeConvertersMap.put(WaterRuleDao::class.java, listOf(ContactJsonConverters::class.java))
        // Returns the filled map. Each call to this method builds a new map.
        return _typeConvertersMap
    }
}
