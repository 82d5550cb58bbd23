package app.di

import com.squareup.moshi.Moshi

/**
 * Entry point of the application component for code built outside injection: the shared Moshi
 * with the app's adapters.
 */
interface MoshiProvider {
    fun provide(): Moshi
}
