/*
 * Runs a real OkHttp call against a loopback HttpServer to check AuthTokenAuthenticator end to
 * end. The server records each Authorization header and answers 401 to anything but the fresh
 * token. The fake TokenApi records each token request and returns "fresh-token". After the first
 * 401 the authenticator asks TokenApi once and stores the new token in the NetworkConfig, and
 * OkHttp retries with it, so the second request gets 200.
 */
package com.tordavan.epsmobile.di.network

import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import com.tordavan.epsmobile.core.network.model.TokenResponseDto
import com.tordavan.epsmobile.core.network.retrofit.NetworkEnvironment
import config.NetworkConfig
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections
import network.api.TokenApi
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A 401 makes the authenticator fetch a client-credentials token and retry with it. */
@RunWith(RobolectricTestRunner::class)
class AuthTokenAuthenticatorTest {

    private lateinit var server: HttpServer
    /**
     * Synchronized because the server's handler adds headers from the server's own thread while
     * the test reads the list.
     */
    private val seenAuthorizations: MutableList<String?> = Collections.synchronizedList(mutableListOf())
    private val tokenCalls = mutableListOf<List<String>>()

    /**
     * The config starts with an expired bearer token; the authenticator writes the new token back
     * here, which the last assertion reads.
     */
    private val settings = object : NetworkConfig {
        override val defaultEnvironment = NetworkEnvironment.PROD
        override var environment = NetworkEnvironment.PROD
        override var bearerToken: String? = "expired"
        override var refreshToken: String? = null
        override var userAgent: String? = null
    }

    private val tokenApi = object : TokenApi {
        override suspend fun requestToken(basicAuth: String, grantType: String, scope: String): TokenResponseDto {
            tokenCalls += listOf(basicAuth, grantType, scope)
            return TokenResponseDto("fresh-token")
        }
    }

    @Before
    fun startServer() {
        // Answers 200 only to the fresh token, 401 otherwise.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val authorization = exchange.requestHeaders.getFirst("Authorization")
            seenAuthorizations += authorization
            val code = if (authorization == "Bearer fresh-token") 200 else 401
            // A length of -1 sends no response body, so the client sees only the status code.
            exchange.sendResponseHeaders(code, -1)
            exchange.close()
        }
        server.start()
    }

    @After
    fun stopServer() {
        server.stop(0)
    }

    @Test
    fun unauthorizedCallIsRetriedOnceWithTheNewBearerToken() {
        val client = OkHttpClient.Builder()
            .authenticator(AuthTokenAuthenticator(settings, tokenApi, ApplicationProvider.getApplicationContext()))
            .build()
        val request = Request.Builder()
            .url("http://127.0.0.1:${server.address.port}/system/status")
            .header("Authorization", "Bearer expired")
            .build()

        // The code read here is that of the final response, which is the retried request once the
        // authenticator has supplied a new token.
        val code = client.newCall(request).execute().use { it.code }

        assertEquals(200, code)
        assertEquals(listOf("Bearer expired", "Bearer fresh-token"), seenAuthorizations.toList())
        // Exactly one token call, with the client-credentials grant, the PRODUCTION scope and the
        // basic credentials expected for the PROD environment.
        assertEquals(
            listOf(listOf(Credentials.basic("prod-client", "prod-secret"), "client_credentials", "PRODUCTION")),
            tokenCalls,
        )
        assertEquals("fresh-token", settings.bearerToken)
    }
}
