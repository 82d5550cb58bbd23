/*
 * Sends password changes and password checks for a session to the remote API. Each method returns
 * a cold flow, so nothing is sent until the flow is collected. On collection it builds the request
 * body from the arguments, calls the API and emits one Unit. If the call throws, the collector
 * gets the exception and no Unit is emitted.
 */
package com.tordavan.epsmobile.features.login.data

import network.api.EpsApiService
import com.tordavan.epsmobile.core.network.model.ChangePasswordRequestDto
import com.tordavan.epsmobile.core.network.model.CheckPasswordRequestDto
import repository.PasswordRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LoginRepositoryImpl(
    val api: EpsApiService,
) : PasswordRepository {

    override fun changePassword(
        sessionId: String,
        currentPassword: String,
        newPassword: String,
    ): Flow<Unit> = flow {
        val body = ChangePasswordRequestDto(
            idSession = sessionId,
            motDePasseActuel = currentPassword,
            nouveauMotDePasse = newPassword,
        )
        api.updatePassword(body)
        // This value is emitted only after the API call returns, so receiving it means the request
        // has finished.
        emit(Unit)
    }

    override fun checkPassword(
        sessionId: String,
        password: String,
    ): Flow<Unit> = flow {
        val body = CheckPasswordRequestDto(
            idSession = sessionId,
            mdp = password,
        )
        api.checkPassword(body)
        emit(Unit)
    }
}
