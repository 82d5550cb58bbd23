/*
 * Closed set of three navigation events for exhaustive when matching.
 */
package com.tordavan.epsmobile.feature.camera.live

sealed interface NavEvent {
    data object InactiveNav : NavEvent
    data object NavBack : NavEvent
    data object ConfirmLeaveRecording : NavEvent
}
