/*
 * Saves the peering status returned by the check that requestPeeringToken sends, then posts
 * PeeringStatusEvent(). A failed or empty reply posts PeeringStatusEvent(0) and goes through
 * handleError without changing the stored status.
 */
package com.tordavan.epsmobile.network

import com.tordavan.epsmobile.models.peering.PeeringCheckResult
import events.PeeringStatusEvent
import retrofit2.Call
import retrofit2.Response

class PeeringCheckCallback(
    private val requestManager: EpsRequestManager,
) : BaseCallback<PeeringCheckResult>(requestManager) {
    override fun onResponse(
        call: Call<PeeringCheckResult>,
        response: Response<PeeringCheckResult>,
    ) {
        if (response.isSuccessful && response.body() != null) {
            requestManager.savePeeringStatus(response.body()!!.peeringStatus)
            requestManager.eventBus.post(PeeringStatusEvent())
        } else {
            requestManager.eventBus.post(PeeringStatusEvent(0))
            requestManager.handleError(response)
        }
    }
}
