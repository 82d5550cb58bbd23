/*
 * Reads app-update and availability flags from Firebase Remote Config. Construction registers the
 * XML defaults and then starts one fetch-and-activate. The plain getters return whatever values
 * are active at call time, while isP24AvailableAfterFetch first blocks up to five seconds for a
 * fetch before reading.
 */
package com.tordavan.epsmobile.features.common.data

import com.tordavan.protection24.R
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import remoteconfig.RemoteConfigRepository
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.hours

internal class FirebaseRemoteConfigRepositoryImpl : RemoteConfigRepository {
    private val remoteConfig: FirebaseRemoteConfig by lazy {
        FirebaseRemoteConfig.getInstance()
    }

    init {
        // Register the default values from app_update_remote_config_defaults.xml
        remoteConfig.setDefaultsAsync(R.xml.app_update_remote_config_defaults)
    }

    /**
     * Declared after the init block, so the defaults are registered before this first fetch
     * starts.
     */
    private val fetchTask: Task<Boolean> = remoteConfig.fetchAndActivate()

    override val availabilityDate: Long
        get() = remoteConfig.getLong(AVAILABILITY_DATE)

    override val isP24AvailableAfterFetch: Boolean
        get() {
            try {
                var task = fetchTask
                // Once the first fetch has finished, every later call starts a fresh fetch instead
                // of reusing the completed task, since fetchTask itself is never replaced.
                if (task.isComplete) {
                    task = remoteConfig.fetchAndActivate()
                }

                // Blocks the calling thread. Tasks.await throws on the main thread or on timeout,
                // and either way the catch falls through to the active value.
                Tasks.await(task, 5, TimeUnit.SECONDS)
            } catch (e: Throwable) {
                // A failed or timed out fetch falls back to the currently active value
            }

            return isP24Available
        }

    override val minForceUpdateVersion: String
        get() = remoteConfig.getString(MIN_FORCE_UPDATE_VERSION)

    override val isP24Available: Boolean
        get() = remoteConfig.getBoolean(IS_P24_AVAILABLE)

    override val isInAppReviewEnabled: Boolean
        get() = remoteConfig.getBoolean(IS_INAPP_REVIEW_ENABLED)

    /**
     * For example, 7 days gives 7 × 86,400,000 = 604,800,000 ms, and 0 days gives 3 × 86,400,000 =
     * 259,200,000 ms.
     */
    override val minSoftUpdateIntervalMillis: Long
        // A value of 0 days falls back to 3 days
        get() =
            (
                (remoteConfig.getLong(MIN_SOFT_UPDATE_INTERVAL_DAYS).takeUnless { it == 0L })
                    ?: 3.toLong()
            ) * 24.hours.inWholeMilliseconds

    override val minSoftUpdateVersion: String
        get() = remoteConfig.getString(MIN_SOFT_UPDATE_VERSION)

    override val isRootWarningDisplayed: Boolean
        get() = remoteConfig.getBoolean(IS_ROOT_WARNING_DISPLAYED)

    /// Firebase Remote Config keys.
    companion object {
        private const val IS_P24_AVAILABLE = "is_p24_available"

        private const val AVAILABILITY_DATE = "p24_availability_date"

        private const val MIN_FORCE_UPDATE_VERSION = "min_force_update_version"

        private const val IS_INAPP_REVIEW_ENABLED = "is_inapp_review_enabled"

        /// Minimum number of days between two soft update prompts.
        private const val MIN_SOFT_UPDATE_INTERVAL_DAYS = "min_soft_update_interval_days"

        private const val MIN_SOFT_UPDATE_VERSION = "min_soft_update_version"

        private const val IS_ROOT_WARNING_DISPLAYED = "is_root_warning_displayed"
    }
}
