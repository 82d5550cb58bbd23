/*
 * Readies a keystore-backed cipher for decrypting one user's stored biometric password, and
 * deletes the "eps" entry from the Android keystore.
 */
package com.tordavan.epsmobile.features.login.biometrics

import com.tordavan.protection24.R
import com.tordavan.tools.crypto.BaseCipher
import com.tordavan.tools.extensions.getString
import dagger.Reusable
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import java.security.KeyStore
import javax.crypto.Cipher
import javax.inject.Inject

@Reusable
class BiometricCipher @Inject constructor() : BaseCipher() {

    fun initDecryptCipher(login: String, biometricsHelper: BiometricsHelper) {
        createCipher()
        // The cipher is initialised before the stored-password check, so a key failure throws
        // first; a login with no stored password is reported silently, then throws.
        return cipher.init(Cipher.DECRYPT_MODE, secretKey).also {
            if (!biometricsHelper.hasEncryptedPassword(login)) {
                CrashReporter.getInstance().recordException(RuntimeException(getString(R.string.firebase_silent_biometrics_user_has_no_data)))
                throw RuntimeException("User $login has no encrypted password stored")
            }
        }
    }

    companion object {

        fun deleteBiometricKey() {
            // Any keystore failure is swallowed, so callers carry on either way.
            runCatching {
                KeyStore.getInstance("AndroidKeyStore").apply {
                    load(null)
                    deleteEntry("eps")
                }
            }
        }
    }
}
