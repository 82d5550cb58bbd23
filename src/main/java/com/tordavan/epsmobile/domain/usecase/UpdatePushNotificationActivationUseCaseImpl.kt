/*
 * Sends a push-notification activation change for the stored user and device, then, when asked,
 * waits two seconds and fetches the Signo rules. Constructor values fill the session and login
 * fields, and each call supplies the push id and both flags.
 */
package com.tordavan.epsmobile.domain.usecase

import com.tordavan.epsmobile.core.data.repository.impl.NotificationsRepositoryImpl
import com.tordavan.epsmobile.features.signo.data.SignoRulesRepositoryImpl
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import notifications.UpdatePushNotificationActivationUseCase

class UpdatePushNotificationActivationUseCaseImpl(
    private val deviceToken: String,
    private val userId: String,
    private val notificationsRepository: NotificationsRepositoryImpl,
    private val signoRulesRepository: SignoRulesRepositoryImpl,
) : UpdatePushNotificationActivationUseCase {
    override suspend operator fun invoke(
        token: String,
        isActive: Boolean,
        refreshRules: Boolean,
    ) {
        notificationsRepository.setPushNotificationActivation(
            idSession = userId,
            login = deviceToken,
            pushId = token,
            isActivated = isActive,
        )
        if (refreshRules) {
            // Starts only after the activation call returns; the fetched rules are discarded, not
            // returned.
            delay(2.seconds)
            signoRulesRepository.fetchRules(
                sessionId = userId,
            )
        }
    }
}
