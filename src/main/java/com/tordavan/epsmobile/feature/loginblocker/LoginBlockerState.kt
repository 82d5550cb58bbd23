/*
 * The closed set of states a login blocker flow can be in, so a when over them can be exhaustive;
 * only Error and InstallationScheduled carry data.
 */
package com.tordavan.epsmobile.feature.loginblocker

import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.model.loginblocker.InstallationAppointment

sealed interface LoginBlockerState {
  object Idle : LoginBlockerState
  data class Error(val error: WsError) : LoginBlockerState
  data class InstallationScheduled(val appointment: InstallationAppointment) : LoginBlockerState
  object Loading : LoginBlockerState
  object Submitted : LoginBlockerState
  object Dismissed : LoginBlockerState
  object Unavailable : LoginBlockerState
  object Completed : LoginBlockerState
}
