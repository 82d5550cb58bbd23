/*
 * Supplies two state streams for the security code screens: a writable list state that the refresh
 * extension updates, and an edit state built from the repository's codes. The edit state starts
 * Idle, emits Loading when collection begins, then Success with the primary and optional secondary
 * code, or Error mapped through WsErrorMapper.
 */
package com.tordavan.epsmobile.feature.securitycode

import androidx.compose.ui.node.j_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.f_2
import com.tordavan.epsmobile.core.data.repository.impl.SecurityCodeRepositoryImpl
import com.tordavan.epsmobile.core.model.SecurityCode
import com.tordavan.epsmobile.core.model.WsErrorMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

class SecurityCodeListViewModel(
    handle: j_2,
    val params: f_2,
) : ViewModel() {

    /**
     * Public and mutable so the refresh extension can compareAndSet on it; the read-only
     * uiStateFlow is its view.
     */
    val mutableUiState: MutableStateFlow<SecurityCodeListState> = MutableStateFlow(SecurityCodeListState.Idle)

    val uiStateFlow: StateFlow<SecurityCodeListState> = mutableUiState.asStateFlow()

    /**
     * Started eagerly in viewModelScope, so loading begins at construction even before any
     * collector subscribes.
     */
    val uiState: StateFlow<SecurityCodeEditState> = (handle.b as SecurityCodeRepositoryImpl)
        .getCodes(handle.c as String)
        .map<List<SecurityCode>, SecurityCodeEditState>(transform = { securityCodes: List<SecurityCode> ->
            SecurityCodeEditState.Success(
                securityCodes.first { it.type == SecurityCode.Type.PRIMARY },
                securityCodes.firstOrNull { it.type == SecurityCode.Type.SECONDARY },
            )
        })
        .catch<SecurityCodeEditState> {
            // A list without a PRIMARY code makes first throw inside map, which is upstream of
            // catch, so that also ends as an Error state.
            val error = WsErrorMapper.toWsError(it)
            emit(value = SecurityCodeEditState.Error(error = error))
        }
        .onStart { emit(value = SecurityCodeEditState.Loading) }
        // Holds the loading state back briefly so that fast loads skip it
        .debounce { if (it is SecurityCodeEditState.Loading) 50L else 0L }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = SecurityCodeEditState.Idle,
        )
}
