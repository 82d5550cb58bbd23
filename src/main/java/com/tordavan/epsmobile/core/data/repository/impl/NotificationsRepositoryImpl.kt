/*
 * Keeps a per-login push token and notification-acceptance flag in shared preferences in step with
 * the server, and lists smartphones from the local DAO mapped with the login. registerPushToken
 * skips the server when the token is unchanged; otherwise it registers, stores the token, then
 * replays any stored acceptance choice. acceptPushNotifications needs a token stored by an earlier
 * registration. API failures are rethrown as WsError through ErrorMapper.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import android.annotation.SuppressLint
import androidx.activity.toSmartphone
import app.mapper.toWsError as asModel
import com.tordavan.epsmobile.core.model.Smartphone
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.network.model.WsErrorDto
import com.tordavan.epsmobile.core.network.model.pushnotification.PushNotificationActivationRequestDto
import com.tordavan.epsmobile.core.network.model.pushnotification.RegisterPushTokenRequestDto
import com.tordavan.epsmobile.core.network.utils.ErrorMapper
import com.tordavan.epsmobile.database.dao.SmartphoneDao
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import network.api.EpsApiService
import preferences.AppPreferences
import repository.NotificationsRepository

class NotificationsRepositoryImpl(
    private val api: EpsApiService,
    val smartphoneDao: SmartphoneDao,
    private val errorMapper: ErrorMapper,
) : NotificationsRepository {

    override suspend fun getSmartphonesList(login: String): List<Smartphone> =
        smartphoneDao.getAll()
            .map { it.toSmartphone(login) }

    override fun getSmartphonesListFlow(login: String): Flow<List<Smartphone>> =
        smartphoneDao.observeAll()
            .map { entities -> entities.map { it.toSmartphone(login) } }

    @SuppressLint("HardwareIds")
    override suspend fun registerPushToken(
        idSession: String,
        login: String,
        pushId: String,
        deviceId: String,
        platform: String,
    ) {
        val storedPushId = AppPreferences.getSharedPreferences()
            .getString("$CURRENT_PUSH_TOKEN_PREF-$login", null)
            ?.let { Gson().fromJson<String>(it, object : TypeToken<String>() {}.type) }
            ?: ""
        // With no stored token storedPushId is "", so any non-empty pushId goes on to register,
        // while an empty pushId returns here.
        if (pushId == storedPushId) return

        // If the API call throws, the token is not stored, so the next call with the same pushId
        // retries; any failure in this block is rethrown as a WsError.
        runCatching {
            api.registerPushToken(
                RegisterPushTokenRequestDto(
                    idSession = idSession,
                    identifiantAppareilHexa = deviceId,
                    plateformePushMobile = platform,
                    pushId = pushId,
                ),
            )
            AppPreferences.put(pushId, CURRENT_PUSH_TOKEN_PREF, login)
        }.onFailure { throw errorMapper.toWsError(it, WsErrorDto::asModel) }

        // Null means no choice has been stored, so no activation call is made; a stored true or
        // false is re-sent against the new token.
        val isNotificationsAccepted = getPushNotificationsAccepted(login)
        if (isNotificationsAccepted != null) {
            setPushNotificationActivation(idSession, login, pushId, isNotificationsAccepted)
        }
    }

    override suspend fun acceptPushNotifications(idSession: String, login: String) {
        val isNotificationsAccepted = getPushNotificationsAccepted(login)
        // Only a stored true returns early; null and false both go on to activate.
        if (isNotificationsAccepted == true) return

        // Accepting needs a token saved by registerPushToken; without one this throws an
        // unknown-error WsError before any network call.
        val pushId = getCurrentPushToken(login)
            ?: throw WsError(WsError.Level.OTHER, WsError.Key.ERREUR_INCONNUE, null)
        setPushNotificationActivation(idSession, login, pushId, true)
    }

    override suspend fun setPushNotificationActivation(
        idSession: String,
        login: String,
        pushId: String,
        isActivated: Boolean,
    ) {
        runCatching {
            api.activatePushNotification(
                PushNotificationActivationRequestDto(
                    idSession = idSession,
                    pushId = pushId,
                    isActivated = isActivated,
                ),
            )
            // Preferences are written only after the server call returns without throwing, so
            // local state never gets ahead of the server.
            AppPreferences.put(isActivated, NOTIFICATIONS_ACCEPTED_PREF, login)
            // The migration flag is set on activation only and is left unchanged when
            // notifications are turned off.
            if (isActivated) {
                AppPreferences.put(true, SIGNO_SMS_MIGRATION_PERFORMED, login)
            }
        }.onFailure { throw errorMapper.toWsError(it, WsErrorDto::asModel) }
    }

    // Preference values are stored as JSON under "<key>-<login>".
    fun getPushNotificationsAccepted(login: String): Boolean? =
        AppPreferences.getSharedPreferences()
            .getString("$NOTIFICATIONS_ACCEPTED_PREF-$login", null)
            ?.let { Gson().fromJson<Boolean>(it, object : TypeToken<Boolean>() {}.type) }

    /**
     * Reads the same key that registerPushToken compares against.
     */
    fun getCurrentPushToken(login: String): String? {
        val pushId = AppPreferences.getSharedPreferences()
            .getString("$CURRENT_PUSH_TOKEN_PREF-$login", null)
            ?.let { Gson().fromJson<String>(it, object : TypeToken<String>() {}.type) }
            ?: ""
        // A missing token and a stored empty string both give null, so callers see one "no token"
        // case.
        return if (pushId.isEmpty()) null else pushId
    }

    private companion object {

        const val CURRENT_PUSH_TOKEN_PREF = "PREF_CURRENT_PUSH_TOKEN"

        const val NOTIFICATIONS_ACCEPTED_PREF = "PREF_NOTIFICATIONS_ACCEPTED"

        const val SIGNO_SMS_MIGRATION_PERFORMED = "PREF_SIGNO_SMS_MIGRATION_PERFORMED"
    }
}
