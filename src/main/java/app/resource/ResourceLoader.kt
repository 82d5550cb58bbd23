/*
 * Opens a classpath resource as a stream and returns null when it is missing. Without a class
 * loader it uses the system one.
 */
package app.resource

import java.io.InputStream

object ResourceLoader {
    fun openResource(path: String): InputStream? {
        val cl = ResourceLoader::class.java.classLoader
            ?: return ClassLoader.getSystemResourceAsStream(path)
        val url = cl.getResource(path) ?: return null
        val connection = url.openConnection()
        // Turning off caching stops the stream from reading through a shared cached jar
        // connection.
        connection.useCaches = false
        return connection.getInputStream()
    }
}
