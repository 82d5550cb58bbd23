/*
 * Sends a callback request for a phone number through the API service, wrapped in a cold Flow that
 * emits Unit once after the call completes.
 */
package com.tordavan.epsmobile.features.webcallback.data

import network.api.EpsApiService
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.core.model.PhoneNumber
import com.tordavan.epsmobile.core.network.model.CallBackRequestDto
import com.tordavan.epsmobile.core.network.model.PhoneNumberDto
import com.tordavan.epsmobile.tools.Flavor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import webcallback.WebCallBackService

class WebCallBackRepositoryImpl(
    val api: EpsApiService
) : WebCallBackService {

    override fun postCallBackRequest(
        number: PhoneNumber,
        reason: String?,
        sessionId: String
    ): Flow<Unit> {
        val slub = "p24"
        // Logged-in users send CALLBACK and everyone else sends NO_CONNEXION_CALLBACK, which lets
        // the backend tell the two cases apart.
        val type = if (EpsApplication.LoginInfoAccessor.isLoggedIn()) "CALLBACK" else "NO_CONNEXION_CALLBACK"
        // The request is built eagerly; only the network call runs when the flow is collected
        val callBackRequest = CallBackRequestDto(
            sessionId,
            Flavor.bySlub(slub).toString(),
            0L,
            type,
            reason ?: "NULL",
            PhoneNumberDto(number.id, number.number, number.prefix)
        )
        // Each collection repeats the network call with the same prebuilt request. If
        // requestCallBack throws, the error reaches the collector and nothing is emitted.
        return flow {
            api.requestCallBack(callBackRequest)
            emit(Unit)
        }
    }
}
