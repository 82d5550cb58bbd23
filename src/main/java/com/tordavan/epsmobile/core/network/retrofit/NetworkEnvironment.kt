/*
 * Defines four network environments as fixed enum constants.
 */
package com.tordavan.epsmobile.core.network.retrofit

enum class NetworkEnvironment {
    PROD,
    PREPROD,
    QUALIF,
    DEV
}
