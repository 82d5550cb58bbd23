package config

import com.tordavan.epsmobile.core.network.retrofit.NetworkEnvironment

/**
 * Network settings shared by both Retrofit stacks: the chosen back-end environment, the bearer
 * token that HeaderInterceptor sends and AuthTokenAuthenticator renews, and the WebView user agent.
 */
interface NetworkConfig {
    val defaultEnvironment: NetworkEnvironment
    var environment: NetworkEnvironment
    var bearerToken: String?
    var refreshToken: String?
    var userAgent: String?
}
