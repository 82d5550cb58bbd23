package com.tordavan.epsmobile.network

import com.tordavan.epsmobile.core.model.WsError

/**
 * State of a call as the screens observe it (see toUiResponse): loading, then one success per
 * value, or an error carrying the exception and the app error it maps to.
 */
sealed class NetworkResponse<T> {
    class LoadingResponse<T> : NetworkResponse<T>()

    data class SuccessResponse<T>(val data: T) : NetworkResponse<T>()

    data class ErrorResponse<T>(val exception: Throwable, val wsError: WsError) : NetworkResponse<T>()
}
