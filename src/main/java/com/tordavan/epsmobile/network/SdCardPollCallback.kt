package com.tordavan.epsmobile.network

import com.tordavan.epsmobile.models.sdcard.SdCardProgress
import com.google.gson.JsonObject
import events.FormatEvent
import retrofit2.Call
import retrofit2.Response

class SdCardPollCallback(
    private val requestManager: EpsRequestManager,
    private val request: JsonObject,
) : BaseCallback<SdCardProgress?>(requestManager) {
    override fun onResponse(
        call: Call<SdCardProgress?>,
        response: Response<SdCardProgress?>,
    ) {
        if (response.isSuccessful && response.body() != null) {
            // IN_PROGRESS re-polls after 3 s using the original request. Any other status ends
            // with FormatEvent(), as does an unsuccessful response, after its error is handled.
            if (response.body()!!.status === SdCardProgress.Status.IN_PROGRESS) {
                if (requestManager.isSessionExpired()) return
                val retry = requestManager.apiService.getSdCardFirmwareProgress(request)
                EpsRequestManager.scheduleRetry(retry, SdCardProgressCallback(requestManager), 3000)
            } else {
                requestManager.eventBus.post(FormatEvent())
            }
        } else {
            requestManager.handleError(response)
            requestManager.eventBus.post(FormatEvent())
        }
    }
}
