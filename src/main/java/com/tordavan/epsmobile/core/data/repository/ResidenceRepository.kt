package com.tordavan.epsmobile.core.data.repository

import android.net.Uri
import com.tordavan.epsmobile.core.model.ResidenceDetails
import kotlinx.coroutines.flow.Flow

/**
 * The customer's home: what is known locally of its photo and position uploads, and the uploads.
 */
interface ResidenceRepository {

    suspend fun getLocalResidenceInfo(): ResidenceDetails?

    fun getResidenceInfo(sessionId: String): Flow<ResidenceDetails>

    fun postResidencePhoto(photoUri: Uri, sessionId: String): Flow<Unit>

    fun postResidencePosition(latitude: Double, longitude: Double, sessionId: String): Flow<Unit>
}
