/*
 * Typed DataStore keys for camera, alarm and message state: on/off flags, string statuses and
 * integer counters, so each read and write is checked against its stored kind.
 */
package com.tordavan.epsmobile.core.datastore

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object CameraAlarmPreferenceKeys {
    val cameraPrivateModeKey = booleanPreferencesKey("cameraPrivateModeEnabled")
    val cameraSoundKey = booleanPreferencesKey("cameraSoundEnabled")
    val videoRecordingAuthorizationKey =
        stringPreferencesKey("videoPublicRecordingAuthorization")
    val peeringStatusKey = stringPreferencesKey("peeringStatus")
    /**
     * Alarm credit is stored as two separate integers, days here and hours below, not as one
     * duration.
     */
    val alarmCreditDaysKey = intPreferencesKey("alarmCreditDays")
    val alarmCreditHoursKey = intPreferencesKey("alarmCreditHours")
    val unreadMessagesKey = intPreferencesKey("nbUnreadMessages")
    val keyboardCodesKey = intPreferencesKey("nbKeyboardCodes")
}
