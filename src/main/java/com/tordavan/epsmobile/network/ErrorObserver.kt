/*
 * Adds error routing to the callback dispatch by forwarding failures to the host activity, which
 * may be either supported activity type. If the host is any other type or null, the error is
 * silently dropped.
 */
package com.tordavan.epsmobile.network

import androidx.fragment.app.FragmentActivity
import com.tordavan.epsmobile.features.common.views.EpsActivity
import events.ErrorEvent
import events.NetworkErrorEvent
import app.ui2.BaseActivity
import java.net.UnknownHostException

open class ErrorObserver<T>(val host: FragmentActivity?, callback: ((T) -> Unit)?) : CallbackObserver<T>(callback) {
    override fun onError(response: NetworkResponse.ErrorResponse<T>) {
        // Only an unknown-host failure is treated as a lost connection; every other exception is
        // reported using its wsError.
        if (response.exception is UnknownHostException) {
            (host as? EpsActivity)?.handleConnectionError()
            (host as? BaseActivity)?.onNetworkError(NetworkErrorEvent())
        } else {
            val error = response.wsError
            (host as? EpsActivity)?.onError(ErrorEvent(error))
            (host as? BaseActivity)?.onError(ErrorEvent(error))
        }
    }
}
