/*
 * Chooses the first screen of the startup flow: a not-from-store notice when the installer differs
 * from the configured store package, the cookies screen while consent status is unknown, otherwise
 * login. The install check trusts a cached true preference before asking the package manager.
 * Construction clears the global login info and, in the background, may set the tracker's
 * first-open date.
 */
package com.tordavan.epsmobile.features.startup

import analytics.Tracker
import android.content.Context
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.core.data.repository.impl.CookiesRepository
import com.tordavan.epsmobile.core.datastore.ApplicationPreferencesDataSource
import com.tordavan.epsmobile.core.model.CookiesAcceptationStatus
import com.tordavan.protection24.R
import application.ApplicationBase as AppComponent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * ViewModel deciding the start destination of the startup flow.
 */
class StartupViewModel(
    private val context: Context,
    private val applicationPreferencesDataSource: ApplicationPreferencesDataSource,
    private val tracker: Tracker,
    private val cookiesRepository: CookiesRepository,
) : ViewModel() {

    private val installedFromPlayStore by lazy {
        // runBlocking stalls the calling thread until the preference flow emits, so the first read
        // of this property blocks.
        val cached = runBlocking { applicationPreferencesDataSource.installedFromPlayStoreFlow.first() }
        if (cached) true
        else {
            // Any exception from the package manager lookup becomes null, which compares unequal
            // to the expected installer and so counts as not from the store.
            runCatching {
                AppComponent.get().run {
                    if (Build.VERSION.SDK_INT >= 30) {
                        packageManager.getInstallSourceInfo(packageName).getInstallingPackageName()
                    } else {
                        @Suppress("DEPRECATION")
                        packageManager.getInstallerPackageName(packageName)
                    }
                }
            }.getOrNull().let { installedPackageName ->
                val expectedPackage = context.getString(R.string.official_store_package_name_installer)
                installedPackageName == expectedPackage
            }.also { installedFromPlayStore ->
                if (installedFromPlayStore)
                    // Only a positive result is persisted, so later launches take the cached
                    // branch and skip the lookup.
                    viewModelScope.launch {
                        applicationPreferencesDataSource.setInstalledFromPlayStore()
                    }
            }
        }
    }

    /**
     * Lazy, so the install check and cookie status are read once per ViewModel, on first access.
     */
    val startDestination by lazy {
        when {
            !installedFromPlayStore ->
                R.id.installedNotFromPlayStoreFragment

            CookiesRepository.getCookiesAcceptationStatus() == CookiesAcceptationStatus.UNKNOWN ->
                R.id.cookiesStartupFragment

            else -> R.id.loginFragment
        }
    }

    init {
        EpsApplication.loginInfo = null
        // Notify the tracker when no connection date has been stored yet
        viewModelScope.launch {
            if (applicationPreferencesDataSource.lastConnectionDateFlow.first() == 0L) {
                tracker.setFirstOpenDateIfEmpty()
            }
        }
    }
}
