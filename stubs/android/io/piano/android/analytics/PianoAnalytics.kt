// Stand-in for the Piano Analytics SDK (io.piano.android:analytics): not served on Maven Central;
// it records nothing, sends nothing and fails nothing.
package io.piano.android.analytics

import android.content.Context
import io.piano.android.analytics.model.Event

class PianoAnalytics private constructor(configuration: Configuration) {

    val privacyModesStorage = PrivacyModesStorage(configuration.defaultPrivacyMode)

    val contextPropertiesStorage = ContextPropertiesStorage()

    /** Events are dropped: nothing is recorded or sent. */
    fun sendEvents(vararg events: Event) {
    }

    companion object {
        @Volatile
        private var instance: PianoAnalytics? = null

        @JvmStatic
        fun init(context: Context, configuration: Configuration): PianoAnalytics =
            PianoAnalytics(configuration).also { instance = it }

        /** Before [init], an instance with the default configuration answers. */
        @JvmStatic
        fun getInstance(): PianoAnalytics =
            instance ?: synchronized(this) {
                instance ?: PianoAnalytics(Configuration.Builder(collectDomain = "none", site = 1).build())
                    .also { instance = it }
            }
    }
}
