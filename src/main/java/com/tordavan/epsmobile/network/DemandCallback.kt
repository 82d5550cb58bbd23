/*
 * Callback for cancelPeering that ignores every response, so only transport failures reach the
 * inherited error events.
 */
package com.tordavan.epsmobile.network

import retrofit2.Call
import retrofit2.Response

@Suppress("UNUSED_PARAMETER")
class DemandCallback(
    private val requestManager: EpsRequestManager,
) : BaseCallback<Void>(requestManager) {
    override fun onResponse(
        call: Call<Void>,
        response: Response<Void>,
    ) = Unit
}
