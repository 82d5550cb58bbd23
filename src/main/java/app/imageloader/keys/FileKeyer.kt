package app.imageloader.keys

import coil.request.Options
import java.io.File

/**
 * Uses [File.path] and optionally [File.lastModified] to compute a unique cache key for a file object.
 */
class FileKeyer(
    private val includeLastModified: Boolean,
) : Keyer<File> {
    override fun key(data: File, options: Options): String {
        // Adding lastModified changes the key when a file is rewritten at the same path, for
        // example "/a.png:1234".
        return if (includeLastModified) "${data.path}:${data.lastModified()}" else data.path
    }
}
