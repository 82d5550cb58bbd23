/*
 * Runs the push notification migration and exposes its progress as a StateFlow of WhatsNewState.
 * The state starts as Loading and becomes Success when performMigration is called. It ends as
 * Dismissed on success or Error on failure.
 */
package com.tordavan.epsmobile.feature.pushnotification.whatsnew

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.domain.usecase.UpdatePushNotificationActivationUseCaseImpl
import com.tordavan.epsmobile.feature.pushnotification.utils.NotificationService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import notifications.UpdatePushNotificationActivationUseCase

@HiltViewModel
class PushNotificationsMigrationViewModel @Inject constructor(
	useCase: UpdatePushNotificationActivationUseCaseImpl,
): ViewModel() {
	/**
	 * Widens the injected implementation to the interface type used by the extension below.
	 */
	private val useCase: UpdatePushNotificationActivationUseCase = useCase

	private val _uiState = MutableStateFlow<WhatsNewState>(WhatsNewState.Loading)

	val uiState: StateFlow<WhatsNewState> = _uiState.asStateFlow()

	fun performMigration() {
		// Set before launching, so the loading dialog appears before any suspending work.
		_uiState.value = WhatsNewState.Success
		// Runs in viewModelScope, so the work is cancelled if the ViewModel is cleared.
		viewModelScope.launch {
			try {
				val token = NotificationService.requestPushToken(60.seconds)
				useCase.updateActivation(token = token, tokenChanged = true, activateOnBackend = true)
				_uiState.value = WhatsNewState.Dismissed
			} catch (throwable: Throwable) {
				// A thrown WsError is kept as is; anything else becomes a technical error with key
				// ERREUR_INCONNUE and no cause.
				val error = throwable as? WsError ?: WsError(
					level = WsError.Level.TECHNICAL, key = WsError.Key.ERREUR_INCONNUE, cause = null
				)
				_uiState.value = WhatsNewState.Error(error)
			}
		}
	}

}

/**
 * Maps the named arguments onto the use case's positional invoke.
 */
private suspend fun UpdatePushNotificationActivationUseCase.updateActivation(token: String, tokenChanged: Boolean, activateOnBackend: Boolean) =
	invoke(token, tokenChanged, activateOnBackend)
