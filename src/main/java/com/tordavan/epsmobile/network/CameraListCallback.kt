/*
 * Stores how many cameras requestCameraList returned and posts them in a CamerasReceivedEvent. An
 * error reply stores -1, posts an empty event and then calls handleError.
 */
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
            // A successful reply with no body stores 0 and posts a null list.
            requestManager.preferencesHolder.cameraNbPref.put(response.body()?.size ?: 0)
            requestManager.eventBus.post(CamerasReceivedEvent(response.body()))
        } else {
            requestManager.preferencesHolder.cameraNbPref.put(-1)
            requestManager.eventBus.post(CamerasReceivedEvent())
            requestManager.handleError(response)
        }
    }
}
