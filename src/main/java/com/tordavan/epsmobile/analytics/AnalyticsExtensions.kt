@file:JvmName("ScreenTrackingKt")

package com.tordavan.epsmobile.analytics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.Event
import io.piano.android.analytics.model.Property
import io.piano.android.analytics.model.PropertyName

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
        val event = Event.Builder("click.action").properties(Property(PropertyName.CLICK, eventName)).build()
        // The event is handed to the analytics executor with a one second delay
        pianoAnalytics.sendEvents(event)
    }
}

fun trackScreen(screenName: String) {
    // Lazily creates the shared FirebaseAnalytics instance
    val firebaseAnalytics = Firebase.analytics
    firebaseAnalytics.logEvent("screen_view") { param("screen_name", screenName) }
    // Firebase logging above is not guarded, so if it throws, the Piano event is never sent.
    runCatching {
        val pianoAnalytics = PianoAnalytics.getInstance()
        val event = Event.Builder("page.display").properties(Property(PropertyName.PAGE, screenName)).build()
        // The event is handed to the analytics executor with a one second delay
        pianoAnalytics.sendEvents(event)
    }
}
