package com.tordavan.epsmobile.feature.pushnotification.whatsnew

import com.tordavan.epsmobile.core.model.WsError

/**
 * Represents the possible states of the screen
 */
sealed interface WhatsNewState {
    /**
     * Loading status
     */
    object Loading : WhatsNewState

    /**
     * Success status
     */
    object Success : WhatsNewState

    /**
     * Represents the status when the screen is dismissed.
     */
    object Dismissed : WhatsNewState

    /**
     * Represents an error screen status.
     *
     * @property error [WsError] object that contains the error information.
     */
    data class Error(val error: WsError) : WhatsNewState
}
