/*
 * Sets up Piano Analytics when the app starts and exposes the logged-in session through static
 * accessors. onCreate reads the collection domain and site id from resources and maps cookie
 * consent to a privacy mode. It then builds the configuration, initialises PianoAnalytics, tags
 * the environment and registers the activity callbacks. The companion's loginInfo is shared
 * mutable state read only through LoginInfoAccessor, and the companion functions delegate to it,
 * so both report the same session. While loginInfo is null, every accessor returns its fallback.
 */
package com.tordavan.epsmobile

import app.hilt.BaseApplication
import com.tordavan.epsmobile.analytics.PianoAnalyticsHelper
import com.tordavan.epsmobile.core.data.repository.impl.CookiesRepository
import com.tordavan.epsmobile.core.model.CookiesAcceptationStatus
import com.tordavan.epsmobile.features.login.domain.model.Feature
import com.tordavan.epsmobile.features.login.domain.model.LoginInfo
import com.tordavan.epsmobile.features.login.domain.model.Param
import com.tordavan.protection24.R
import remoteconfig.RemoteConfigRepository
import io.piano.android.analytics.Configuration
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.OfflineStorageMode
import io.piano.android.analytics.model.PrivacyMode
import io.piano.android.analytics.model.VisitorIDType
import io.piano.android.analytics.model.VisitorStorageMode
import java.util.TimeZone
import javax.inject.Inject
import app.callbacks.ActivityCallbacks
import config.NetworkConfig

class EpsApplication : BaseApplication() {

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository
    @Inject
    lateinit var cookiesRepo: CookiesRepository
    @Inject
    lateinit var networkConfig: NetworkConfig
    companion object {
        @JvmField
        var loginInfo: LoginInfo? = null

        // The same accessors as LoginInfoAccessor, for the callers that name them on EpsApplication.
        fun getLoginName(): String = LoginInfoAccessor.getLoginName()
        /**
         * Without the rename, this getter's JVM name would be getLoginName() and clash with the
         * function above, so Java sees loginName() instead.
         */
        @get:JvmName("loginName")
        val loginName: String get() = LoginInfoAccessor.getLoginName()
        fun isLoggedIn(): Boolean = LoginInfoAccessor.isLoggedIn()
        fun isVideoOnly(): Boolean = LoginInfoAccessor.isVideoOnly()
        fun getParam(param: Param): String? = LoginInfoAccessor.getParam(param)
        fun getParamOrDefault(param: Param, default: String?): String? = LoginInfoAccessor.getParamOrDefault(param, default)
        fun getTimeZone(): TimeZone = LoginInfoAccessor.getTimeZone()
        /**
         * Offset in milliseconds at the current instant, so daylight saving is included; a zone at
         * UTC+1 during summer time gives 7200000.
         */
        fun getUtcOffset(): Int = getTimeZone().getOffset(System.currentTimeMillis())
        fun hasFeature(feature: Feature, default: Boolean): Boolean = LoginInfoAccessor.hasFeature(feature, default)
    }

    override fun onCreate() {
        super.onCreate()
        val collectDomain = resources.getString(R.string.piano_analytics_collection_domain)
        val site = resources.getInteger(R.integer.piano_analytics_site_id)
        // UNKNOWN is handled like DENIED, so analytics start opted out until consent is recorded
        // as accepted.
        val defaultPrivacyMode = when (CookiesRepository.getCookiesAcceptationStatus()) {
            CookiesAcceptationStatus.ACCEPTED -> PrivacyMode.OPTIN
            CookiesAcceptationStatus.DENIED -> PrivacyMode.OPTOUT
            CookiesAcceptationStatus.UNKNOWN -> PrivacyMode.OPTOUT
        }
        // Fails startup with IllegalStateException before any analytics call if the resources are
        // blank or the site id is not positive.
        check(collectDomain.isNotEmpty() && site > 0) {
            "You have to provide collectDomain and site or reportUrlProvider"
        }
        val configuration = Configuration.Builder(
            collectDomain, site, "event",
            defaultPrivacyMode,
            VisitorIDType.UUID,
            OfflineStorageMode.REQUIRED,
            VisitorStorageMode.FIXED,
            7, 395, 395, 395, 30,
            false, false, true,
        ).build()

        PianoAnalytics.init(applicationContext, configuration)

        // The environment enum's name is lowercased, so PRODUCTION is sent as "production".
        PianoAnalyticsHelper.setEnvironment(networkConfig.environment.name.lowercase())
        ActivityCallbacks.callbacks.forEach { registerActivityLifecycleCallbacks(it) }
    }

    /**
     * Read-only accessors for the current [LoginInfo], with fallbacks when nobody is logged in.
     */
    object LoginInfoAccessor {
        @JvmStatic
        fun getLoginName(): String = loginInfo?.login.orEmpty()

        @JvmStatic
        fun isLoggedIn(): Boolean = loginInfo != null

        @JvmStatic
        fun isVideoOnly(): Boolean = loginInfo?.contractType == LoginInfo.ContractType.VIDEO_ONLY

        @JvmStatic
        fun getParam(param: Param): String? = getParamOrDefault(param, null)

        /**
         * The default covers two cases: nobody logged in, or a session whose getParameter returns
         * null for this param.
         */
        @JvmStatic
        fun getParamOrDefault(param: Param, default: String?): String? = loginInfo?.getParameter(param) ?: default

        @JvmStatic
        fun getTimeZone(): TimeZone = loginInfo?.timeZone ?: TimeZone.getDefault()

        /**
         * The default applies only when logged out or the feature set is null; a session whose set
         * lacks the feature gives false.
         */
        @JvmStatic
        fun hasFeature(feature: Feature, default: Boolean): Boolean = loginInfo?.features?.contains(feature) ?: default
    }
}
