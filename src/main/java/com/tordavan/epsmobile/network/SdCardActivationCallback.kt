/*
 * Handles the reply to the SD card format request from setCameraActivation. IN_PROGRESS starts
 * polling through SdCardProgressCallback after 3 s, and any other status ends with FormatEvent().
 * An unsuccessful or empty reply posts FormatEvent() before handleError.
 */
package com.tordavan.epsmobile.network

import com.tordavan.epsmobile.models.sdcard.SdCardProgress
import com.google.gson.JsonObject
import events.FormatEvent
import retrofit2.Call
import retrofit2.Response

class SdCardActivationCallback(
    private val requestManager: EpsRequestManager,
    private val request: JsonObject,
) : BaseCallback<SdCardProgress>(requestManager) {
    override fun onResponse(
        call: Call<SdCardProgress>,
        response: Response<SdCardProgress>,
    ) {
        if (response.isSuccessful && response.body() != null) {
            if (response.body()!!.status === SdCardProgress.Status.IN_PROGRESS) {
                // The same JsonObject, minus activation, becomes the progress request body and
                // keeps idSession and idCamera.
                request.remove("activation")
                if (requestManager.isSessionExpired()) return
                val retry = requestManager.apiService.getSdCardFormatProgress(request)
                EpsRequestManager.scheduleRetry(retry, SdCardProgressCallback(requestManager), 3000)
            } else {
                requestManager.eventBus.post(FormatEvent())
            }
        } else {
            requestManager.eventBus.post(FormatEvent())
            requestManager.handleError(response)
        }
    }
}
