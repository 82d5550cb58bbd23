package com.tordavan.epsmobile.core.datastore

import androidx.datastore.preferences.core.Preferences

/**
 * These string names are what is persisted and differ from the property names, for example
 * "nbUnreadMessages". Changing a string loses the stored value.
 */
object CameraAlarmPreferenceKeys {
    val cameraPrivateModeKey = Preferences.Key<Boolean>("cameraPrivateModeEnabled")
    val cameraSoundKey = Preferences.Key<Boolean>("cameraSoundEnabled")
    val videoRecordingAuthorizationKey =
        Preferences.Key<String>("videoPublicRecordingAuthorization")
    val peeringStatusKey = Preferences.Key<String>("peeringStatus")
    val alarmCreditDaysKey = Preferences.Key<Int>("alarmCreditDays")
    val alarmCreditHoursKey = Preferences.Key<Int>("alarmCreditHours")
    val unreadMessagesKey = Preferences.Key<Int>("nbUnreadMessages")
    val keyboardCodesKey = Preferences.Key<Int>("nbKeyboardCodes")
}
