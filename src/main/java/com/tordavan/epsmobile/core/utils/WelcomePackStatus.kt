package com.tordavan.epsmobile.core.utils

/**
 * WelcomePack status enumeration.
 */
enum class WelcomePackStatus {
    /**
     * Declaration order sets ordinal and compareTo, so reordering changes both.
     */
    NOT_ACTIVATED,
    WAITING,
    ACTIVATED
}
