/*
 * Two alert states; Alert stores one only for protection alerts and leaves it null otherwise.
 */
package com.tordavan.epsmobile.models.home;

public enum AlertStatus {
    EN_COURS,
    SOLDE,
}
