/*
 * The two ways a peering can be made.
 */
package com.tordavan.epsmobile.models.peering;

public enum PeeringType {
    KEYBOARD,
    REMOTE
}
