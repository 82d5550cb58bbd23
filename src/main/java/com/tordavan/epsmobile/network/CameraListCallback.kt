package com.tordavan.epsmobile.network

import com.tordavan.epsmobile.models.video.Camera
import events.CamerasReceivedEvent
import retrofit2.Call
import retrofit2.Response

class CameraListCallback(
    private val requestManager: EpsRequestManager,
) : BaseCallback<List<Camera>>(requestManager) {
    override fun onResponse(
        call: Call<List<Camera>>,
        response: Response<List<Camera>>,
    ) {
        if (response.isSuccessful) {
            // A successful response with an empty body posts CamerasReceivedEvent(null).
            requestManager.eventBus.post(CamerasReceivedEvent(response.body()))
        } else {
            requestManager.eventBus.post(CamerasReceivedEvent())
            requestManager.handleError(response)
        }
    }
}
