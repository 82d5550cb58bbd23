package com.tordavan.epsmobile.features.login

import androidx.annotation.Keep
import com.tordavan.epsmobile.core.network.retrofit.NetworkEnvironment
import java.io.Serializable
import java.util.Locale

class LoginModels {

    /**
     * Represents a saved user account on the device.
     */
    @Keep
    data class SavedUser(
        val login: String,
        var authenticationMethod: AuthenticationMethod,
        val accommodationName: String?,
        var proposeBiometricsWhenAvailable: Boolean = true,
        var alertMessage: String? = null,
        var environment: NetworkEnvironment?,
    ) : Serializable {

        /**
         * Stored by name through Gson, so renaming a constant breaks reading saved users.
         */
        enum class AuthenticationMethod {
            PASSWORD,
            BIOMETRIC
        }

        /** A stable identifier including the environment to allow the same login in different envs. */
        fun uniqueId(): String = "$login-${environment?.name}"

        /** Returns a user-friendly label for the environment (lowercased). */
        fun getDisplayEnv(): String = (environment?.name ?: "Non défini").lowercase(Locale.getDefault())

        /** Returns the login masked for display (keeps only the last 4 chars). */
        fun getDisplayLogin(): String {
            // Logins of 4 chars or fewer are shown unmasked; nothing would be left visible
            // otherwise.
            return if (login.length > 4) {
                // Covers every char except the last 4, e.g. "abcdefgh" (length 8) gives 0..3, so
                // the display is "****efgh".
                val maskedRange = 0..login.length - 5
                login.replaceRange(maskedRange, "*".repeat(maskedRange.count()))
            } else {
                login
            }
        }
    }
}
