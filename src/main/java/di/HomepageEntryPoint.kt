package di

import com.tordavan.epsmobile.features.home.data.HomepageRepositoryImpl

/**
 * Entry point of the application component for code built outside injection (the legacy
 * request callbacks): the stored homepage.
 */
interface HomepageEntryPoint {
    fun homepageRepository(): HomepageRepositoryImpl
}
