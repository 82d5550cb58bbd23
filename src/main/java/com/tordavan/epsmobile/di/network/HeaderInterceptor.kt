/*
 * Decorates every outgoing request with fixed and context-dependent headers read from
 * NetworkConfig and the application's login state. It then undoes the encoding of slashes in the
 * URL and sends the request down the chain. The bearer token read here is the same field that
 * AuthTokenAuthenticator clears and refills. It runs once for each request it sees.
 */
package com.tordavan.epsmobile.di.network

import com.tordavan.epsmobile.EpsApplication
import config.NetworkConfig
import java.io.IOException
import java.net.ProtocolException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Add the following headers to all requests:
 *
 * "Accept", "application/json"
 * "User-Agent", userAgent
 * "Eps-Ctx-Source", "MOB-ABO"
 * "Authorization" "Bearer JWT_Token" if the bearer token isn't empty
 */
@Suppress("KDocMissingDocumentation")
class HeaderInterceptor(private val networkConfig: NetworkConfig) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val newRequestBuilder = originalRequest.newBuilder().apply {
            addHeader("Accept", "application/json")
            val userAgent = networkConfig.userAgent
            // Null or empty values are skipped, so no User-Agent or Authorization header with an
            // empty value is sent.
            if (userAgent.isNullOrEmpty().not()) addHeader("User-Agent", userAgent!!)
            val bearerToken = networkConfig.bearerToken
            if (bearerToken.isNullOrEmpty().not()) addHeader(
                "Authorization", "Bearer $bearerToken"
            )
            // Falls back to "MOB-ABO" both when the user isn't logged in and when loginInfo or its
            // login is null.
            addHeader(
                "Eps-Ctx-Username",
                if (EpsApplication.LoginInfoAccessor.isLoggedIn()) EpsApplication.loginInfo?.login
                                                                          ?:"MOB-ABO" else "MOB-ABO"
            )
            addHeader("Eps-Ctx-Source", "MOB-ABO")
        }

        // For example a URL containing "a%2Fb" is sent as "a/b", which changes the path segments
        // the server sees.
        return try {
            // Restores slashes that were encoded in the URL
            newRequestBuilder
                .url(originalRequest.url.toString().replace("%2F", "/"))
            val originalResponse = chain.proceed(newRequestBuilder.build())
            originalResponse
        } catch (exception: IllegalStateException) {
            // OkHttp interceptors are expected to fail with IOException, so these exceptions are
            // wrapped to reach Retrofit callers as ordinary network failures.
            throw IOException(exception)
        } catch (exception: ProtocolException) {
            throw IOException(exception)
        }
    }

}
