// Stand-in for the Piano Analytics SDK (io.piano.android:analytics): not served on Maven Central;
// the configuration is kept, nothing is sent.
package io.piano.android.analytics

import io.piano.android.analytics.model.OfflineStorageMode
import io.piano.android.analytics.model.PrivacyMode
import io.piano.android.analytics.model.VisitorIDType
import io.piano.android.analytics.model.VisitorStorageMode

class Configuration private constructor(
    val collectDomain: String,
    val site: Int,
    val defaultPrivacyMode: PrivacyMode,
) {
    class Builder @JvmOverloads constructor(
        var collectDomain: String = "",
        var site: Int = 0,
        var path: String = "event",
        var defaultPrivacyMode: PrivacyMode = PrivacyMode.OPTIN,
        var visitorIDType: VisitorIDType = VisitorIDType.UUID,
        var offlineStorageMode: OfflineStorageMode = OfflineStorageMode.REQUIRED,
        var visitorStorageMode: VisitorStorageMode = VisitorStorageMode.FIXED,
        var eventsOfflineStorageLifetime: Int = 7,
        var privacyStorageLifetime: Int = 395,
        var visitorStorageLifetime: Int = 395,
        var userStorageLifetime: Int = 395,
        var sessionBackgroundDuration: Int = 30,
        var detectCrashes: Boolean = true,
        var ignoreLimitedAdTracking: Boolean = false,
        var sendEventWhenOptOut: Boolean = true,
    ) {
        fun build(): Configuration {
            check(collectDomain.isNotEmpty() && site > 0) {
                "You have to provide collectDomain and site or reportUrlProvider"
            }
            // Only the domain, site and default privacy mode are kept; the Builder's path,
            // storage, lifetime and crash settings are dropped, whereas the SDK's Configuration
            // carries them.
            return Configuration(collectDomain, site, defaultPrivacyMode)
        }
    }
}
