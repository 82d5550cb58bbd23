package com.tordavan.epsmobile.network

import app.theme.FeatureFlags
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.core.datastore.di.DataStoreProviders
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.network.model.LoginResponseDto
import com.tordavan.epsmobile.core.network.model.SiteDto
import com.tordavan.epsmobile.features.home.NetworkHelper
import com.tordavan.epsmobile.features.login.domain.model.Feature
import com.tordavan.epsmobile.features.login.domain.model.LoginInfo
import com.tordavan.epsmobile.features.login.domain.model.Param
import com.tordavan.epsmobile.features.protection.data.model.entities.Procedure
import events.LoginEvent
import retrofit2.Call
import retrofit2.Response
import webcallback.PhoneCountryCode
import java.util.TimeZone

/**
 * Answer of the legacy login (connect): a successful response becomes the process-wide login
 * info, its contacts and tile order are stored, and a LoginEvent ends the login; a refused one
 * posts a LoginEvent carrying the server error.
 */
class LoginCallback(
    private val client: EpsApiClient,
    private val login: String,
) : BaseCallback<LoginResponseDto>(client) {

    override fun onResponse(call: Call<LoginResponseDto>, response: Response<LoginResponseDto>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            EpsApplication.loginInfo = body.toLoginInfo(login)
            // The drawer's badge shows the unread count the login reports (HomeActivity reads it back).
            client.sessionPreferences.setNbUnreadMessagesJavaCompat(EpsApplication.LoginInfoAccessor.getParam(Param.NB_MSG_NON_LU)?.toIntOrNull() ?: 0)
            // The settings list shows its keyboard codes row from the count the login reports.
            client.sessionPreferences.setNbKeyboardCodesJavaCompat(EpsApplication.LoginInfoAccessor.getParam(Param.NB_CODES_CLAVIER_ACTIFS)?.toIntOrNull() ?: 0)
            // The settings list shows its remote controls row from the count the login reports.
            client.preferencesHolder.sharedPreferences.edit().putInt("remotesNb", EpsApplication.LoginInfoAccessor.getParam(Param.NB_TELECOMMANDES_ACTIVES)?.toIntOrNull() ?: 0).apply()
            NetworkHelper.insertEmailsAndPhonesNumbersResponseInDb(client.context, body)
            NetworkHelper.insertTileOrderInDb(client.context, body)
            client.appPreferences.setLastConnectionDateJavaCompat(System.currentTimeMillis())
            // With a welcome pack status the next screen depends on the installation appointment: its event ends the login.
            if (FeatureFlags.getWelcomePackStatus() != null) {
                client.apiService.getInstallationAppointment(body.idSession)
                    .enqueue(InstallationAppointmentCallback(client, DataStoreProviders.currentZoneId()))
            } else {
                client.postEvent(LoginEvent())
            }
        } else {
            // A refusal without a readable error still ends the login as an error.
            client.postEvent(LoginEvent(client.handleError(response) ?: WsError.unknownError))
        }
    }

    private fun LoginResponseDto.toLoginInfo(login: String): LoginInfo {
        // The login concerns one site; its first one describes the contract.
        val site = sites?.firstOrNull()
        // Entries of origin FONCTIONNALITE name the features the session has, entries of origin
        // PARAMETRE give the value of a parameter.
        val features = parameters.orEmpty()
            .filter { it.origine == FEATURE_ORIGIN }
            .mapNotNull { parameter -> Feature.entries.firstOrNull { it.name == parameter.code } }
            .toSet()
        val params = parameters.orEmpty()
            .filter { it.origine == PARAMETER_ORIGIN }
            .mapNotNull { parameter ->
                Param.entries.firstOrNull { it.name == parameter.code }?.let { it to parameter.value }
            }
            .toMap()
        return LoginInfo(
            login = login,
            sessionId = idSession,
            isProfessional = site?.clientType == SiteDto.ClientType.PROFESSIONAL_V1 ||
                site?.clientType == SiteDto.ClientType.PROFESSIONAL_V2,
            features = features,
            parameters = params,
            contractType = if (site?.contratBase == SiteDto.ContractType.VIDEO_SEULE) {
                LoginInfo.ContractType.VIDEO_ONLY
            } else {
                LoginInfo.ContractType.STANDARD
            },
            subscriberServicePhone = subscriberServicePhone,
            country = site?.country,
            timeZone = site?.timeZone?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault(),
            siteName = site?.title,
            procedure = site?.procedure?.let { Procedure.valueOf(it.name) },
            mustChangePassword = chgtMdpRequis == true,
            webcallbackReasons = objectCallBacks.orEmpty().map { PhoneCountryCode(it.code) },
        )
    }

    private companion object {
        const val FEATURE_ORIGIN = "FONCTIONNALITE"
        const val PARAMETER_ORIGIN = "PARAMETRE"
    }
}
