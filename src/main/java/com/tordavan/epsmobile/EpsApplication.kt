package com.tordavan.epsmobile

import app.hilt.BaseApplication
import com.tordavan.epsmobile.analytics.PianoAnalyticsHelper
import com.tordavan.epsmobile.core.data.repository.impl.CookiesRepository
import com.tordavan.epsmobile.core.model.CookiesAcceptationStatus
import com.tordavan.epsmobile.features.login.domain.model.Feature
import com.tordavan.epsmobile.features.login.domain.model.LoginInfo
import com.tordavan.epsmobile.features.login.domain.model.Param
import com.tordavan.protection24.R
import config.RemoteConfigRepository
import consents.ConsentStorage
import io.piano.android.analytics.DependenciesProvider
import io.piano.android.analytics.j_2
import io.piano.android.analytics.model.OfflineStorageMode
import io.piano.android.analytics.model.VisitorIDType
import io.piano.android.analytics.model.VisitorStorageMode
import io.piano.android.analytics.n_2
import java.util.TimeZone
import javax.inject.Inject
import app.callbacks.ActivityCallbacks
import config.NetworkConfig
import utils.CollectionExtensions

class EpsApplication : BaseApplication() {

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository
    @Inject
    lateinit var cookiesRepo: CookiesRepository
    @Inject
    lateinit var networkConfig: NetworkConfig
    /**
     * Process-wide and unsynchronized; null means nobody is logged in, and every accessor below
     * falls back on that.
     */
    companion object {
        var loginInfo: LoginInfo? = null
    }

    override fun onCreate() {
        // cookiesRepo and networkConfig are lateinit and read below, so they must already be set
        // once this returns.
        super.onCreate()
        val collectDomain = resources.getString(R.string.piano_analytics_collection_domain)
        val site = resources.getInteger(R.integer.piano_analytics_site_id)
        // Only ACCEPTED maps to m; an undecided user is treated like one who refused. With no else
        // branch, a new status fails to compile.
        val defaultPrivacyMode = when (cookiesRepo.getAcceptationStatus()) {
            CookiesAcceptationStatus.ACCEPTED -> io.piano.android.analytics.model.a_2.m
            CookiesAcceptationStatus.DENIED -> io.piano.android.analytics.model.a_2.n
            CookiesAcceptationStatus.UNKNOWN -> io.piano.android.analytics.model.a_2.n
        }
        // Throws IllegalStateException before any tracking is configured if the domain is empty or
        // the site id is zero or negative.
        check(collectDomain.isNotEmpty() && site > 0) {
            "You have to provide collectDomain and site or reportUrlProvider"
        }
        val configuration = io.piano.android.analytics.a_2(
            n_2(collectDomain, site, "event"),
            defaultPrivacyMode,
            VisitorIDType.UUID,
            OfflineStorageMode.REQUIRED,
            VisitorStorageMode.FIXED,
            7, 395, 395, 395, 30,
            false, false, true,
        )

        // The consent lookup always fails, so the provider is created without consents
        runCatching {
            ConsentStorage.productConsents
            error("Piano Consent Storage is not initialized! Make sure that you initialize it")
        }
        // The outer check skips the lock once a provider exists; the inner one stops a second
        // thread from building another.
        if (DependenciesProvider.t == null) {
            synchronized(DependenciesProvider.s) {
                if (DependenciesProvider.t == null) {
                    val provider = DependenciesProvider(applicationContext, configuration, null, CollectionExtensions.instance)
                    // This replaces the process-wide default uncaught exception handler.
                    Thread.setDefaultUncaughtExceptionHandler(provider.f)
                    // Published only after the handler is installed, so other threads never see a
                    // half-set-up provider.
                    DependenciesProvider.t = provider
                }
            }
        }
        j_2.a_2.a()

        PianoAnalyticsHelper.setEnvironment(networkConfig.getEnvironment().name.lowercase())
        ActivityCallbacks.callbacks.forEach { registerActivityLifecycleCallbacks(it) }
    }

    /**
     * Read-only accessors for the current [LoginInfo], with fallbacks when nobody is logged in.
     */
    object LoginInfoAccessor {
        fun getLoginName(): String = loginInfo?.login.orEmpty()

        fun isLoggedIn(): Boolean = loginInfo != null

        fun isVideoOnly(): Boolean = loginInfo?.contractType == LoginInfo.ContractType.VIDEO_ONLY

        fun getParam(param: Param): String? = getParamOrDefault(param, null)

        /**
         * The default also applies when someone is logged in but the parameter is missing.
         */
        fun getParamOrDefault(param: Param, default: String?): String? = loginInfo?.getParameter(param) ?: default

        fun getTimeZone(): TimeZone = loginInfo?.timeZone ?: TimeZone.getDefault()

        /**
         * A present feature set without the feature yields false; the default applies only when
         * there is no login or no feature set.
         */
        fun hasFeature(feature: Feature, default: Boolean): Boolean = loginInfo?.features?.contains(feature) ?: default
    }
}
