package entrypoints

import protection.ProtectionRepository

/**
 * Entry point of the application component for the global-status callback: the store the global
 * system response is saved in, the protection repository's.
 */
interface GlobalStatusEntryPoint {
    fun getGlobalStatusDao(): ProtectionRepository
}
