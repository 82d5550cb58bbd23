/*
 * State of the code-edit screen: Idle, Loading, Error wrapping a WsError, or Success holding the
 * loaded codes.
 */
package com.tordavan.epsmobile.feature.securitycode

import com.tordavan.epsmobile.core.model.SecurityCode
import com.tordavan.epsmobile.core.model.WsError

sealed interface SecurityCodeEditState {

    data object Idle : SecurityCodeEditState
    data object Loading : SecurityCodeEditState
    data class Success(
        val primaryCode: SecurityCode,
        val secondaryCode: SecurityCode?
    ) : SecurityCodeEditState

    data class Error(val error: WsError) : SecurityCodeEditState
}
