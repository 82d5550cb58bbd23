/*
 * Drives a push-notification screen through two separate state flows that both start at Loading.
 * enablePushNotifications asks the text-message use case and moves the enable flow to Dismissed,
 * Retry or Error. onPermissionGranted fetches a push token, records the activation and moves the
 * permission flow to Dismissed or Error. In both paths an exception that is not a WsError is
 * wrapped in a technical unknown-error WsError, so the error states always carry a WsError. Only
 * read-only views of the two flows are exposed.
 */
package com.tordavan.epsmobile.feature.pushnotification.whatsnew

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.domain.usecase.HasTextMessagesInSignoRulesUseCaseImpl as HasTextMessagesInSignoRulesUseCase
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.domain.usecase.HasTextMessagesInSignoRulesUseCaseImpl
import com.tordavan.epsmobile.domain.usecase.UpdatePushNotificationActivationUseCaseImpl
import com.tordavan.epsmobile.feature.pushnotification.utils.NotificationService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import notifications.UpdatePushNotificationActivationUseCase

class PushNotificationWhatsNewViewModel(
    hasTextMessagesInSignoRulesUseCase: HasTextMessagesInSignoRulesUseCaseImpl,
    updatePushNotificationActivationUseCaseImpl: UpdatePushNotificationActivationUseCaseImpl
) : ViewModel() {
    /**
     * Typed with the alias, so the private hasTextMessages extension at the bottom of the file can
     * be called on it.
     */
    private val hasTextMessagesUseCase: HasTextMessagesInSignoRulesUseCase =
        hasTextMessagesInSignoRulesUseCase
    /**
     * Typed as UpdatePushNotificationActivationUseCase, so the private updateActivation extension
     * below applies to it.
     */
    private val updatePushNotificationActivationUseCase: UpdatePushNotificationActivationUseCase =
        updatePushNotificationActivationUseCaseImpl

    /**
     * Starts at Loading, and resetTextMessagePresenceUiState puts it back there.
     */
    private val _enableState: MutableStateFlow<MigrationState> =
        MutableStateFlow(MigrationState.Loading)
    val enableStateFlow: StateFlow<MigrationState> = _enableState.asStateFlow()

    /**
     * Written only by onPermissionGranted, which replaces Loading with Dismissed or Error.
     */
    private val _permissionState: MutableStateFlow<TextMessagesMigrationState> =
        MutableStateFlow(TextMessagesMigrationState.Loading)
    val permissionStateFlow: StateFlow<TextMessagesMigrationState> =
        _permissionState.asStateFlow()

    fun enablePushNotifications() {
        viewModelScope.launch {
            // fromFlow is passed as false. Any exception thrown by the use case is caught here and
            // routed to onFailure instead of escaping the coroutine.
            runCatching { hasTextMessagesUseCase.hasTextMessages(false) }
                .onSuccess { hasTextMsg ->
                    _enableState.update {
                        // Example: a result of true gives Dismissed, and false gives Retry.
                        if (hasTextMsg) {
                            MigrationState.Dismissed
                        } else {
                            MigrationState.Retry
                        }
                    }
                }
                .onFailure { ex ->
                    _enableState.update {
                        // A non-WsError exception becomes a TECHNICAL / ERREUR_INCONNUE WsError
                        // with a null third argument.
                        MigrationState.Error(
                            ex as? WsError ?: WsError(WsError.Level.TECHNICAL, WsError.Key.ERREUR_INCONNUE, null)
                        )
                    }
                }
        }
    }

    // The notification permission was denied: back to the initial state.
    fun resetTextMessagePresenceUiState() {
        _enableState.update { MigrationState.Loading }
    }

    fun onPermissionGranted() {
        viewModelScope.launch {
            runCatching {
                // The token request and the activation share one runCatching. If requestPushToken
                // throws, updateActivation is skipped and the state becomes Error.
                val token = NotificationService.requestPushToken(null)
                updatePushNotificationActivationUseCase.updateActivation(
                    deviceToken = token,
                    isActivated = true,
                    isFirstActivation = false
                )
            }.onFailure { ex ->
                _permissionState.update {
                    TextMessagesMigrationState.Error(
                        ex as? WsError ?: WsError(WsError.Level.TECHNICAL, WsError.Key.ERREUR_INCONNUE, null)
                    )
                }
            }.onSuccess {
                // Reached only when updateActivation returns without throwing.
                _permissionState.update {
                    TextMessagesMigrationState.Dismissed
                }
            }
        }
    }
}

/**
 * Thin wrappers that give the use cases' invoke operators named parameters; they are private to
 * this file.
 */
private suspend fun HasTextMessagesInSignoRulesUseCase.hasTextMessages(fromFlow: Boolean) = invoke(fromFlow)

private suspend fun UpdatePushNotificationActivationUseCase.updateActivation(deviceToken: String, isActivated: Boolean, isFirstActivation: Boolean) =
    invoke(deviceToken, isActivated, isFirstActivation)
