/*
 * Reports the result of setAutoRecording. Success posts AutoRecordingEvent(), and an error reply
 * posts AutoRecordingEvent(0) before handleError. Transport failures are left to the base
 * callback.
 */
package com.tordavan.epsmobile.network

import events.AutoRecordingEvent
import retrofit2.Call
import retrofit2.Response

class CameraRecordingCallback(
    private val requestManager: EpsRequestManager,
) : BaseCallback<Void?>(requestManager) {
    override fun onResponse(
        call: Call<Void?>,
        response: Response<Void?>,
    ) {
        if (response.isSuccessful) {
            requestManager.eventBus.post(AutoRecordingEvent())
        } else {
            requestManager.eventBus.post(AutoRecordingEvent(0))
            requestManager.handleError(response)
        }
    }
}
