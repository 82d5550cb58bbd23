/*
 * Keeps a user session's camera-alarm state in a preferences DataStore and exposes it as read
 * flows and write methods. Each flow maps every emission of dataStore.data to one typed value,
 * using a default or null when keys are missing. Each suspend setter writes through
 * dataStore.edit. Its JavaCompat twin has the same JVM name and blocks the calling thread with
 * runBlocking until the write finishes. clear() removes every key, after which the flows emit
 * their empty values.
 */
package com.tordavan.epsmobile.core.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.camera.CameraSoundPrivateModeConfig
import com.tordavan.epsmobile.core.model.PeeringStatus
import com.tordavan.epsmobile.core.model.camera.PublicRecordingAuthorization
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class UserSessionPreferencesDataSource internal constructor(
    private val dataStore: DataStore<Preferences>,
    private val moshi: Moshi
) {
    val peeringStatusFlow =
        dataStore.data.map {
            val preferencesKey = it[CameraAlarmPreferenceKeys.peeringStatusKey]

            // The status is stored as an enum name, so a stored string that matches no
            // PeeringStatus constant makes valueOf throw inside this flow.
            preferencesKey?.let { status -> PeeringStatus.valueOf(status) }
        }

    val cameraGlobalConfigFlow =
        dataStore.data.map {
            val audio = it[CameraAlarmPreferenceKeys.cameraSoundKey]
            val privateMode = it[CameraAlarmPreferenceKeys.cameraPrivateModeKey]

            // Emits null unless both keys have been written at some point; a first call to
            // setCameraGlobalConfig that sets only one of them still yields null here.
            if (audio != null && privateMode != null) {
                CameraSoundPrivateModeConfig(
                    isSoundEnabled = audio,
                    isPrivateModeEnabled = privateMode
                )
            } else {
                null
            }
        }

    val publicRecordingAuthorizationFlow =
        dataStore.data.map {
            val recordingAuthString =
                it[CameraAlarmPreferenceKeys.videoRecordingAuthorizationKey]

            recordingAuthString?.let { authString ->
                runCatching {
                    moshi
                        .adapter(PublicRecordingAuthorization::class.java)
                        .fromJson(authString)
                }.getOrNull()
            }
        }

    val alertCreditFlow =
        dataStore.data.map {
            // Missing keys read as 0, so a pair of (0, 0) covers both "never set" and "no credit
            // left".
            val days = it[CameraAlarmPreferenceKeys.alarmCreditDaysKey] ?: 0
            val hours = it[CameraAlarmPreferenceKeys.alarmCreditHoursKey] ?: 0

            Pair(days, hours)
        }

    val nbUnreadMessagesFlow =
        dataStore.data.map {
            it[CameraAlarmPreferenceKeys.unreadMessagesKey] ?: 0
        }

    val nbKeyboardCodesFlow =
        dataStore.data.map {
            it[CameraAlarmPreferenceKeys.keyboardCodesKey] ?: 0
        }

    suspend fun setAlertCredit(days: Int?, hours: Int?) {
        // Setting days or hours to 0 if null
        val newDays = days ?: 0
        val newHours = hours ?: 0

        // Both keys are written in one edit transaction, so collectors never see the days from one
        // call paired with the hours from another.
        dataStore.edit {
            it[CameraAlarmPreferenceKeys.alarmCreditDaysKey] = newDays
            it[CameraAlarmPreferenceKeys.alarmCreditHoursKey] = newHours
        }
    }

    /**
     * The suspend version compiles with an extra Continuation parameter, so giving this blocking
     * twin the same JVM name causes no signature clash for Java callers.
     */
    @JvmName("setAlertCredit")
    fun setAlertCreditJavaCompat(days: Int?, hours: Int?) {
        runBlocking { setAlertCredit(days, hours) }
    }

    suspend fun setCameraGlobalConfig(isSoundEnabled: Boolean?, isPrivateModeEnabled: Boolean?) {
        dataStore.edit {
            // A null argument leaves the stored value as it was instead of removing it.
            if (isSoundEnabled != null) it[CameraAlarmPreferenceKeys.cameraSoundKey] = isSoundEnabled
            if (isPrivateModeEnabled != null) {
                it[CameraAlarmPreferenceKeys.cameraPrivateModeKey] = isPrivateModeEnabled
            }
        }
    }

    @JvmName("setCameraGlobalConfig")
    fun setCameraGlobalConfigJavaCompat(isSoundEnabled: Boolean?, isPrivateModeEnabled: Boolean?) {
        runBlocking { setCameraGlobalConfig(isSoundEnabled, isPrivateModeEnabled) }
    }

    suspend fun setNbKeyboardCodes(nb: Int) {
        dataStore.edit {
            it[CameraAlarmPreferenceKeys.keyboardCodesKey] = nb
        }
    }

    @JvmName("setNbKeyboardCodes")
    fun setNbKeyboardCodesJavaCompat(nb: Int) {
        runBlocking { setNbKeyboardCodes(nb) }
    }

    suspend fun setNbUnreadMessages(nb: Int) {
        dataStore.edit {
            it[CameraAlarmPreferenceKeys.unreadMessagesKey] = nb
        }
    }

    @JvmName("setNbUnreadMessages")
    fun setNbUnreadMessagesJavaCompat(nb: Int) {
        runBlocking { setNbUnreadMessages(nb) }
    }

    @JvmName("setPeeringStatus")
    fun setPeeringStatusJavaCompat(status: PeeringStatus) {
        runBlocking {
            dataStore.edit {
                // Written as the enum name so that peeringStatusFlow can read it back with
                // valueOf.
                it[CameraAlarmPreferenceKeys.peeringStatusKey] = status.name
            }
        }
    }

    suspend fun setPublicRecordingAuthorization(config: PublicRecordingAuthorization) {
        dataStore.edit {
            // Serialization runs inside the edit block, so if toJson throws, the edit is abandoned
            // and nothing is written.
            val authString =
                moshi
                    .adapter(PublicRecordingAuthorization::class.java)
                    .toJson(config)
            it[CameraAlarmPreferenceKeys.videoRecordingAuthorizationKey] = authString
        }
    }

    @JvmName("setPublicRecordingAuthorization")
    fun setPublicRecordingAuthorizationJavaCompat(config: PublicRecordingAuthorization) {
        runBlocking { setPublicRecordingAuthorization(config) }
    }

    suspend fun clear() {
        // Removes every key in this DataStore, not only the keys this class reads.
        dataStore.edit { it.clear() }
    }
}
