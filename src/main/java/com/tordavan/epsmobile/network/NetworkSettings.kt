/*
 * Holds the network configuration. The environment starts at PROD, and switching it resets the
 * network layer and passes the new environment name, in lower case, to analytics. Tokens and the
 * user agent are plain nullable fields.
 */
package com.tordavan.epsmobile.network

import com.tordavan.epsmobile.analytics.PianoAnalyticsHelper
import com.tordavan.epsmobile.core.network.retrofit.NetworkEnvironment
import com.tordavan.epsmobile.helpers.EBeanHelper
import config.NetworkConfig

class NetworkSettings : NetworkConfig {

    override val defaultEnvironment: NetworkEnvironment
        get() = NetworkEnvironment.PROD

    override var environment: NetworkEnvironment = defaultEnvironment
        set(value) {
            // Assigning the current value again skips both the reset and the analytics update.
            if (value != field) {
                field = value
                EBeanHelper.network.reset()
                PianoAnalyticsHelper.setEnvironment(value.name.lowercase())
            }
        }

    override var bearerToken: String? = null
    override var refreshToken: String? = null
    override var userAgent: String? = null

}
