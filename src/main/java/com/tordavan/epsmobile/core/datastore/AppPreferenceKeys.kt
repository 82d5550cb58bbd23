package com.tordavan.epsmobile.core.datastore

import androidx.datastore.preferences.core.Preferences

/**
 * Key names are the stored identifiers, so renaming a string orphans values already saved under
 * it.
 */
object AppPreferenceKeys {
    val versionKey = Preferences.Key<Int>("version")
    val notificationPermissionDeniedKey =
        Preferences.Key<Boolean>("isNotificationPermissionDenied")
    val installedFromPlaystoreKey = Preferences.Key<Boolean>("isInstalledFromPlaystore")
    val lastConnectionDateKey = Preferences.Key<Long>("lastConnectionDate")
    val encryptedPasswordsKey = Preferences.Key<String>("encryptedPasswords")
}
