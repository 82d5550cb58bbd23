package analytics

/**
 * Analytics facts recorded at startup.
 */
interface Tracker {
    /** Records the date the app was first opened, unless one is already recorded. */
    suspend fun setFirstOpenDateIfEmpty()
}
