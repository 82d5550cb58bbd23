/*
 * Submit result: Idle, Success carrying the code string and its SecurityCode.Type, or Error
 * wrapping a WsError.
 */
package com.tordavan.epsmobile.feature.securitycode

import com.tordavan.epsmobile.core.model.SecurityCode
import com.tordavan.epsmobile.core.model.WsError

sealed interface SubmitState {

    object Idle : SubmitState
    data class Success(val code: String, val type: SecurityCode.Type) : SubmitState
    data class Error(val error: WsError) : SubmitState
}
