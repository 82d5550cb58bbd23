/*
 * Records the public filming declaration status and date from requestPublicFilmStatus in the
 * legacy preferences and in sessionPreferences. A failed or empty reply stores UNDEFINED, date -1
 * and an Unknown authorization, and posts CerfaStatusReceivedEvent(0).
 */
package com.tordavan.epsmobile.network

import com.tordavan.epsmobile.core.model.camera.PublicRecordingAuthorization
import com.tordavan.epsmobile.models.video.ProVideoCerfaStatus
import com.tordavan.epsmobile.models.video.PublicFilmStatus
import events.CerfaStatusReceivedEvent
import retrofit2.Call
import retrofit2.Response

class PublicFilmCallback(
    private val requestManager: EpsRequestManager,
) : BaseCallback<ProVideoCerfaStatus>(requestManager) {
    override fun onResponse(
        call: Call<ProVideoCerfaStatus>,
        response: Response<ProVideoCerfaStatus>,
    ) {
        if (response.isSuccessful && response.body() != null) {
            requestManager.preferencesHolder.cerfaDeclarationStatusPref
                .put(response.body()!!.publicFilmStatus.toString())
            requestManager.preferencesHolder.cerfaDeclarationDatePref
                .put(response.body()!!.declarationDate)
            // On both paths the event is posted before sessionPreferences receives the
            // authorization.
            requestManager.eventBus.post(CerfaStatusReceivedEvent())
            // The authorization is derived from the status together with the declaration date.
            requestManager.sessionPreferences.setPublicRecordingAuthorizationJavaCompat(
                response.body()!!.publicFilmStatus.toPublicRecordingAuthorization(
                    response
                        .body()!!.declarationDate,
                ),
            )
        } else {
            // No handleError call here, so a failed reply posts no ErrorEvent.
            requestManager.preferencesHolder.cerfaDeclarationStatusPref
                .put(PublicFilmStatus.UNDEFINED.toString())
            requestManager.preferencesHolder.cerfaDeclarationDatePref.put(-1L)
            requestManager.eventBus.post(CerfaStatusReceivedEvent(0))
            requestManager.sessionPreferences.setPublicRecordingAuthorizationJavaCompat(PublicRecordingAuthorization.Unknown())
        }
    }
}
