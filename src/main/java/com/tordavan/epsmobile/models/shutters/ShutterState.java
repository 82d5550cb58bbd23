/*
 * Positions a shutter can report.
 */
package com.tordavan.epsmobile.models.shutters;

public enum ShutterState {
    OPEN,
    CLOSE,
    PARTIALLY_CLOSE,
}
