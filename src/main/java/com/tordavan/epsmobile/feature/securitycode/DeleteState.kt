/*
 * Four states for a delete flow: three fixed outcomes and an Error holding its WsError.
 */
package com.tordavan.epsmobile.feature.securitycode

import com.tordavan.epsmobile.core.model.WsError

sealed interface DeleteState {
    object Cleared : DeleteState
    object Retry : DeleteState
    object Dismissed : DeleteState
    data class Error(val error: WsError) : DeleteState
}
