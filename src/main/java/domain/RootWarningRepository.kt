package domain

/**
 * Tells whether the app warns about rooted devices.
 */
interface RootWarningRepository {
    val rootChecker: RootChecker

    fun interface RootChecker {
        /** True when a rooted device is to be warned about. */
        fun isRooted(): Boolean
    }
}
