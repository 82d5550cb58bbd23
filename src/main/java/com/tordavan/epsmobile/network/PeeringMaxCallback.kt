/*
 * Stores the result of the device peering limit check from sendDeviceId in shared preferences:
 * whether the maximum is reached, whether the limit is extended, and the remaining tries. A failed
 * reply resets these to false, false and -1. In both cases CheckMaxPeeringEvent is posted last,
 * after the writes.
 */
package com.tordavan.epsmobile.network

import com.tordavan.epsmobile.models.peering.PeeringMaxResult
import events.CheckMaxPeeringEvent
import retrofit2.Call
import retrofit2.Response

class PeeringMaxCallback(
    private val requestManager: EpsRequestManager,
) : BaseCallback<PeeringMaxResult>(requestManager) {
    override fun onResponse(
        call: Call<PeeringMaxResult>,
        response: Response<PeeringMaxResult>,
    ) {
        if (response.isSuccessful && response.body() != null) {
            requestManager.preferencesHolder.sharedPreferences
                .edit()
                .putBoolean("isMaxPeeredDeviceReached", response.body()!!.isMaxPeeringReached ?: false)
                .apply()
            requestManager.preferencesHolder.sharedPreferences
                .edit()
                .putBoolean("hasExtendedPeeringLimit", response.body()!!.hasExtendedLimit() ?: false)
                .apply()
            // remainingPeeringTries is written only when the server sends it, so a successful
            // reply without it keeps the previous value.
            if (response.body()!!.remainingTries != null) {
                requestManager.preferencesHolder.sharedPreferences
                    .edit()
                    .putInt("remainingPeeringTries", response.body()!!.remainingTries ?: -1)
                    .apply()
            }
        } else {
            // This path calls no handleError, so no ErrorEvent is posted for a failed check.
            requestManager.preferencesHolder.sharedPreferences
                .edit()
                .putBoolean("isMaxPeeredDeviceReached", false)
                .apply()
            requestManager.preferencesHolder.sharedPreferences
                .edit()
                .putBoolean("hasExtendedPeeringLimit", false)
                .apply()
            requestManager.preferencesHolder.sharedPreferences
                .edit()
                .putInt("remainingPeeringTries", -1)
                .apply()
        }
        requestManager.eventBus.post(CheckMaxPeeringEvent())
    }
}
