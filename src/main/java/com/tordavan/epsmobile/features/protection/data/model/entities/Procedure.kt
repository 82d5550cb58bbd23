/*
 * Lists procedure values; ChangeProtectionActivity checks for BOTH before offering intervention.
 */
package com.tordavan.epsmobile.features.protection.data.model.entities

enum class Procedure {
    INFORMATION,
    INTERVENTION,
    BOTH
}
