/*
 * Exposes the installation appointment lookup for the held user id as a cold flow emitting one
 * value.
 */
package com.tordavan.epsmobile.core.domain.usecase.loginblocker

import kotlinx.coroutines.flow.flow
import repository.LoginBlockerRepository

class GetInstallationAppointmentUseCase(
    private val userId: String, private val repository: LoginBlockerRepository
) {
    /**
     * The repository call runs again on every collection, not when invoke is called.
     */
    operator fun invoke() = flow { emit(repository.getInstallationAppointment(userId = userId)) }
}
