package com.tordavan.epsmobile.core.data.repository.impl

import android.content.Context
import com.tordavan.epsmobile.core.model.DocumentFileResponse
import com.tordavan.epsmobile.core.model.SponsoringFormDocumentResponse
import com.tordavan.epsmobile.core.model.SponsoringRequest
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import network.api.EpsApiService
import repository.SponsorshipRepository

class SponsorshipRepositoryImpl(
    private val api: EpsApiService,
    private val context: Context
) : SponsorshipRepository {

    override fun getDocument(sessionId: String): Flow<SponsoringFormDocumentResponse?> = flow {
        val authToken = "Bearer $sessionId"
        val response = api.getDocument(authToken)

        // On failure, try to read the document from the error body instead
        val fetchedDocument = if (response.isSuccessful) {
            response.body()
        } else {
            // Malformed error JSON becomes null instead of throwing; errors from the call itself
            // are not caught.
            response.errorBody()?.string()?.let { errorBodyString ->
                try { Gson().fromJson(errorBodyString, SponsoringFormDocumentResponse::class.java) }
                catch (e: Exception) { null }
            }
        }
        // Emits one value; null when neither a success body nor a parseable error body exists.
        emit(fetchedDocument)
    }

    override fun postSponsoring(request: SponsoringRequest, sessionId: String): Flow<DocumentFileResponse?> = flow {
        val authToken = "Bearer $sessionId"
        val response = api.postSponsoring(request, authToken)
        
        // Unlike getDocument, failures ignore the error body and emit null.
        val resultDto = if (response.isSuccessful) response.body() else null
        emit(resultDto)
    }
}
