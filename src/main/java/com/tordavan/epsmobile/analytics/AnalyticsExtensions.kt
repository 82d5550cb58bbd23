package com.tordavan.epsmobile.analytics

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.c_2
import com.google.android.gms.internal.measurement.g2_2
import com.google.firebase.analytics.FirebaseAnalytics
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.Property
import io.piano.android.analytics.model.PropertyName
import java.util.Collections
import java.util.concurrent.TimeUnit
import o1.g_2

@Composable
fun LogScreen(screenName: String) {
    // The key Unit makes this log once per entry into composition; a later change of screenName
    // does not log again.
    LaunchedEffect(Unit) { trackScreen(screenName) }
}

fun trackClick(eventName: String) {
    // Any exception from the Piano calls is swallowed, so a failed click event stays silent.
    runCatching {
        val pianoAnalytics = PianoAnalytics.getInstance()
        val properties = LinkedHashSet<Property>()
        properties.addAll(arrayOf(Property(PropertyName.y, eventName)))
        check("click.action".isNotBlank()) { "Event name should be filled" }
        val event = ie.b_2("click.action", Collections.unmodifiableSet(properties))
        // The event is handed to the analytics executor with a one second delay
        pianoAnalytics.h.schedule(g_2(pianoAnalytics, 9, arrayOf(event)), 1L, TimeUnit.SECONDS)
    }
}

fun trackScreen(screenName: String) {
    // Lazily creates the shared FirebaseAnalytics instance
    if (pb.a_2.a == null) {
        synchronized(pb.a_2.b) {
            // Checked again under the lock so threads that raced past the first check create only
            // one instance.
            if (pb.a_2.a == null) {
                val firebaseApp = jb.e_2.c()
                firebaseApp.a()
                pb.a_2.a = FirebaseAnalytics.getInstance(firebaseApp.a)
            }
        }
    }
    // Never null here, because the block above assigns it when empty.
    val firebaseAnalytics = pb.a_2.a!!
    val parameters = c_2(9)
    (parameters.c as Bundle).putString("screen_name", screenName)
    val measurement = firebaseAnalytics.a
    measurement.e(g2_2(measurement, null, "screen_view", parameters.c as Bundle, false))
    // Firebase logging above is not guarded, so if it throws, the Piano event is never sent.
    runCatching {
        val pianoAnalytics = PianoAnalytics.getInstance()
        val properties = LinkedHashSet<Property>()
        properties.addAll(arrayOf(Property(PropertyName.z0, screenName)))
        check("page.display".isNotBlank()) { "Event name should be filled" }
        val event = ie.b_2("page.display", Collections.unmodifiableSet(properties))
        // The event is handed to the analytics executor with a one second delay
        pianoAnalytics.h.schedule(g_2(pianoAnalytics, 9, arrayOf(event)), 1L, TimeUnit.SECONDS)
    }
}
