/*
 * Loads the stored security code for the type named in saved state, copies it into an editable
 * input flow, checks that input, and saves it. securityCodeUiState starts collecting as soon as
 * the view model is built, and a successful load fills codeInput, which drives codeValid. saveCode
 * reads the loaded Success state, so it does nothing until loading has succeeded. Save progress is
 * reported through uiState.
 */
package com.tordavan.epsmobile.feature.securitycode

import androidx.appcompat.widget.i_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.core.data.repository.impl.SecurityCodeRepositoryImpl
import com.tordavan.epsmobile.core.model.SecurityCode
import com.tordavan.epsmobile.core.model.WsErrorMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.security.SecurityCodeHolder

class SecurityCodeEditViewModel(
    private val saveArgs: i_2,
    private val repository: SecurityCodeHolder,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * The first read happens inside the loading flow, so a missing argument
     * (IllegalStateException) or an unknown type name (IllegalArgumentException) is caught there
     * and becomes an Error state.
     */
    private val securityCodeType: Lazy<SecurityCode.Type> = lazy {
        SecurityCode.Type.valueOf(checkNotNull(savedStateHandle["securityCodeTypeArg"]))
    }

    private val mutableUiState = MutableStateFlow<DeleteState>(DeleteState.Retry)
    val uiState = mutableUiState.asStateFlow()

    private val mutableCodeInput = MutableStateFlow(value = "")
    val codeInput = mutableCodeInput.asStateFlow()

    // A valid code consists of 4 to 6 digits
    val codeValid = codeInput
        .map { it.length in 4..6 && it.all { c -> c.isDigit() } }
        .stateIn(
            scope = viewModelScope,
            started = kotlinx.coroutines.flow.SharingStarted.Eagerly,
            initialValue = false
        )

    /**
     * Loading runs once, with Idle until it finishes; a null stored code fails checkNotNull and,
     * like any repository failure, is mapped to Error.
     */
    val securityCodeUiState: StateFlow<SubmitState> = flow<SubmitState> {
        val securityCode = (repository.repository as SecurityCodeRepositoryImpl)
            .getSecurityCodeByType(securityCodeType.value)
        val code = checkNotNull(securityCode.code)
        // Filling the input with the stored code means codeValid reflects it right after loading,
        // for example "1234" gives true and "12a4" gives false.
        mutableCodeInput.update { code }
        emit(SubmitState.Success(code, securityCode.type))
    }.catch {
        emit(SubmitState.Error(WsErrorMapper.toWsError(it)))
    }.stateIn(
        scope = viewModelScope,
        started = kotlinx.coroutines.flow.SharingStarted.Eagerly,
        initialValue = SubmitState.Idle,
    )

    fun onPasswordValueChange(value: String) {
        mutableCodeInput.update { value }
    }

    fun saveCode() {
        viewModelScope.launch {
            // Ensure we have valid data before attempting to save
            val currentSuccess = securityCodeUiState.value as? SubmitState.Success ?: return@launch

            // Cleared is set before the call; a thrown failure then replaces it with Error, and a
            // completed call replaces it with Dismissed.
            mutableUiState.update { DeleteState.Cleared }
            runCatching {
                // The new code keeps the type that was loaded and takes whatever text the input
                // holds at this moment.
                val newSecurityCode = SecurityCode(
                    currentSuccess.type,
                    codeInput.value
                )

                (saveArgs.c as SecurityCodeRepositoryImpl).updateCode(
                    newSecurityCode, saveArgs.A as String,
                )
            }.onFailure { error ->
                mutableUiState.update { DeleteState.Error(WsErrorMapper.toWsError(error)) }
            }.onSuccess {
                mutableUiState.update { DeleteState.Dismissed }
            }
        }
    }
}
