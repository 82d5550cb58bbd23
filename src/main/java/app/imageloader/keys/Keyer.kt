/*
 * Turns a value of type T and the request options into a string cache key.
 */
package app.imageloader.keys

import coil.request.Options

interface Keyer<T : Any> {
    fun key(data: T, options: Options): String
}
