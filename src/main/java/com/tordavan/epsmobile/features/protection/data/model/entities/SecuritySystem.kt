/*
 * Defines the Room entity that holds the security system's status. Its key id defaults to 1, and
 * every other field is nullable, so NULL columns map to null. The nested State enum converts to
 * the app-wide ServiceState.
 */
package com.tordavan.epsmobile.features.protection.data.model.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.tordavan.epsmobile.models.global.ServiceState

/**
 * Security system entity.
 */
@Entity
data class SecuritySystem(
        @PrimaryKey
        val id: Int = 1,
        var mode: State? = null,
        var procedure : Procedure? = null,
        var maintenanceState: MaintenanceState? = null,
        var lastUpdate : Long? = null
        ) {

    enum class State {
        TOTAL,
        PARTIAL,
        OFF,
        ON_IN_PROGRESS,
        OFF_IN_PROGRESS,
        UNKNOWN
        ;
        /**
         * Both in-progress states collapse into ServiceState.IN_PROGRESS, so the direction of the
         * change is lost after conversion.
         */
        fun toServiceState() = when (this) {
            TOTAL -> ServiceState.TOTAL
            PARTIAL -> ServiceState.PARTIAL
            OFF -> ServiceState.OFF
            OFF_IN_PROGRESS, ON_IN_PROGRESS -> ServiceState.IN_PROGRESS
            UNKNOWN -> ServiceState.UNKNOWN
        }
    }

}
