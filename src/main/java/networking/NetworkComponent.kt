package networking

import network.api.EpsApiService
import network.api.TokenApi

/**
 * The network component: the Retrofit services built for the current environment. Its instance
 * (ApiServiceComponent) is created by [Factory] and kept by [NetworkComponentManager], which
 * drops it when the environment changes.
 */
interface NetworkComponent {
    /** The authenticated API (header and session interceptors, token authenticator). */
    val authenticatedApi: EpsApiService

    /** The token API of the current environment. */
    val environmentApi: TokenApi

    interface Factory {
        fun create(): NetworkComponent
    }
}
