/*
 * Stores per-login passwords encrypted with a keystore cipher, readies the decrypting cipher for a
 * biometric prompt, and falls back to password login when anything fails. Encrypted values live in
 * one in-memory map loaded once from the preferences data source; each change mutates that map,
 * then writes it back whole, blocking the caller. onBiometricError is the shared failure path, and
 * the remaining getters pick fingerprint or face resources from hardware features and API level.
 */
package com.tordavan.epsmobile.features.login.biometrics

import android.os.Build
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.util.Base64
import android.util.Log
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import application.ApplicationBase as AppComponent
import com.tordavan.epsmobile.core.datastore.ApplicationPreferencesDataSource
import com.tordavan.epsmobile.features.login.LoginModels.SavedUser
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.getString
import dagger.Reusable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import preferences.AppPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import java.security.UnrecoverableKeyException
import javax.inject.Inject

@Reusable
class BiometricsHelper @Inject constructor(
    private val dataSource: ApplicationPreferencesDataSource
) {
    /**
     * Loaded on first access by blocking on the first value of encryptedPasswordsFlow; later
     * emissions are not read, so this map is what the helper works from afterwards.
     */
    val encryptedMap by lazy {
        runBlocking { dataSource.encryptedPasswordsFlow.first().toMutableMap() }
    }

    fun saveEncryptedPassword(login: String, password: String) {
        runCatching {
            // A fresh BiometricCipher encrypts the UTF-8 password; Base64 without line wrapping
            // turns the bytes into a single-line string for storage.
            val encryptedToken = Base64.encodeToString(BiometricCipher().createCipher().doFinal(password.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
            encryptedMap[login] = encryptedToken
            runBlocking { dataSource.setEncryptedPasswords(encryptedMap) }
            // The saved user for this login, if any, is switched to biometric login only after the
            // password is stored.
            LoginRepository.findSavedUser(login)?.let {
                it.authenticationMethod = SavedUser.AuthenticationMethod.BIOMETRIC
                LoginRepository.saveUser(it)
            }
        }.onFailure {
            Log.e(BiometricsHelper::class.simpleName, it.message.orEmpty())
            CrashReporter.getInstance().recordException(it)
        }
    }

    /**
     * Shows [prompt] for [login] with a cipher ready to decrypt its stored password; the
     * authentication result carries the cipher back. A cipher that can't be readied (key no longer
     * usable, no stored password) goes through onBiometricError.
     */
    fun authenticate(prompt: BiometricPrompt, login: String) {
        // initDecryptCipher throws when the key is unusable or the login has no stored password;
        // either way onFailure wipes all biometric credentials, not just this login's.
        runCatching { BiometricCipher().also { it.initDecryptCipher(login, this) }.cipher }
            .onSuccess { cipher ->
                prompt.authenticate(
                    promptInfo(getString(R.string.biometric_dialog_use_password)),
                    BiometricPrompt.CryptoObject(cipher)
                )
            }
            .onFailure { onBiometricError(it) }
    }

    fun hasEncryptedPassword(login: String) = encryptedMap[login] != null

    /**
     * Deleting the keystore key leaves every encrypted password unreadable, so the map is emptied
     * and persisted empty too.
     */
    fun clearStoredCredentials() {
        BiometricCipher.deleteBiometricKey()
        encryptedMap.clear()
        runBlocking { dataSource.setEncryptedPasswords(encryptedMap) }
    }

    /**
     * Unlike clearStoredCredentials, the keystore key is kept, so other logins' stored passwords
     * stay usable.
     */
    fun removePassword(login: String) {
        encryptedMap.remove(login)
        runBlocking { dataSource.setEncryptedPasswords(encryptedMap) }
    }

    /**
     * For former biometric users the alert explains why: with strong biometrics still available, a
     * KeyPermanentlyInvalidatedException or UnrecoverableKeyException gives the key-invalidated
     * text and any other error the login-impossible text; without strong biometrics it says
     * biometric login is no longer available.
     */
    fun onBiometricError(exception: Throwable) {
        clearStoredCredentials()
        CrashReporter.getInstance().recordException(exception)
        // The saved-user list is rewritten directly under "PREF_SAVED_USERS"; every user ends up
        // on password login, and only former biometric users get a new alert message.
        AppPreferences.put("PREF_SAVED_USERS",
            LoginRepository.getSavedUsers().map {
                if (it.authenticationMethod == SavedUser.AuthenticationMethod.BIOMETRIC) {
                    it.copy(authenticationMethod = SavedUser.AuthenticationMethod.PASSWORD,
                        alertMessage = if (BiometricManager.from(AppComponent.get())
                                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
                        ) {
                            if (exception is KeyPermanentlyInvalidatedException || exception is UnrecoverableKeyException) {
                                getString(R.string.biometric_login_key_invalidated)
                            } else {
                                getString(R.string.biometric_login_impossible)
                            }
                        } else {
                            getString(R.string.biometric_login_no_longer_available)
                        })
                } else {
                    it.copy(authenticationMethod = SavedUser.AuthenticationMethod.PASSWORD)
                }
            })
    }

    // Fingerprint resources are used unless the device has no fingerprint hardware but supports face (API 29+)
    @DrawableRes
    fun getBiometricIconResId(): Int {
        return if (AppComponent.get().packageManager.hasSystemFeature("android.hardware.fingerprint") ||
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
            !AppComponent.get().packageManager.hasSystemFeature("android.hardware.biometrics.face")
        ) {
            R.drawable.ic_fingerprint
        } else {
            R.drawable.ic_face
        }
    }

    /**
     * Face text only on API 29+ devices with face hardware and no fingerprint hardware, the same
     * rule as the icon.
     */
    @StringRes
    fun getBiometricTitleResId(): Int {
        return if (AppComponent.get().packageManager.hasSystemFeature("android.hardware.fingerprint") ||
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
            !AppComponent.get().packageManager.hasSystemFeature("android.hardware.biometrics.face")
        ) {
            R.string.biometric_fingerprint_title
        } else {
            R.string.biometric_face_title
        }
    }

    /**
     * Same hardware rule as getBiometricIconResId, for the small icon.
     */
    @DrawableRes
    fun getBiometricSmallIconResId(): Int {
        return if (AppComponent.get().packageManager.hasSystemFeature("android.hardware.fingerprint") ||
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
            !AppComponent.get().packageManager.hasSystemFeature("android.hardware.biometrics.face")
        ) {
            R.drawable.ic_fingerprint_small
        } else {
            R.drawable.ic_face_small
        }
    }

    /**
     * Unlike the other getters this checks only for fingerprint hardware, so a device without it
     * gets the face texts whatever its API level or face support. screenIndex 1 and 2 pick the
     * first two texts; any other value, such as 0 or 3, picks the third.
     */
    @StringRes
    fun getBiometricDescriptionResId(screenIndex: Int): Int {
        return if (AppComponent.get().packageManager.hasSystemFeature("android.hardware.fingerprint")) {
            when (screenIndex) {
                1 -> R.string.biometric_fingerprint_description_one
                2 -> R.string.biometric_fingerprint_description_two
                else -> R.string.biometric_fingerprint_description_three
            }
        } else {
            when (screenIndex) {
                1 -> R.string.biometric_face_description_one
                2 -> R.string.biometric_face_description_two
                else -> R.string.biometric_face_description_three
            }
        }
    }

    /**
     * Hint text follows the same fingerprint-or-face rule as the icon.
     */
    @StringRes
    fun getBiometricHintResId(): Int {
        return if (AppComponent.get().packageManager.hasSystemFeature("android.hardware.fingerprint") ||
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
            !AppComponent.get().packageManager.hasSystemFeature("android.hardware.biometrics.face")
        ) {
            R.string.login_biometric_hint_fingerprint
        } else {
            R.string.login_biometric_hint_face
        }
    }
}

/**
 * Shows the prompt of the biometrics enrollment, without a crypto object: the password is
 * encrypted once it succeeds. Its negative button skips the enrollment.
 */
fun BiometricPrompt.authenticate() = authenticate(promptInfo(getString(R.string.later)))

// Strong biometrics only, as a prompt with a crypto object needs; the negative button is then mandatory.
private fun promptInfo(negativeButtonText: String) = BiometricPrompt.PromptInfo.Builder()
    .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
    .setTitle(getString(R.string.biometric_dialog_title))
    .setNegativeButtonText(negativeButtonText)
    .build()
