/*
 * Lists the four peering states: AUTH, NO_AUTH, IN_PROGRESS and WAITING.
 */
package com.tordavan.epsmobile.core.model

enum class PeeringStatus {
    AUTH,
    NO_AUTH,
    IN_PROGRESS,
    WAITING,
}
