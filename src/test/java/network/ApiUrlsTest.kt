/*
 * Checks ApiUrls.baseUrl against the eps.api.<env>.url system properties. Each test saves and
 * clears both properties first and restores them afterwards, so values set elsewhere in the JVM
 * neither leak in nor out.
 */
package network

import com.tordavan.epsmobile.core.network.retrofit.NetworkEnvironment
import config.NetworkConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** The back end's address per environment: placeholder host unless eps.api.<env>.url is set. */
class ApiUrlsTest {

    private val keys = listOf("prod", "dev").map { "eps.api.$it.url" }
    private val saved = mutableMapOf<String, String?>()

    private fun config(env: NetworkEnvironment) = object : NetworkConfig {
        override val defaultEnvironment = NetworkEnvironment.PROD
        override var environment = env
        override var bearerToken: String? = null
        override var refreshToken: String? = null
        override var userAgent: String? = null
    }

    @Before
    fun clear() {
        // A null saved value means the property was unset before the test.
        keys.forEach { saved[it] = System.getProperty(it); System.clearProperty(it) }
    }

    @After
    fun restore() {
        // An originally unset property is cleared again rather than set to a value.
        saved.forEach { (k, v) -> if (v == null) System.clearProperty(k) else System.setProperty(k, v) }
    }

    @Test
    fun propertyReplacesThePlaceholderHostOfItsEnvironmentOnly() {
        assertEquals("https://dev.api.example/", ApiUrls.baseUrl(config(NetworkEnvironment.DEV)))
        System.setProperty("eps.api.dev.url", "http://127.0.0.1:8123/")
        assertEquals("http://127.0.0.1:8123/", ApiUrls.baseUrl(config(NetworkEnvironment.DEV)))
        // PROD still gets its placeholder because only the dev property was set.
        assertEquals("https://api.example/", ApiUrls.baseUrl(config(NetworkEnvironment.PROD)))
    }
}
