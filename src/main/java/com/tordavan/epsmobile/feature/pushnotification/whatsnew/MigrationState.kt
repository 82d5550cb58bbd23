package com.tordavan.epsmobile.feature.pushnotification.whatsnew

import com.tordavan.epsmobile.core.model.WsError

/**
 * Represents the possible states of the screen
 */
sealed interface MigrationState {
    /**
     * Loading status
     */
    object Loading : MigrationState

    /**
     * Success status
     */
    object Success : MigrationState

    /**
     * Represents the status when the screen is dismissed.
     */
    object Dismissed : MigrationState

    /**
     * Represents the status when the user wants to retry the migration.
     */
    object Retry : MigrationState

    /**
     * Represents an error screen status.
     *
     * @property error [WsError] object that contains the error information.
     */
    data class Error(val error: WsError) : MigrationState
}
