/*
 * First step of the global status load. A successful reply stores the alert credit days and hours,
 * then requests the full system status with the returned request and action ids through
 * GlobalSystemCallback. Failures clear statusRequested so requestGlobalStatus can send again.
 */
package com.tordavan.epsmobile.network

import com.tordavan.epsmobile.models.global.GlobalStatusResponse
import events.GlobalStateEvent
import app.theme.FeatureFlags
import retrofit2.Call
import retrofit2.Response

class GlobalStatusCallback(
    private val requestManager: EpsRequestManager,
) : BaseCallback<GlobalStatusResponse>(requestManager) {
    override fun onFailure(
        call: Call<GlobalStatusResponse>,
        t: Throwable,
    ) {
        // Cleared before the base class posts its network or generic error, so a later status
        // request is not blocked.
        requestManager.statusRequested = false
        super.onFailure(call, t)
    }

    override fun onResponse(
        call: Call<GlobalStatusResponse>,
        response: Response<GlobalStatusResponse>,
    ) {
        if (response.isSuccessful && response.body() != null) {
            val responseData = response.body()
            requestManager.sessionPreferences.setAlertCreditJavaCompat(
                responseData!!.daysNb,
                responseData.hoursNb,
            )
            val idDemand = responseData.requestId
            val actionId = responseData.actionId
            // Checked after the credit is stored; when logged out, the second request is not sent
            // and statusRequested stays true.
            if (requestManager.isSessionExpired()) return
            requestManager.apiService.getSystemStatus(
                EpsRequestManager.getSessionId(),
                idDemand,
                actionId,
                if (FeatureFlags.isGestionEauEnabled()) 1 else 0,
            ).enqueue(GlobalSystemCallback(requestManager))
        } else {
            // The error path posts GlobalStateEvent(true) after handleError has posted its
            // ErrorEvent.
            requestManager.statusRequested = false
            requestManager.handleError(response)
            var activated = true
            requestManager.eventBus.post(GlobalStateEvent(activated))
        }
    }
}
