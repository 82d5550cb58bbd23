/*
 * Reloads the codes through the repository and moves the list state from a loading state to
 * navigation, Idle or Error. Each write is a compareAndSet retry loop on mutableUiState, so a
 * value changed between read and set is simply re-read and retried.
 */
package com.tordavan.epsmobile.feature.securitycode

import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.core.data.repository.impl.SecurityCodeRepositoryImpl
import com.tordavan.epsmobile.core.model.SecurityCode
import com.tordavan.epsmobile.core.model.WsErrorMapper
import kotlinx.coroutines.launch

internal fun SecurityCodeListViewModel.refresh(codeToOpen: SecurityCode?) {
    viewModelScope.launch {
        var oldValue: SecurityCodeListState
        var loadingState: SecurityCodeListState
        do {
            oldValue = this@refresh.mutableUiState.value
            // A non-null codeToOpen shows the full Loading state; a null one shows the
            // pull-to-refresh indicator.
            loadingState = (if (codeToOpen != null) SecurityCodeListState.Loading else SecurityCodeListState.PullRefreshLoading)
        } while (!this@refresh.mutableUiState.compareAndSet(
                oldValue,
                loadingState
            ))
        // Any failure becomes a result, so exactly one of the success or error branches below
        // runs.
        val freshResult = runCatching {
            (this@refresh.params.c as SecurityCodeRepositoryImpl).refreshCodes(this@refresh.params.A as String)
        }
        if (freshResult.isSuccess) {
            val freshCodes = freshResult.getOrThrow()
            do {
                oldValue = this@refresh.mutableUiState.value
                loadingState = if (codeToOpen != null) {
                    // Matches by type: a SECONDARY codeToOpen opens the refreshed SECONDARY code,
                    // or falls back to Idle if none came back.
                    freshCodes.firstOrNull { code -> code.type == codeToOpen.type }
                        ?.let { freshCode ->
                            SecurityCodeListState.NavigateToEditCode(freshCode)
                        } ?: SecurityCodeListState.Idle
                } else {
                    SecurityCodeListState.Idle
                }
            } while (!this@refresh.mutableUiState.compareAndSet(
                    oldValue,
                    loadingState
                ))
        }
        freshResult.exceptionOrNull()?.let { exception ->
            do {
                oldValue = this@refresh.mutableUiState.value
                loadingState = SecurityCodeListState.Error(
                    WsErrorMapper.toWsError(exception)
                )
            } while (!this@refresh.mutableUiState.compareAndSet(
                    oldValue,
                    loadingState
                ))
        }
    }
}
