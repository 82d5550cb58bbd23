package network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The last interceptor of the authenticated API's client (ApiServiceComponent adds it after the
 * header and session interceptors). Nothing in the tree gives it more to do than to hand the
 * request, as the interceptors before it left it, on to the network.
 */
class ApiInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
