package remoteconfig

/**
 * The values the app reads from the remote configuration: the availability switch of the P24
 * app, the update prompts and the root warning.
 */
interface RemoteConfigRepository {
    /** Date, in epoch seconds, from which the P24 app is available. */
    val availabilityDate: Long

    /** Like [isP24Available], after waiting a short while for a fresh fetch. */
    val isP24AvailableAfterFetch: Boolean

    val isP24Available: Boolean

    /** Versions below this one must update before going on. */
    val minForceUpdateVersion: String

    /** Versions below this one are offered an update. */
    val minSoftUpdateVersion: String

    /** Least time between two optional update prompts. */
    val minSoftUpdateIntervalMillis: Long

    val isInAppReviewEnabled: Boolean

    val isRootWarningDisplayed: Boolean
}
