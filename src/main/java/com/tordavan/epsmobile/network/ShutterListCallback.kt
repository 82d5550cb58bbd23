/*
 * Posts the shutters from requestShutterList in a ShutterListEvent. A failed or empty reply first
 * posts an empty ShutterListEvent and then goes through handleError.
 */
package com.tordavan.epsmobile.network

import com.tordavan.epsmobile.models.shutters.ShutterDevice
import events.ShutterListEvent
import retrofit2.Call
import retrofit2.Response

class ShutterListCallback(
    private val requestManager: EpsRequestManager,
) : BaseCallback<List<ShutterDevice>>(requestManager) {
    override fun onResponse(
        call: Call<List<ShutterDevice>>,
        response: Response<List<ShutterDevice>>,
    ) {
        if (response.isSuccessful && response.body() != null) {
            requestManager.eventBus.post(ShutterListEvent(response.body()))
        } else {
            requestManager.eventBus.post(ShutterListEvent())
            requestManager.handleError(response)
        }
    }
}
