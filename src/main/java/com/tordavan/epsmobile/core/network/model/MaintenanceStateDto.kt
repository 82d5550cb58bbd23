/*
 * Enumerates the five maintenance states used by the network model package.
 */
package com.tordavan.epsmobile.core.network.model

enum class MaintenanceStateDto {
    ON,

    OFF,

    IN_PROGRESS,

    WORKS,

    NONE,
}
