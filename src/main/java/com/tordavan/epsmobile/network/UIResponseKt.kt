/*
 * Provides flow helpers for the UI. toUiResponse wraps each value as a success, emits a loading
 * state first, and converts a thrown exception into an error response. toLiveData moves upstream
 * work onto the given context.
 */
package com.tordavan.epsmobile.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.theme.toWsError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlin.coroutines.CoroutineContext

fun <T> Flow<T>.toLiveData(context: CoroutineContext): LiveData<T> {
    return flowOn(context).asLiveData(context)
}

fun <T> Flow<T>.toUiResponse(): Flow<NetworkResponse<T>> {
    return this.map<T, NetworkResponse<T>> { NetworkResponse.SuccessResponse(it) }
        .onStart { emit(NetworkResponse.LoadingResponse()) }
        .catch { e ->
            emit(NetworkResponse.ErrorResponse(e, toWsError(e)))
        }.debounce {
            // Hold the loading state briefly so fast responses replace it
            if (it is NetworkResponse.LoadingResponse) 100 else 0
        }
}
