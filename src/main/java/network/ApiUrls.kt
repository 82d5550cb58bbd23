package network

import com.tordavan.epsmobile.core.network.retrofit.NetworkEnvironment
import config.NetworkConfig

/**
 * Base URL of the back end for the current environment. The JVM system property
 * `eps.api.<env>.url` (env lowercased, e.g. `eps.api.prod.url`) replaces the built-in placeholder
 * host of that environment; Retrofit needs the value to end in "/".
 */
object ApiUrls {

    @JvmStatic
    fun baseUrl(networkConfig: NetworkConfig): String {
        val environment = networkConfig.environment
        return System.getProperty("eps.api.${environment.name.lowercase()}.url")
            ?: when (environment) {
                NetworkEnvironment.DEV -> "https://dev.api.example/"
                NetworkEnvironment.QUALIF -> "https://qualif.api.example/"
                NetworkEnvironment.PREPROD -> "https://preprod.api.example/"
                else -> "https://api.example/"
            }
    }
}
