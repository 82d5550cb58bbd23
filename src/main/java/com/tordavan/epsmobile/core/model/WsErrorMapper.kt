/*
 * Passes a WsError through unchanged and wraps any other throwable as unknown.
 */
package com.tordavan.epsmobile.core.model

object WsErrorMapper {
    fun toWsError(throwable: Throwable): WsError {
        return throwable as? WsError ?: WsError.Factory.fromThrowable(throwable)
    }
}
