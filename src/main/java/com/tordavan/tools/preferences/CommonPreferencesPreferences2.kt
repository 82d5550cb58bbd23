/*
 * Each invocation builds EncryptedSharedPreferences over the encrypted_preferences file, using the
 * config's key alias, AES-256-SIV for key names and AES-256-GCM for values.
 */
package com.tordavan.tools.preferences

import androidx.security.crypto.EncryptedSharedPreferences

internal class CommonPreferencesPreferences(private val commonPreferences: CommonPreferences) : Function0<Any> {
private val fileName = "encrypted_preferences"
override fun invoke(): Any {
return EncryptedSharedPreferences.create(fileName, commonPreferences.config.alias, commonPreferences.context, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
}
}
