/*
 * Builds the request that reports a session's public-recording authorization, reducing the domain
 * states to a yes/no status plus an optional date.
 */
package app.mapper

import com.tordavan.epsmobile.core.model.camera.PublicRecordingAuthorization
import com.tordavan.epsmobile.core.network.model.PublicRecordingAuthorizationRequestDto

/**
 * Granted and Requested both send YES, but only Granted supplies authorizationDate, so the others
 * send null; Unknown throws RuntimeException, so callers must resolve it before calling.
 */
fun PublicRecordingAuthorization.toRequestDto(sessionId: String) = PublicRecordingAuthorizationRequestDto(
    sessionId,
    when (this) {
        is PublicRecordingAuthorization.Granted -> PublicRecordingAuthorizationRequestDto.Status.YES
        is PublicRecordingAuthorization.Requested -> PublicRecordingAuthorizationRequestDto.Status.YES
        is PublicRecordingAuthorization.NotNeeded -> PublicRecordingAuthorizationRequestDto.Status.NO
        is PublicRecordingAuthorization.Unknown -> throw RuntimeException("Cannot update authorization with PublicRecordingAuthorization.Unknown ")
    },
    (this as? PublicRecordingAuthorization.Granted)?.authorizationDate
)
