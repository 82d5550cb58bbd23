package com.tordavan.epsmobile.core.network.model.signo.common

/**
 * Types d'événement eau (vanne, risque de gel).
 */
enum class SignoWaterTypeDto {
    /**
     * Valve events come in pairs; FROST_RISK has no counterpart.
     */
    VALVE_INHIBITION,
    VALVE_DISINHIBITION,
    VALVE_OPENING,
    VALVE_CLOSING,
    FROST_RISK,
}
