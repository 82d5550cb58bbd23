/*
 * Posts the summary from requestTemperatureSummary in a TempConfEvent. Any 2xx reply passes its
 * body, even when it is null. An error reply posts an empty TempConfEvent and goes through
 * handleError.
 */
package com.tordavan.epsmobile.network

import com.tordavan.epsmobile.models.temperature.TemperatureSummary
import events.TempConfEvent
import retrofit2.Call
import retrofit2.Response

class TemperatureSummaryCallback(
    private val requestManager: EpsRequestManager,
) : BaseCallback<TemperatureSummary>(requestManager) {
    override fun onResponse(
        call: Call<TemperatureSummary>,
        response: Response<TemperatureSummary>,
    ) {
        if (response.isSuccessful) {
            requestManager.eventBus.post(TempConfEvent(response.body()))
        } else {
            requestManager.eventBus.post(TempConfEvent())
            requestManager.handleError(response)
        }
    }
}
