package networking

import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Provider

/**
 * Holds the network component, built on first use from a fresh factory. reset() drops it, so the
 * next use builds Retrofit again (with the base URL of the environment then chosen).
 */
class NetworkComponentManager(
    private val componentFactoryProvider: Provider<out NetworkComponent.Factory>,
) : GeneratedComponentManager<NetworkComponent> {

    @Volatile
    private var component: NetworkComponent? = null

    override fun generatedComponent(): NetworkComponent =
        component ?: synchronized(this) {
            component ?: componentFactoryProvider.get().create().also { component = it }
        }

    fun reset() {
        synchronized(this) { component = null }
    }
}
