/*
 * Fetches a user's installation appointment through the API and reads the time of their last
 * reminder from shared preferences. API results are converted with the injected zone, and failures
 * other than end-of-stream are rethrown after passing through ErrorMapper.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import network.api.EpsApiService
import com.tordavan.epsmobile.core.model.loginblocker.InstallationAppointment
import com.tordavan.epsmobile.core.network.model.WsErrorDto
import com.tordavan.epsmobile.core.network.utils.ErrorMapper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import config.NetworkConfig
import java.io.EOFException
import java.time.Instant
import java.time.ZoneId
import app.mapper.toWsError as asModel
import app.mapper.toInstallationAppointment
import preferences.AppPreferences
import repository.LoginBlockerRepository

class LoginBlockerRepositoryImpl(
    private val api: EpsApiService,
    private val zoneId: ZoneId,
    val networkConfig: NetworkConfig,
    private val errorMapper: ErrorMapper
) : LoginBlockerRepository {

    override suspend fun getInstallationAppointment(login: String): InstallationAppointment? {
        return try {
            // A null API response becomes null, the same as an empty body.
            api.getInstallationAppointment(login)?.toInstallationAppointment(zoneId)
        } catch (eofException: EOFException) {
            // An EOFException is treated as having no installation appointment
            null
        } catch (throwable: Throwable) {
            // asModel converts the error body's DTO into the model error that gets thrown.
            throw errorMapper.toWsError(throwable, WsErrorDto::asModel)
        }
    }

    override fun getLastReminderTime(login: String): Instant {
        // For example, login "user1" in an environment named TEST gives the key
        // "PREF_WELCOME_PACK_LAST_REMINDER-user1-TEST".
        val loginBlockerLastReminderTimePreferenceKey =
                "$login-${networkConfig.environmentName()}"
        val pref: Long =
                (AppPreferences
                        .getSharedPreferences()
                        .getString("PREF_WELCOME_PACK_LAST_REMINDER-$loginBlockerLastReminderTimePreferenceKey", null)
                        ?.let {
                            // The value is stored as a JSON string and parsed back into a Long of
                            // epoch milliseconds.
                            Gson().fromJson<Long>(
                                    it,
                                    object : TypeToken<Long>() {}.type
                            )
                        }
                        ?: 0L)

        // If nothing is stored, the value 0 gives the Unix epoch.
        return Instant.ofEpochMilli(pref)
    }
}

private fun NetworkConfig.environmentName() = environment.name
