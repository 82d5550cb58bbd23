package di

import repository.HomeRepository

/**
 * Entry point of the application component for the home tiles, which are built by layout
 * inflation: the stored homepage.
 */
interface HomeRepositoryEntryPoint {
    fun getHomeRepository(): HomeRepository
}
