/*
 * Makes sure a public recording authorization is stored, then streams it. When given false by
 * PublicRecordingAuthorizationCheck, it fetches the server status, maps it and saves it. In either
 * case it forwards the non-null values the preference flow emits.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import com.tordavan.epsmobile.core.model.camera.PublicRecordingAuthorization
import com.tordavan.epsmobile.core.network.model.PublicRecordingAuthorizationResponseDto.Status as CameraPublicRecordingStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull

internal class PublicRecordingAuthorizationTransform(
    private val repository: CameraRepositoryImpl,
    private val sessionId: String,
) {
    suspend operator fun invoke(
        flow: FlowCollector<PublicRecordingAuthorization>,
        it: Boolean,
    ) {
        // Only fetch from the server when no authorization is stored yet
        if (!it) {
            val response = repository.api.getPublicRecordingAuthorization(sessionId)
            // YES with a cerfaDate becomes Granted with that value converted by toLong, and YES
            // without one becomes Requested. NO maps to NotNeeded and UNDEFINED to Unknown.
            val authorization = when (response.publicFilmStatus) {
                CameraPublicRecordingStatus.YES ->
                    response.cerfaDate?.let { PublicRecordingAuthorization.Granted(it.toLong()) }
                        ?: PublicRecordingAuthorization.Requested()

                CameraPublicRecordingStatus.NO -> PublicRecordingAuthorization.NotNeeded()
                CameraPublicRecordingStatus.UNDEFINED -> PublicRecordingAuthorization.Unknown()
            }
            // Saving first lets the emitAll below deliver the fresh value through preferences
            // instead of returning it directly.
            repository.sessionPreferences.setPublicRecordingAuthorization(authorization)
        }
        // emitAll suspends for as long as the preference flow runs, so later stored changes also
        // reach the collector, and null entries are skipped.
        flow.emitAll(
            repository.sessionPreferences.publicRecordingAuthorizationFlow
                .filterNotNull()
        )
    }
}
