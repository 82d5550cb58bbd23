/*
 * Central client for the alarm-system web service. initialize builds an OkHttp client and a
 * Retrofit ApiService. Each request method first checks the login with isSessionExpired, sends the
 * session id from getSessionId and enqueues one of this package's callback classes. Those
 * callbacks read and write this instance's state (preferencesHolder, sessionPreferences, eventBus
 * and the statusRequested and scheduleRequested flags) and call back into handleError,
 * savePeeringStatus or the companion's polling helpers. Polls re-enqueue a clone of the original
 * call after a delay through scheduleRetry. context must be set before initialize, and initialize
 * must run before any request.
 */
package com.tordavan.epsmobile.network

import models.adapter.ProVideoCerfaStatusAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.webkit.WebView
import application.ApplicationBase
import helpers.ActivityHelper
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.core.datastore.ApplicationPreferencesDataSource
import com.tordavan.epsmobile.core.datastore.ApplicationPreferencesHolder
import com.tordavan.epsmobile.core.datastore.UserSessionPreferencesDataSource
import com.tordavan.epsmobile.core.datastore.UserSessionPreferencesProvider
import com.tordavan.epsmobile.core.model.PeeringStatus
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.network.model.WsErrorDto
import com.tordavan.epsmobile.di.network.AuthTokenAuthenticatorComponent
import com.tordavan.epsmobile.di.network.HeaderInterceptorProvider
import com.tordavan.epsmobile.models.global.Device
import com.tordavan.epsmobile.models.global.GlobalStatusRequest
import com.tordavan.epsmobile.models.sdcard.SdCardProgress
import com.tordavan.epsmobile.models.temperature.TemperatureFavoritePost
import com.tordavan.epsmobile.models.test.DevicesTestCancelRequest
import com.tordavan.epsmobile.models.video.ProVideoCerfaStatus
import com.tordavan.epsmobile.models.water.ValveAction
import com.tordavan.epsmobile.models.water.WaterValveStateConfRequest
import com.tordavan.protection24.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.jaredrummler.android.device.DeviceName
import config.ConfigurationHolder
import config.NetworkConfig
import network.ApiUrls as ServerUrls
import dagger.hilt.android.EntryPointAccessors
import entrypoints.NetworkConfigEntryPoint
import events.ErrorEvent
import events.FormatEvent
import app.theme.FeatureFlags
import app.mapper.toWsError
import app.ui.AppPreferences
import java.math.BigInteger
import java.net.HttpURLConnection
import java.util.Random
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

open class EpsRequestManager
    constructor() {
        // Must be assigned before initialize, which uses it for the content resolver, the package
        // manager and a WebView.
        lateinit var context: Context

        lateinit var preferencesHolder: AppPreferences

        lateinit var eventBus: ActivityHelper

        lateinit var appSettings: NetworkConfig

        lateinit var sessionPreferences: UserSessionPreferencesDataSource

        lateinit var appPreferences: ApplicationPreferencesDataSource

        // apiService and httpClient are built by initialize; a request made before that throws
        // UninitializedPropertyAccessException.
        lateinit var apiService: ApiService
        lateinit var httpClient: OkHttpClient
        // Settings.Secure.ANDROID_ID read in initialize, or an empty string when the platform
        // returns null; used by sendDeviceId and requestPeeringToken.
        lateinit var androidId: String
        // cancelAllRequests sends one stopDevicesTest request for each id in this list.
        @JvmField var testIds: MutableList<Long> = ArrayList()
        // Calls that cancelAllRequests cancels locally.
        @JvmField val pendingCalls = ArrayList<Call<*>>()

        //fichez la demande de charegemnt de systeme
        @JvmField var statusRequested = false

        @JvmField var requestPending = false

        // fichez la demande de désactivation du planning d'alarme
        @JvmField var scheduleRequested = false

        @JvmField var refreshPending = false

        // Peering status polls sent for the current demand; set back to 0 when a demand starts.
        @JvmField var pollingAttempts = 0

        // identifiant de la demande en cours
        @JvmField var demandId = 0

        // Set asynchronously by the DeviceName lookup started in initialize; reading it before
        // that callback has run throws UninitializedPropertyAccessException.
        lateinit var deviceModel: String

        // versionName of the installed package, or an empty string if the package lookup fails;
        // null until initialize runs.
        var appVersion: String? = null

        // Starts an SD card firmware update for one camera. SdCardPollCallback keeps the same
        // JsonObject, so its progress polls carry the same idSession and idCamera.
        fun requestCameraAction(deviceId: String) {
            if (isSessionExpired()) return
            val parameters = JsonObject()
            parameters.addProperty("idSession", getSessionId())
            parameters.addProperty("idCamera", deviceId)
            apiService.updateSdCardFirmware(parameters).enqueue(SdCardPollCallback(this, parameters))
        }

        // Gate used by the request methods: when logged out it posts a CONNEXION / SESSION_EXPIREE
        // ErrorEvent and returns true, so the caller sends nothing.
        fun isSessionExpired(): Boolean {
            if (!EpsApplication.LoginInfoAccessor.isLoggedIn()) {
                eventBus.post(ErrorEvent(WsError(WsError.Level.CONNEXION, WsError.Key.SESSION_EXPIREE, null)))
                return true
            }
            return false
        }

        //fermer toutes les request api call requete
        fun cancelAllRequests() {
            // When logged out nothing is cancelled, local calls included. Neither pendingCalls nor
            // testIds is emptied here, and each stop request reports through its own
            // DeviceTestCallback.
            if (isSessionExpired()) return
            for (call in pendingCalls) {
                call.cancel()
            }
            // cancel related server-side processes
            for (testId in testIds) {
                apiService.stopDevicesTest(
                    DevicesTestCancelRequest(
                        getSessionId(),
                        testId,
                    ),
                ).enqueue(
                    DeviceTestCallback(
                        this,
                        testId,
                    ),
                )
            }
        }

        // The peering flow ended on its error screen: the stored status goes back to NO_AUTH, so
        // the next try starts again from the first step.
        fun onPeeringError() {
            savePeeringStatus(PeeringStatus.NO_AUTH)
        }

        fun cancelDemand() {
            // demandId 0 means no demand is in progress, so there is nothing to cancel on the
            // server.
            if (isSessionExpired() || demandId == 0) return
            val parameters = JsonObject()
            parameters.addProperty("idSession", getSessionId())
            parameters.addProperty("idDemand", demandId)
            apiService.cancelPeering(parameters).enqueue(DemandCallback(this))
        }

        // vérification du nombre maximal d'appareils appairés
        @SuppressLint("HardwareIds")
        fun sendDeviceId() {
            if (isSessionExpired()) return
            // Sign 1 makes the UTF-8 bytes a non-negative number, so %x prints them as plain hex.
            // For example, androidId "ab" (0x61, 0x62) gives "6162", and an empty androidId gives
            // "0".
            val androidIdBigInt = BigInteger(1, androidId.toByteArray())
            val androidIdHex = String.format("%x", androidIdBigInt)
            apiService.getMaxPeeringCheck(getSessionId(), androidIdHex)
                .enqueue(
                    PeeringMaxCallback(
                        this,
                    ),
                )
        }

        @SuppressLint("HardwareIds")
        fun requestPeeringToken() {
            if (isSessionExpired()) return
            // Video-only accounts skip the server check and are stored as AUTH directly.
            if (EpsApplication.loginInfo != null &&
                EpsApplication.LoginInfoAccessor.isVideoOnly()
            ) {
                savePeeringStatus(PeeringStatus.AUTH)
                return
            }
            // peeringToken is Base64; its decoded text is reversed and Base64-encoded again to
            // form storeTokenToSend.
            val clientStoredRawPeeringToken = String(Base64.decode(peeringToken, Base64.NO_WRAP))
            // Sending
            val reversedStoreToken = StringBuilder(clientStoredRawPeeringToken)
            val storeTokenToSend =
                Base64.encodeToString(
                    reversedStoreToken.reverse().toString().toByteArray(),
                    Base64.NO_WRAP,
                )
            // The reversed androidId, Base64-encoded, is joined with storeTokenToSend, and the
            // whole string is Base64-encoded once more.
            val rawTokenCheck =
                Base64.encodeToString(
                    (
                        Base64.encodeToString(
                            StringBuilder(androidId).reverse().toString().toByteArray(),
                            Base64.NO_WRAP,
                        ) +
                            // Concatenate with ID
                            storeTokenToSend.toString()
                    ).toByteArray(),
                    Base64.NO_WRAP,
                )
            // random padding, prepended or appended, followed by its position marker
            val encodedTokenToSend: String
            val generator = Random()
            // index is 0 or 1 and the trailing marker is index + 1. So "1" means the 10-character
            // padding sits in front of rawTokenCheck, and "2" means it follows it.
            val index = generator.nextInt(2)
            encodedTokenToSend =
                if (index == 0) {
                    randomToken() + rawTokenCheck + (index + 1).toString()
                } else {
                    rawTokenCheck + randomToken() + (index + 1).toString()
                }
            // Sent!
            apiService.checkPeering(getSessionId(), encodedTokenToSend).enqueue(
                PeeringCheckCallback(
                    this,
                ),
            )
        }

        // formatage carte
        fun setCameraActivation(
            deviceId: String,
            activation: Boolean,
        ) {
            if (isSessionExpired()) return
            val parameters = JsonObject()
            parameters.addProperty("idSession", getSessionId())
            parameters.addProperty("idCamera", deviceId)
            parameters.addProperty("activation", activation)
            // The body includes activation; SdCardActivationCallback later removes that property
            // and reuses the object to poll format progress.
            apiService.formatSdCard(parameters).enqueue(SdCardActivationCallback(this, parameters))
        }

        fun requestGlobalStatus() {
            if (isSessionExpired()) return
            // statusRequested blocks a second request while one is in flight. GlobalStatusCallback
            // clears it on a transport failure or an error reply, so a later call can send again.
            if (!statusRequested) {
                statusRequested = true
                apiService.askSystemStatus(
                    GlobalStatusRequest(
                        getSessionId(),
                        FeatureFlags.isGestionEauEnabled(),
                        FeatureFlags.isSouscriptionRideauEnabled(),
                    ),
                )
                    .enqueue(
                        GlobalStatusCallback(
                            this,
                        ),
                    )
            }
        }

        fun requestTemperatureSummary() {
            if (isSessionExpired()) return
            apiService.getTemperatureSummary(getSessionId()).enqueue(
                TemperatureSummaryCallback(
                    this,
                ),
            )
        }

        // Per-login token kept in a JSON object under the "peeringTokens" preference, keyed by
        // login name. A missing or empty entry yields Base64 of the current time in milliseconds,
        // so such a token changes from one read to the next.
        val peeringToken: String
            get() {
                val gson = Gson()
                val states =
                    gson.fromJson(
                        preferencesHolder.sharedPreferences
                            .getString("peeringTokens", gson.toJson(JsonObject())),
                        JsonObject::class.java,
                    )
                if (states.get(EpsApplication.LoginInfoAccessor.getLoginName()) == null ||
                    TextUtils.isEmpty(states.get(EpsApplication.LoginInfoAccessor.getLoginName()).asString)
                ) {
                    return Base64.encodeToString(
                        System.currentTimeMillis().toString().toByteArray(),
                        Base64.NO_WRAP,
                    )
                }
                return states[EpsApplication.LoginInfoAccessor.getLoginName()].asString
            }

        fun requestPrivateMode() {
            if (isSessionExpired()) return
            apiService.getPrivateMode(getSessionId()).enqueue(PrivateModeCallback(this))
        }

        fun requestPublicFilmStatus() {
            if (isSessionExpired()) return
            apiService.getProVideoCerfaStatus(getSessionId()).enqueue(
                PublicFilmCallback(
                    this,
                ),
            )
        }

        fun requestShutterList() {
            if (isSessionExpired()) return
            apiService.getShutters(getSessionId()).enqueue(ShutterListCallback(this))
        }

        fun requestCameraList() {
            if (isSessionExpired()) return
            apiService.getCameras(getSessionId()).enqueue(CameraListCallback(this))
        }

        // construit le client réseau et l'API
        fun initialize() {
            // Each dependency is pulled from a Hilt entry point on the application context, and
            // the configuration is read into its holder first.
            val configurationHolder =
                EntryPointAccessors.fromApplication(
                    ApplicationBase.instance.applicationContext,
                    ConfigurationHolder.HolderEntryPoint::class.java,
                ).configurationHolder()
            configurationHolder.configuration = configurationHolder.configurationSource.get().read()
            appSettings =
                EntryPointAccessors.fromApplication(
                    ApplicationBase.instance.applicationContext,
                    NetworkConfigEntryPoint::class.java,
                ).getNetworkSession()
            sessionPreferences =
                EntryPointAccessors.fromApplication(
                    ApplicationBase.instance.applicationContext,
                    UserSessionPreferencesProvider::class.java,
                ).getUserSessionPreferencesDataSource()
            appPreferences =
                EntryPointAccessors.fromApplication(
                    ApplicationBase.instance.applicationContext,
                    ApplicationPreferencesHolder::class.java,
                ).getPreferencesDataSource()
            val tokenAuthenticator =
                EntryPointAccessors.fromApplication(
                    ApplicationBase.instance.applicationContext,
                    AuthTokenAuthenticatorComponent::class.java,
                ).authTokenAuthenticator()

            val headerInterceptor = EntryPointAccessors.fromApplication(
                ApplicationBase.instance.applicationContext,
                HeaderInterceptorProvider::class.java,
            ).headerInterceptor()

            val httpClientBuilder = OkHttpClient.Builder()
            // Interceptors run in the order they are added: the header interceptor first, then the
            // logging interceptor, which logs nothing at level NONE.
            httpClientBuilder.addInterceptor(headerInterceptor)

            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
            httpClientBuilder.addInterceptor(loggingInterceptor)

            // OkHttp consults the authenticator when a response comes back with 401.
            httpClientBuilder.authenticator(tokenAuthenticator)

            // Connect, read and write each time out after 60 seconds.
            httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS)
            httpClientBuilder.readTimeout(60, TimeUnit.SECONDS)
            httpClientBuilder.writeTimeout(60, TimeUnit.SECONDS)

            httpClient = httpClientBuilder.build()

            // Gson gets a custom adapter for ProVideoCerfaStatus, the body type that
            // PublicFilmCallback receives.
            val gsonFactory =
                GsonConverterFactory.create(
                    GsonBuilder()
                        .registerTypeAdapter(ProVideoCerfaStatus::class.java, ProVideoCerfaStatusAdapter())
                        .create(),
                )
            val retrofitBuilder =
                Retrofit.Builder()
                    .baseUrl(ServerUrls.baseUrl(appSettings))
                    .client(httpClient)
                    .addConverterFactory(gsonFactory)
            apiService = retrofitBuilder.build().create(ApiService::class.java)
            androidId =
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            appVersion = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
            // A WebView is created only to read its default user agent string, which is stored in
            // the shared network config.
            appSettings.userAgent = WebView(context).settings.userAgentString
            // The lookup is asynchronous; deviceModel falls back to Build.MODEL when it reports an
            // error or no info.
            DeviceName.with(context.applicationContext)
                .request { info, error ->
                    deviceModel =
                        if (error == null && info != null) info.name else Build.MODEL
                }
        }

        // Turns an error response into a WsError and posts an ErrorEvent. A 404 or an absent error
        // body posts a bare ErrorEvent and returns null. Otherwise the body is parsed as
        // WsErrorDto; if reading or mapping throws, Crashlytics records the code and raw body and
        // an OTHER / ERREUR_INCONNUE error is used. Only 401, 403 and 500 put the WsError into the
        // posted event. For example, a 409 with a valid body posts a bare ErrorEvent but still
        // returns the parsed WsError.
        fun handleError(response: Response<*>): WsError? {
            val rawResponse = response.raw()
            var body: String? = null
            if (rawResponse.code != 404 && response.errorBody() != null) {
                var wsError: WsError
                try {
                    // A response body can be read only once, so the text is kept in body for the
                    // Crashlytics message.
                    body = response.errorBody()!!.string()
                    val errorDto = Gson().fromJson(body, WsErrorDto::class.java)
                    wsError = errorDto.toWsError()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(
                        RuntimeException(
                            context.getString(
                                R.string.firebase_silent_incorrect_http_error_body,
                                rawResponse.code,
                                body,
                            ),
                            e,
                        ),
                    )
                    wsError = WsError(WsError.Level.OTHER, WsError.Key.ERREUR_INCONNUE, e)
                }
                if (rawResponse.code == HttpURLConnection.HTTP_UNAUTHORIZED ||
                    rawResponse.code == HttpURLConnection.HTTP_FORBIDDEN ||
                    rawResponse.code == HttpURLConnection.HTTP_INTERNAL_ERROR
                ) {
                    postEvent(ErrorEvent(wsError))
                } else {
                    postEvent(ErrorEvent())
                }
                return wsError
            }
            postEvent(ErrorEvent())
            return null
        }

        fun disableSchedule(
            alarm: Boolean,
            activity: Boolean,
        ) {
            if (isSessionExpired()) return
            if (!scheduleRequested) {
                val parameters = JsonObject()
                parameters.addProperty("idSession", getSessionId())
                parameters.addProperty("disableScheduleEnableAlarm", alarm)
                parameters.addProperty("disableScheduleStartActivity", activity)

                apiService.disableAlarmSchedule(parameters).enqueue(AsyncCallback(this))
            }
        }

        fun setAutoRecording(
            deviceId: String,
            active: Boolean,
        ) {
            if (isSessionExpired()) return
            val parameters = JsonObject()
            parameters.addProperty("idSession", getSessionId())
            parameters.addProperty("idCamera", deviceId)
            parameters.addProperty("autoRecordingOnPir", active)
            apiService.setSdCardAutoRecording(parameters).enqueue(CameraRecordingCallback(this))
        }

        // Sends only devices[0], so the list must not be empty. On success
        // TemperatureFavoriteCallback removes that entry and calls this again with the rest. Three
        // devices therefore give three requests in turn and one TempFavPostedEvent at the end.
        fun setTemperatureFavorites(devices: MutableList<Device>) {
            if (isSessionExpired()) return
            val parameters =
                TemperatureFavoritePost(
                    getSessionId(),
                    devices[0].id,
                    devices[0].isFavorite,
                )
            apiService.setTemperatureFavorite(parameters)
                .enqueue(
                    TemperatureFavoriteCallback(
                        this,
                        devices,
                    ),
                )
        }

        // The requested action also goes to ValveActionCallback, which maps it to a service state
        // after success.
        fun setValveState(action: ValveAction) {
            if (isSessionExpired()) return
            val parameters = WaterValveStateConfRequest(getSessionId(), action)
            apiService.setWaterValve(parameters).enqueue(ValveActionCallback(this, action))
        }

        // Stores the status under the login name in the "peeringStates" JSON preference, keeping
        // other logins' entries, and mirrors it into sessionPreferences. null is stored as NO_AUTH
        // in both places.
        fun savePeeringStatus(peeringStatus: PeeringStatus?) {
            val gson = Gson()
            val states =
                gson.fromJson(
                    preferencesHolder.sharedPreferences
                        .getString("peeringStates", gson.toJson(JsonObject())),
                    JsonObject::class.java,
                )
            states.addProperty(
                EpsApplication.LoginInfoAccessor.getLoginName(),
                peeringStatus?.toString() ?: PeeringStatus.NO_AUTH.toString(),
            )
            preferencesHolder.sharedPreferences.edit().putString("peeringStates", gson.toJson(states))
                .apply()
            sessionPreferences.setPeeringStatusJavaCompat(peeringStatus ?: PeeringStatus.NO_AUTH)
        }

        // Rebuilds both Retrofit stacks after a change of environment (NetworkSettings): the
        // network component is dropped and this client is initialized again with the new base URL.
        fun reset() {
            EntryPointAccessors.fromApplication(
                context.applicationContext,
                NetworkConfigEntryPoint::class.java,
            ).getNetworkComponentManager().reset()
            initialize()
        }

        // The Java callbacks extend this form (client.super()); it is the shared BaseCallback.
        abstract inner class BaseCallback<T> : com.tordavan.epsmobile.network.BaseCallback<T>(this@EpsRequestManager)

        // Implemented by the concrete request manager subclass.
        open fun postEvent(event: Any?) {
            throw NullPointerException()
        }

        companion object {
            /**
             * "ANDROID" followed by the OS release string, computed once when the companion object
             * is initialized.
             */
            val platformTag = "ANDROID" + Build.VERSION.RELEASE

            /**
             * Shared handling of one progress poll. Unsuccessful, empty or status-less replies and
             * ERROR go through handleError and end with FormatEvent(). OK posts FormatEvent(100).
             * Any other status posts the percent when it is above 0 and polls again after 3 s with
             * the same callback; for example, a reply of 40 posts FormatEvent(40) and then
             * re-polls.
             */
            @JvmStatic
            fun handleSdCardProgress(
                requestManager: EpsRequestManager,
                callback: BaseCallback<*>,
                call: Call<*>,
                response: Response<*>,
            ) {
                if (requestManager.isSessionExpired()) return
                @Suppress("UNCHECKED_CAST")
                val retry = call as Call<SdCardProgress>
                val progress = response.body() as SdCardProgress?
                if (!response.isSuccessful ||
                    progress == null ||
                    progress.status == null
                ) {
                    requestManager.handleError(response)
                    requestManager.eventBus.post(FormatEvent())
                    return
                }
                when (progress.status) {
                    SdCardProgress.Status.OK -> {
                        requestManager.eventBus.post(FormatEvent(100))
                        return
                    }
                    SdCardProgress.Status.ERROR -> {
                        requestManager.handleError(response)
                        requestManager.eventBus.post(FormatEvent())
                        return
                    }
                    else -> {
                        if (progress.percent > 0) {
                            requestManager.eventBus.post(FormatEvent(progress.percent))
                        }
                        scheduleRetry(retry, callback, 3000)
                    }
                }
            }

            /**
             * Re-sends a copy of call after delay ms, where -1 means 1000 ms. A Retrofit Call can
             * run only once, hence clone(). The login check runs when the delay ends, so polling
             * stops after logout. Handler() binds to the calling thread's Looper, so the caller's
             * thread must have one.
             */
            @JvmStatic
            fun scheduleRetry(
                call: Call<*>,
                callback: Callback<*>,
                delay: Long,
            ) {
                Handler().postDelayed({
                    if (EpsApplication.LoginInfoAccessor.isLoggedIn()) {
                        @Suppress("UNCHECKED_CAST")
                        (call.clone() as Call<Any?>).enqueue(callback as Callback<Any?>)
                    }
                }, if (delay == -1L) 1000 else delay)
            }

            /**
             * Empty string when no login info is held.
             */
            @JvmStatic
            fun getSessionId(): String {
                val info = EpsApplication.loginInfo
                return if (info != null) info.sessionId else ""
            }

            /**
             * Sets scheduleRequested, which makes disableSchedule ignore further calls, and starts
             * polling the request's status. The start time and the manager go to
             * RequestStatusCallback2.
             */
            @JvmStatic
            fun requestProgress(
                requestManager: EpsRequestManager,
                requestId: Int,
            ) {
                if (requestManager.isSessionExpired()) return

                requestManager.scheduleRequested = true
                val startTime = System.currentTimeMillis()
                requestManager.apiService.getAlarmScheduleRequestStatus(
                    getSessionId(),
                    requestId.toLong(),
                )
                    .enqueue(RequestStatusCallback2(requestManager, startTime))
            }

            // suite aléatoire de 10 caractères
            @JvmStatic
            fun randomToken(): String {
                // Each character is drawn independently from the 26 uppercase letters and 10
                // digits, so repeats are possible; requestPeeringToken uses the result as padding.
                val chars =
                    "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray()
                val sb = StringBuilder()
                val random = Random()
                for (i in 0..9) {
                    val c = chars[random.nextInt(chars.size)]
                    sb.append(c)
                }
                return sb.toString()
            }
        }
    }
