package config

import com.tordavan.epsmobile.core.network.retrofit.NetworkEnvironment
import javax.inject.Provider

/**
 * The environment the legacy request manager was last built for: read from [configurationSource]
 * (the network settings) each time the manager initializes its client.
 */
class ConfigurationHolder(val configurationSource: Provider<Source>) {

    var configuration: NetworkEnvironment? = null

    fun interface Source {
        fun read(): NetworkEnvironment
    }

    interface HolderEntryPoint {
        fun configurationHolder(): ConfigurationHolder
    }
}
