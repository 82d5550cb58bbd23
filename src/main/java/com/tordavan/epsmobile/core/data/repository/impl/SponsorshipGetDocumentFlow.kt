/*
 * Fetches the session's sponsorship document and emits, as the flow's only value, the Uri that
 * j1_2.k returns for the response byte stream.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import android.content.Context
import android.net.Uri
import network.api.EpsApiService
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.j1_2

/**
 * Logique métier — `getDocument` de [SponsorshipRepositoryImpl].
 */
internal suspend fun FlowCollector<Uri>.emitGetDocument(
    api: EpsApiService,
    context: Context,
    sessionId: String
) {
    val response = api.getSponsoringDocument(sessionId)
    emit(j1_2.k(context, response.byteStream(), "REGLEMENT_PARRAINAGE"))
}
