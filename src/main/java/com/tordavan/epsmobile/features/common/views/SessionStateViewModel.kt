/*
 * Exposes logout and in-progress state to the UI as read-only StateFlows, with logout running the
 * repository call in viewModelScope.
 */
package com.tordavan.epsmobile.features.common.views

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import domain.SessionRepository

class SessionStateViewModel constructor(private val sessionRepository: SessionRepository) : ViewModel() {

    private val loggedOutState = MutableStateFlow(false)
    val loggedOut = loggedOutState.asStateFlow()

    val inProgressState = MutableStateFlow(false)
    val inProgress = inProgressState.asStateFlow()

    fun logout() {
        viewModelScope.launch {
            sessionRepository.logout()
            // loggedOut becomes true only after sessionRepository.logout() returns, and this class
            // never sets it back to false.
            loggedOutState.update { true }
        }
    }
}
