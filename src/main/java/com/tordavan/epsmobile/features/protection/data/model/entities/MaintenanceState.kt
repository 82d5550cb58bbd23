/*
 * Lists the maintenance states stored in a SecuritySystem row, decoded from text.
 */
package com.tordavan.epsmobile.features.protection.data.model.entities

enum class MaintenanceState {
    ON,
    OFF,
    IN_PROGRESS,
    WORKS,
    NONE
}
