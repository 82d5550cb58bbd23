/*
 * Confirms a valve action sent by setValveState. On success the returned valve mode and the
 * requested action's service state are written to the homepage repository, and
 * ConfPostedEvent(false) is posted. Otherwise it posts ConfPostedEvent(true) and calls
 * handleError.
 */
package com.tordavan.epsmobile.network

import com.tordavan.epsmobile.models.water.ValveAction
import com.tordavan.epsmobile.models.water.WaterStateConfResponse
import dagger.hilt.android.EntryPointAccessors
import di.HomepageEntryPoint as HomepageRepositoryEntryPoint
import events.ConfPostedEvent
import retrofit2.Call
import retrofit2.Response

class ValveActionCallback(
    private val requestManager: EpsRequestManager,
    private val action: ValveAction,
) : BaseCallback<WaterStateConfResponse>(requestManager) {
    override fun onResponse(
        call: Call<WaterStateConfResponse>,
        response: Response<WaterStateConfResponse>,
    ) {
        if (response.isSuccessful && response.body() != null) {
            // The repository comes from a Hilt entry point on the manager's context, which must
            // already be set.
            val homepageRepositoryImpl =
                EntryPointAccessors.fromApplication(
                    requestManager.context,
                    HomepageRepositoryEntryPoint::class.java,
                ).homepageRepository()
            // A successful body must carry valveMode, or the !! throws NullPointerException.
            val valveMode = response.body()!!.valveMode!!
            homepageRepositoryImpl.updateValveStateLegacy(valveMode, action.toServiceState())
            requestManager.eventBus.post(ConfPostedEvent(false))
        } else {
            requestManager.eventBus.post(ConfPostedEvent(true))
            requestManager.handleError(response)
        }
    }
}
