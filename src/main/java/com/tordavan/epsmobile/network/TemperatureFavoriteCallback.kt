/*
 * Sends temperature favorites one device per request. Each success removes the head of the shared
 * list and asks setTemperatureFavorites for the next, and TempFavPostedEvent is posted once the
 * list is empty.
 */
package com.tordavan.epsmobile.network

import com.tordavan.epsmobile.models.global.Device
import events.TempFavPostedEvent
import retrofit2.Call
import retrofit2.Response

class TemperatureFavoriteCallback(
    private val requestManager: EpsRequestManager,
    devices: MutableList<Device>,
) : BaseCallback<Void>(requestManager) {
    private val devices: MutableList<Device>

    init {
        this.devices = devices
    }

    override fun onResponse(
        call: Call<Void>,
        response: Response<Void>,
    ) {
        if (response.isSuccessful) {
            devices.removeAt(0)
            if (devices.isEmpty()) {
                requestManager.eventBus.post(TempFavPostedEvent())
            } else {
                requestManager.setTemperatureFavorites(devices)
            }
        } else {
            // A failure stops the chain, leaving the failed device at the head of the list.
            requestManager.eventBus.post(TempFavPostedEvent(0))
            requestManager.handleError(response)
        }
    }
}
