package com.tordavan.epsmobile.network

import com.tordavan.epsmobile.models.test.DeviceTestResponse
import events.TestResultsReceivedEvent
import retrofit2.Call
import retrofit2.Response

class DeviceTestCallback(
    private val requestManager: EpsRequestManager,
    private val testId: Long,
) : BaseCallback<DeviceTestResponse>(requestManager) {
    override fun onResponse(
        call: Call<DeviceTestResponse>,
        response: Response<DeviceTestResponse>,
    ) {
        // There is no handleError call here, so a failed stop posts only an empty TestResultsReceivedEvent
        // and no ErrorEvent.
        if (response.isSuccessful && response.body() != null) {
            requestManager.eventBus.post(TestResultsReceivedEvent(response.body()))
        } else {
            requestManager.eventBus.post(TestResultsReceivedEvent())
        }
    }
}
