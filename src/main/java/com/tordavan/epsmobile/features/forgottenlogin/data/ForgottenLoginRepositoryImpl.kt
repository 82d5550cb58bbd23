/*
 * Sends a forgotten-login request to the API built from the last name, email and phone number. The
 * call runs only when the returned flow is collected.
 */
package com.tordavan.epsmobile.features.forgottenlogin.data

import network.api.EpsApiService
import com.tordavan.epsmobile.core.model.PhoneNumber
import com.tordavan.epsmobile.core.network.model.PhoneNumberDto
import com.tordavan.epsmobile.core.network.model.RetrieveLoginRequestDto
import domain.ForgottenLoginRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ForgottenLoginRepositoryImpl(
    private val api: EpsApiService
) : ForgottenLoginRepository {

    override fun retrieveLogin(
        phoneNumber: PhoneNumber,
        userLastName: String,
        email: String
    ): Flow<Unit> = flow<Unit> {
        // Copies id, number and prefix into the network phone form.
        val dto = with(phoneNumber){ PhoneNumberDto(id, number, prefix) }
        api.retrieveLogin(
            RetrieveLoginRequestDto(lastname = userLastName, email = email, phone = dto)
        )
        // Reached only if the API call returns without throwing.
        emit(Unit)
    }
}
