/*
 * Wraps the PianoAnalytics singleton to switch its privacy mode between opt-in and opt-out and to
 * attach an environment context property to its events.
 */
package com.tordavan.epsmobile.analytics

import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.ContextProperty
import io.piano.android.analytics.model.PrivacyMode
import io.piano.android.analytics.model.Property

object PianoAnalyticsHelper {

    fun setConsent(hasConsented: Boolean) {
        runCatching {
            PianoAnalytics.getInstance().privacyModesStorage.currentMode =
                if (hasConsented) PrivacyMode.OPTIN else PrivacyMode.OPTOUT
        }
    }

    fun setEnvironment(env: String) {
        val properties = PianoAnalytics.getInstance().contextPropertiesStorage
        // Clearing first keeps the environment property as the only stored context property, so
        // repeated calls replace it.
        properties.clear()
        properties.add(ContextProperty(setOf(Property("environment", env)), true))
    }
}
