/*
 * States for the security-code list: plain and pull-to-refresh loading are kept apart,
 * NavigateToEditCode carries the code to open, and Error wraps a WsError.
 */
package com.tordavan.epsmobile.feature.securitycode

import com.tordavan.epsmobile.core.model.SecurityCode
import com.tordavan.epsmobile.core.model.WsError

sealed interface SecurityCodeListState {

    data object Idle : SecurityCodeListState
    data object Loading : SecurityCodeListState
    data object PullRefreshLoading : SecurityCodeListState
    data class NavigateToEditCode(val codeToOpen: SecurityCode) : SecurityCodeListState
    data class Error(val error: WsError) : SecurityCodeListState
}
