/*
 * Declares the Room database entry point that hands out data-access objects grouped by feature:
 * keyboard codes, messages, absences, bills, media, cameras, preferences, controls, protection,
 * homepage, smartphones, signo rules and avatar. Each accessor is abstract, so the concrete
 * RoomDatabase subclass supplies every DAO instance. Callers hold one database object and call
 * these accessors to reach its tables. Several accessor names differ from the type they return, so
 * choose an accessor by its return type rather than its name.
 */
package com.tordavan.epsmobile.data

import androidx.room.RoomDatabase
import com.tordavan.epsmobile.database.dao.PhoneNumberDao
import com.tordavan.epsmobile.database.dao.CameraDao
import com.tordavan.epsmobile.database.dao.PreferencesDao
import com.tordavan.epsmobile.database.dao.SecurityCodeDao
import com.tordavan.epsmobile.database.dao.EmailDao
import com.tordavan.epsmobile.database.dao.SmartphoneDao
import com.tordavan.epsmobile.database.dao.MediaDao
import com.tordavan.epsmobile.database.dao.TemporaryAbsenceDao
import com.tordavan.epsmobile.database.dao.BillDao
import com.tordavan.epsmobile.features.avatar.data.dao.AvatarDao
import com.tordavan.epsmobile.features.home.data.TileOrderLocalDataSource
import com.tordavan.epsmobile.features.home.data.database.HomepageDao
import com.tordavan.epsmobile.features.keyboardcodes.data.KeyboardCodeDao
import com.tordavan.epsmobile.features.messages.data.MessageRemoteKeysDao
import com.tordavan.epsmobile.features.messages.data.MessageDao
import com.tordavan.epsmobile.features.protection.data.SecuritySystemDao
import com.tordavan.epsmobile.features.remotecontrols.data.RemoteControlsDao
import com.tordavan.epsmobile.features.signo.data.dao.InOutRuleDao
import com.tordavan.epsmobile.features.signo.data.dao.IpLinkRuleDao
import com.tordavan.epsmobile.features.signo.data.dao.SecurityAlertRuleDao
import com.tordavan.epsmobile.features.signo.data.dao.TechnicalDefectRuleDao
import com.tordavan.epsmobile.features.signo.data.dao.TemperatureDeviceDao
import com.tordavan.epsmobile.features.signo.data.dao.TemperatureRuleDao
import com.tordavan.epsmobile.features.signo.data.dao.ShutterLinkRuleDao
import com.tordavan.epsmobile.features.signo.data.dao.WaterRuleDao

/**
 * Extending RoomDatabase gives instances Room's transaction and close handling next to the
 * accessors below.
 */
abstract class AppDatabase : RoomDatabase() {
    // Keyboard
    abstract fun keyboardCodeDao(): KeyboardCodeDao

    // Messages
    abstract fun messagesDao(): MessageDao
    /**
     * Returns MessageRemoteKeysDao, while messagesDao above returns MessageDao; the two names
     * differ by one letter.
     */
    abstract fun messageDao(): MessageRemoteKeysDao

    // Temporary Absence
    abstract fun temporaryAbsenceDao(): TemporaryAbsenceDao

    // Bills
    abstract fun databaseDao(): BillDao

    // Media
    abstract fun mediaDao(): MediaDao

    // Cameras
    abstract fun cameraDao(): CameraDao

    // Preferences
    abstract fun phoneNumberDao(): PhoneNumberDao
    abstract fun emailsDao(): EmailDao
    /**
     * Returns PreferencesDao under a residence name; emailsDao and phoneNumberDao sit in the same
     * preferences group.
     */
    abstract fun residenceDao(): PreferencesDao
    /**
     * Also part of the preferences group, but returns its own SecurityCodeDao rather than
     * PreferencesDao.
     */
    abstract fun securityCodeDao(): SecurityCodeDao

    // Control
    abstract fun remoteControlDao(): RemoteControlsDao

    // Protection
    abstract fun protectionDao(): SecuritySystemDao

    // Homepage
    abstract fun tileOrderDao(): TileOrderLocalDataSource

    // Smartphones
    abstract fun smartphoneDao(): SmartphoneDao

    // Signo rules
    abstract fun temperatureRuleDao(): TemperatureRuleDao
    /**
     * One DAO per rule type; each name matches its type.
     */
    abstract fun waterRuleDao(): WaterRuleDao
    abstract fun securityAlertRuleDao(): SecurityAlertRuleDao
    abstract fun technicalDefectRuleDao(): TechnicalDefectRuleDao
    abstract fun shutterLinkRuleDao(): ShutterLinkRuleDao
    abstract fun ipLinkRuleDao(): IpLinkRuleDao
    /**
     * Closes the signo rule accessors; each of them returns a DAO from the signo feature's dao
     * package.
     */
    abstract fun inOutRuleDao(): InOutRuleDao

    /**
     * Returns TemperatureDeviceDao for devices, not rules, and uses a plural name unlike the rule
     * accessors above.
     */
    abstract fun temperatureDevicesDao(): TemperatureDeviceDao

    /**
     * Returns HomepageDao, which is separate from tileOrderDao; tileOrderDao returns
     * TileOrderLocalDataSource.
     */
    abstract fun homepageDao(): HomepageDao

    // Avatar
    abstract fun avatarDao(): AvatarDao
}
