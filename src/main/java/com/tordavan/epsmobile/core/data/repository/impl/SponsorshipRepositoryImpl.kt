/*
 * Implements the sponsorship repository as cold flows that hand the API service, session id and
 * either the context or the request to emit helpers.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import android.content.Context
import android.net.Uri
import com.tordavan.epsmobile.core.model.SponsoringRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import network.api.EpsApiService
import repository.SponsorshipRepository

class SponsorshipRepositoryImpl(
    private val api: EpsApiService,
    private val context: Context
) : SponsorshipRepository {

    /**
     * Work starts only on collection; collecting twice repeats the call.
     */
    override fun getSponsoringDocument(sessionId: String): Flow<Uri> = flow { emitGetDocument(api, context, sessionId) }

    override fun sendSponsoringRequest(request: SponsoringRequest, sessionId: String): Flow<Unit> =
        flow { emitPostSponsoring(api, request, sessionId) }
}
