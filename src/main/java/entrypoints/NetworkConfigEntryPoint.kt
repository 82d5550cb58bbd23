package entrypoints

import config.NetworkConfig
import networking.NetworkComponentManager

/**
 * Entry point of the application component for code built outside injection (the legacy request
 * manager): the network settings and the manager of the network component.
 */
interface NetworkConfigEntryPoint {
    fun getNetworkSession(): NetworkConfig

    fun getNetworkComponentManager(): NetworkComponentManager
}
