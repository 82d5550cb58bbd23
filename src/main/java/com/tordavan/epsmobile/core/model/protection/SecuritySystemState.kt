package com.tordavan.epsmobile.core.model.protection

/**
 * Protection state asked for or found when changing the protection: a protection change goes from
 * one of these to another.
 */
enum class SecuritySystemState {
    TOTAL,
    PARTIAL,
    OFF,
}
