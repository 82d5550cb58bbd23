package app.imageloader.keys

import coil.request.k_2

/**
 * Returns the cache key for the data. Data that must not share a cache entry needs distinct keys.
 */
interface Keyer<T : Any> {
    fun key(data: T, options: k_2): String
}
