package entrypoints

import com.tordavan.epsmobile.features.home.data.HomepageRepositoryImpl

/**
 * Entry point of the application component for the global-status callback: the store the global
 * system response is saved in, the homepage's.
 */
interface GlobalStatusEntryPoint {
    fun getGlobalStatusDao(): HomepageRepositoryImpl
}
