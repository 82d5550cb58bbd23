// Stand-in for the Piano Analytics SDK (io.piano.android:analytics): not served on Maven Central;
// the privacy mode is only kept in memory.
package io.piano.android.analytics

import io.piano.android.analytics.model.PrivacyMode

class PrivacyModesStorage internal constructor(defaultMode: PrivacyMode) {
    @Volatile
    var currentMode: PrivacyMode = defaultMode
}
