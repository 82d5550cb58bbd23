package com.tordavan.epsmobile.feature.pushnotification.whatsnew

import com.tordavan.epsmobile.core.model.WsError

/**
 * Represents the possible states of the screen
 */
sealed interface TextMessagesMigrationState {
    /**
     * Loading status
     */
    object Loading : TextMessagesMigrationState

    /**
     * Success status
     */
    object Success : TextMessagesMigrationState

    /**
     * Represents the status when the screen is dismissed.
     */
    object Dismissed : TextMessagesMigrationState

    /**
     * Represents an error screen status.
     *
     * @property error [WsError] object that contains the error information.
     */
    data class Error(val error: WsError) : TextMessagesMigrationState
}
