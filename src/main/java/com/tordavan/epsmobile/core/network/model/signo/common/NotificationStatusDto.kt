package com.tordavan.epsmobile.core.network.model.signo.common

/**
 * Statut de la notification.
 */
enum class NotificationStatusDto {
    /**
     * There are only two states, with no unknown or pending value to fall back on.
     */
    ACTIVE,
    INACTIVE,
}
