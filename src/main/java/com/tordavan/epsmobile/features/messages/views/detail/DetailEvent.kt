/*
 * Navigation and outcome events for the message detail screen; Idle means none is pending.
 */
package com.tordavan.epsmobile.features.messages.views.detail

sealed interface DetailEvent {
    data object Idle : DetailEvent
    data object NavigateToAppointment : DetailEvent
    data object NavigateToWebCallBack : DetailEvent
    data class NavigateToAlerts(val date: Long) : DetailEvent
    data object MessageDeleted : DetailEvent
}
