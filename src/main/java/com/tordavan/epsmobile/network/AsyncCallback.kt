/*
 * Handles the reply to the schedule request sent by disableSchedule. A successful reply with a
 * body passes its requestId to requestProgress, which starts status polling. Otherwise it posts
 * AlarmSchedulesUpdatedEvent(true) and then runs the response through handleError.
 */
package com.tordavan.epsmobile.network

import com.tordavan.epsmobile.models.AsyncResponse
import events.AlarmSchedulesUpdatedEvent
import retrofit2.Call
import retrofit2.Response

class AsyncCallback(
    private val requestManager: EpsRequestManager,
) : BaseCallback<AsyncResponse>(requestManager) {
    override fun onResponse(
        call: Call<AsyncResponse>,
        response: Response<AsyncResponse>,
    ) {
        if (response.body() != null && response.isSuccessful) {
            EpsRequestManager.requestProgress(requestManager, response.body()!!.requestId)
        } else {
            requestManager.eventBus.post(AlarmSchedulesUpdatedEvent(true))
            requestManager.handleError(response)
        }
    }
}
