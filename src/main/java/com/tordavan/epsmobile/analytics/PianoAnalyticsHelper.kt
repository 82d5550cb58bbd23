package com.tordavan.epsmobile.analytics

import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.Property
import io.piano.android.analytics.model.PropertyName

object PianoAnalyticsHelper {

    fun setConsent(hasConsented: Boolean) {
        // Failures are swallowed, so the caller gets no signal if consent stays unchanged.
        runCatching {
            PianoAnalytics.getInstance().f.c(
                if (hasConsented) io.piano.android.analytics.model.a_2.m else io.piano.android.analytics.model.a_2.n
            )
        }
    }

    /**
     * Unlike setConsent, exceptions here reach the caller.
     */
    fun setEnvironment(env: String) {
        val properties = PianoAnalytics.getInstance().g
        PropertyName("environment")
        properties.b()
        properties.a(ie.a_2(setOf(Property(PropertyName("environment"), env)), true, 4))
    }
}
