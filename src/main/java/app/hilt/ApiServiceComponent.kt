/*
 * Builds the two Retrofit services on demand for BaseReceiverInjector: authenticatedApi and
 * environmentApi each read through a Dagger provider backed by ServiceFactory, whose index picks
 * the service. Each factory call pulls Moshi, the network session and the header interceptor from
 * AppComponent, builds its own OkHttpClient with 60-second timeouts, and points Retrofit at
 * ApiUrls.baseUrl for that session. The authenticated client adds session and API interceptors
 * plus the component's token authenticator, while the other client has only headers and logging.
 */
package app.hilt

import network.api.EpsApiService as ApiService
import network.api.TokenApi
import com.tordavan.epsmobile.core.network.retrofit.NetworkEnvironment
import com.tordavan.epsmobile.di.network.SessionExpiredInterceptor as SessionInterceptor
import retrofit2.converter.moshi.MoshiConverterFactory
import dagger.internal.Provider
import dagger.internal.Providers
import java.util.concurrent.TimeUnit
import network.ApiInterceptor
import network.ApiUrls
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

@Suppress("UNCHECKED_CAST")
class ApiServiceComponent(appComponent: AppComponent) : BaseReceiverInjector() {
    /**
     * asDaggerProvider only adapts the factory and adds no caching, so every read of
     * authenticatedApi builds a fresh client and service; because the field is a var, a replaced
     * provider takes effect on the next read.
     */
    var authenticatedApiProvider: Provider<ApiService> =
        Providers.asDaggerProvider(ServiceFactory(appComponent, 0))
    var environmentApiProvider: Provider<TokenApi> =
        Providers.asDaggerProvider(ServiceFactory(appComponent, 1))

    override val authenticatedApi: ApiService
        get(): ApiService = authenticatedApiProvider.get()

    override val environmentApi: TokenApi
        get(): TokenApi = environmentApiProvider.get()

    /**
     * The index must match T: the result is cast unchecked, so pairing index 0 with a type other
     * than ApiService would only fail with a ClassCastException where the value is used.
     */
    class ServiceFactory<T>(
        val component: AppComponent,
        val serviceIndex: Int
    ) : Provider<T> {
        // 0 builds the authenticated API, 1 the API whose base URL depends on the environment
        override fun get(): T = when (serviceIndex) {
            // OkHttp runs application interceptors in the order they are added, so the header
            // interceptor handles the request before logging, the session interceptor and
            // ApiInterceptor do; the authenticator is consulted on 401 responses.
            0 -> component.moshiProvider.get().let { moshi ->
                component.networkSessionProvider.get().let { networkConfig ->
                    component.headerInterceptor().let { headerInterceptor ->
                        SessionInterceptor().let { sessionInterceptor ->
                            component.authTokenAuthenticator().let { authenticator ->
                                OkHttpClient.Builder()
                                    .addInterceptor(headerInterceptor)
                                    .addInterceptor(HttpLoggingInterceptor().apply {
                                        // With level NONE the logging interceptor records nothing.
                                        level = HttpLoggingInterceptor.Level.NONE
                                    })
                                    .addInterceptor(sessionInterceptor)
                                    .addInterceptor(ApiInterceptor())
                                    .authenticator(authenticator)
                                    .connectTimeout(60L, TimeUnit.SECONDS)
                                    .readTimeout(60L, TimeUnit.SECONDS)
                                    .writeTimeout(60L, TimeUnit.SECONDS)
                                    .build().let { okHttpClient ->
                                        Retrofit.Builder().apply {
                                            baseUrl(ApiUrls.baseUrl(networkConfig))
                                            client(okHttpClient)
                                            addConverterFactory(MoshiConverterFactory.create(moshi))
                                        }.build().create(ApiService::class.java) as T
                                    }
                            }
                        }
                    }
                }
            }
            // This path takes the same steps as index 0 but without the session interceptor,
            // ApiInterceptor and authenticator, so a 401 here is not retried through an
            // authenticator.
            1 -> component.moshiProvider.get().let { moshi ->
                component.networkSessionProvider.get().let { networkConfig ->
                    component.headerInterceptor().let { headerInterceptor ->
                        OkHttpClient.Builder()
                            .addInterceptor(headerInterceptor)
                            .addInterceptor(HttpLoggingInterceptor().apply {
                                level = HttpLoggingInterceptor.Level.NONE
                            })
                            .connectTimeout(60L, TimeUnit.SECONDS)
                            .readTimeout(60L, TimeUnit.SECONDS)
                            .writeTimeout(60L, TimeUnit.SECONDS)
                            .build().let { okHttpClient ->
                                Retrofit.Builder().apply {
                                    // The environment's URL comes from ApiUrls, as for the
                                    // authenticated API. Retrofit requires it to end in "/".
                                    val url = ApiUrls.baseUrl(networkConfig)
                                    baseUrl(url)
                                    client(okHttpClient)
                                    addConverterFactory(MoshiConverterFactory.create(moshi))
                                }.build().create(TokenApi::class.java) as T
                            }
                    }
                }
            }
            else -> throw AssertionError(serviceIndex)
        }
    }
}
