package entrypoints

import com.tordavan.epsmobile.features.home.data.HomepageRepositoryImpl

/**
 * Entry point of the application component for the legacy request callbacks that update the
 * stored homepage (shutters, water valve, device names).
 */
interface RepositoryEntryPoint {
    fun getHomepageRepository(): HomepageRepositoryImpl
}
