package updatedata

import application.ApplicationBase
import appupdate.UpdateConfig
import appupdate.UpdateStateProvider
import remoteconfig.RemoteConfigRepository

/**
 * Reads the installed version from the package manager and the update rules from the remote
 * configuration, each time they are asked for.
 */
class UpdateStateProviderImpl(private val remoteConfig: RemoteConfigRepository) : UpdateStateProvider {

    override val config: UpdateConfig = object : UpdateConfig {
        override fun mandatoryVersion(): String = remoteConfig.minForceUpdateVersion

        override fun optionalVersion(): String = remoteConfig.minSoftUpdateVersion

        override fun dialogIntervalMillis(): Long = remoteConfig.minSoftUpdateIntervalMillis
    }

    override fun installedVersion(): String {
        val context = ApplicationBase.get()
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    }
}
