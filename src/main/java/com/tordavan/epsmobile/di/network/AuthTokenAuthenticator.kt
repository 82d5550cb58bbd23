/*
 * Renews the bearer token when OkHttp reports that a response needs authentication, then repeats
 * the failed request with the new token. It first clears the token held in the shared
 * NetworkConfig. It then calls TokenApi synchronously with basic credentials picked from string
 * resources for the current environment. On success it stores the token back into NetworkConfig,
 * where HeaderInterceptor reads it for later requests, and returns a copy of the original request
 * carrying it.
 */
package com.tordavan.epsmobile.di.network

import android.content.Context
import com.tordavan.epsmobile.core.network.retrofit.NetworkEnvironment
import com.tordavan.protection24.R
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Credentials
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import config.NetworkConfig
import network.api.TokenApi

class AuthTokenAuthenticator(
    private val networkConfig: NetworkConfig,
    private val tokenApi: TokenApi,
    private val context: Context
) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // The token is cleared before the refresh, so if the refresh fails, later requests built
        // by HeaderInterceptor leave out the Authorization header instead of resending the
        // rejected token.
        networkConfig.bearerToken = null

        /* Get new token. */

        val mAuthBearer = runCatching {
            // authenticate is a blocking callback on an OkHttp thread, so runBlocking waits for
            // the suspend token call; runCatching turns any exception from it, including a failed
            // lookup or HTTP error, into null.
            runBlocking {
                // Each known environment has its own user and password resources, and any other
                // environment value falls back to the production pair.
                val credentials = when (networkConfig.environment) {
                    NetworkEnvironment.DEV -> Credentials.basic(
                        context.getString(R.string.dev_basic_auth_user_id),
                        context.getString(R.string.dev_basic_auth_password)
                    )
                    NetworkEnvironment.QUALIF -> Credentials.basic(
                        context.getString(R.string.qualif_basic_auth_user_id),
                        context.getString(R.string.qualif_basic_auth_password)
                    )
                    NetworkEnvironment.PREPROD -> Credentials.basic(
                        context.getString(R.string.preprod_basic_auth_user_id),
                        context.getString(R.string.preprod_basic_auth_password)
                    )
                    NetworkEnvironment.PROD -> Credentials.basic(
                        context.getString(R.string.production_basic_auth_user_id),
                        context.getString(R.string.production_basic_auth_password)
                    )
                    else -> Credentials.basic(
                        context.getString(R.string.production_basic_auth_user_id),
                        context.getString(R.string.production_basic_auth_password)
                    )
                }
                tokenApi.requestToken(
                    credentials,
                    "client_credentials",
                    "PRODUCTION"
                ).access_token
            }
        }.getOrNull()

        // mAuthBearer is null either when the token call threw or when it returned a null
        // access_token; returning null tells OkHttp to stop retrying and hand the original
        // unauthorized response back to the caller.
        if (mAuthBearer == null) {
            CrashReporter.getInstance()
                .recordException(NullPointerException("mAuthBearer is null"))
            return null
        }

        networkConfig.bearerToken = mAuthBearer
        // header replaces any Authorization value already on the request, so the retried call
        // carries only the new token.
        return response.request.newBuilder()
            .header("Authorization", "Bearer $mAuthBearer")
            .build()
    }
}
