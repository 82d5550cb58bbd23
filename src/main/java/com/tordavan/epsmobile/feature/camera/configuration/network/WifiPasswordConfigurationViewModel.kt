/*
 * Holds the SSID and password typed for one camera, sends them through the use case's repository
 * and reports the outcome as a PasswordState. The SSID starts from the saved "ssid" argument and
 * the password starts empty. Each is exposed read-only, with a derived non-blank flag.
 * submitCredentials reads both values when it is called and maps any thrown error onto a state.
 */
package com.tordavan.epsmobile.feature.camera.configuration.network

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraNetworkArgs
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.model.toWsError
import com.tordavan.epsmobile.core.utils.extensions.mapState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class WifiPasswordConfigurationViewModel(
    savedStateHandle: SavedStateHandle,
    private val cameraNetworkUseCase: CameraNetworkArgs,
) : ViewModel() {

    /*Local Args*/
    private val cameraId: String = checkNotNull(savedStateHandle["cameraId"])
    /**
     * True when no "ssid" argument was passed or it was empty, so the user must type one; it is
     * fixed at construction and ignores later edits.
     */
    val requireSsidInput = savedStateHandle.get<String>("ssid").isNullOrEmpty()

    private val ssidMutable = MutableStateFlow(savedStateHandle.get<String>("ssid").orEmpty())
    val ssid = ssidMutable.asStateFlow()

    private val passwordMutable = MutableStateFlow("")
    val password = passwordMutable.asStateFlow()

    /**
     * Both validity flags are derived in viewModelScope from the raw text, so whitespace-only
     * input such as "  " counts as invalid.
     */
    val isPasswordValid = passwordMutable
        .mapState(viewModelScope) { it.isNotBlank() }

    val isSsidValid = ssidMutable
        .mapState(viewModelScope) { it.isNotBlank() }

    /*Network State*/
    val _uiState = MutableStateFlow<PasswordState>(PasswordState.Idle)
    val uiState = _uiState.asStateFlow()

    fun onSsidValueChange(value: String) {
        ssidMutable.update { value }
    }

    fun onPasswordValueChange(value: String) {
        passwordMutable.update { value }
    }

    /*Events On Network State*/
    suspend fun submitCredentials() {
        // Any exception from the repository call is captured in the Result instead of propagating
        // to the caller.
        val result = kotlin.runCatching  {
            cameraNetworkUseCase.repository.setWifiCredentials(
                ssidMutable.value,
                passwordMutable.value,
                cameraId,
                cameraNetworkUseCase.cameraId
            )
        }
        if (result.isSuccess) {
            _uiState.update { PasswordState.Success }
        }

        if (result.exceptionOrNull() != null) {
            val wsErrorMapped  = result.exceptionOrNull()!!.toWsError()
            _uiState.update {
                // A WEP-password rejection becomes an inline error flagged as an unauthorized
                // network, an expired session becomes Error with the mapped WsError, and every
                // other error is an inline error without the flag.
                if (wsErrorMapped.key == WsError.Key.ERREUR_UNAUTHORIZED_PASSWORD_WEP) {
                    PasswordState.EmbeddedError(
                        isUnAuthorizedNetwork = true
                    )
                } else if (wsErrorMapped.key == WsError.Key.SESSION_EXPIREE) {
                    PasswordState.Error(wsErrorMapped)
                } else {
                    PasswordState.EmbeddedError(
                        isUnAuthorizedNetwork = false
                    )
                }
            }
        }
    }
}
