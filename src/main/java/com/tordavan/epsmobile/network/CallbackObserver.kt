/*
 * Turns each network response into a call to an overridable hook. By default only success does
 * anything, passing the data to the optional callback; loading and errors are ignored.
 */
package com.tordavan.epsmobile.network

import androidx.lifecycle.Observer

open class CallbackObserver<T>(val callback: ((T) -> Unit)?) : Observer<NetworkResponse<T>> {

    open fun onLoading() {}

    open fun onSuccess(data: T) {
        // With a null callback, success is a no-op.
        callback?.invoke(data)
    }

    open fun onError(response: NetworkResponse.ErrorResponse<T>) {}

    override fun onChanged(response: NetworkResponse<T>) {
        when (response) {
            is NetworkResponse.LoadingResponse -> onLoading()
            is NetworkResponse.SuccessResponse -> onSuccess(response.data)
            is NetworkResponse.ErrorResponse -> onError(response)
        }
    }
}
