/*
 * Shared Retrofit callback base that holds the request manager and handles transport failures. An
 * UnknownHostException posts NetworkErrorEvent, and any other throwable posts ErrorEvent(false).
 * Subclasses supply onResponse.
 */
package com.tordavan.epsmobile.network

import events.ErrorEvent
import events.NetworkErrorEvent
import retrofit2.Call
import retrofit2.Callback
import java.net.UnknownHostException

abstract class BaseCallback<T>
    protected constructor(
        protected val manager: EpsRequestManager,
    ) : Callback<T> {
        override fun onFailure(
            call: Call<T>,
            t: Throwable,
        ) {
            if (t is UnknownHostException) {
                manager.postEvent(NetworkErrorEvent())
            } else {
                manager.postEvent(ErrorEvent(false))
            }
        }
    }
