/*
 * Polling states of a peering request, which Gson matches by constant name.
 */
package com.tordavan.epsmobile.models.peering;

public enum PeeringRequestStatus {
    WAITING,
    OK,
    TIMEOUT,
    ERROR
}
