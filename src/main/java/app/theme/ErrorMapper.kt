/*
 * Classifies throwables and turns them into WsError. isNetworkError counts any IOException, or a
 * WsError at NETWORK level, as a network failure. toWsError maps an unknown host to a NETWORK
 * unreachable error and passes a WsError through unchanged. Otherwise it parses an HTTP error body
 * as WsErrorDto with the Hilt-provided Moshi, and falls back to WsError.Factory.fromThrowable.
 */
package app.theme

import application.ApplicationBase as AppComponent
import app.di.MoshiProvider
import app.mapper.toWsError
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.network.model.WsErrorDto
import java.io.IOException
import java.net.UnknownHostException
import dagger.hilt.android.EntryPointAccessors
import retrofit2.HttpException

fun isNetworkError(t: Throwable): Boolean {
    return t is UnknownHostException || t is IOException || t is WsError && t.level == WsError.Level.NETWORK
}

fun toWsError(t: Throwable): WsError =
    runCatching {
        if (t is UnknownHostException) {
            WsError(WsError.Level.NETWORK, WsError.Key.ERREUR_NETWORK_UNREACHABLE, t)
        } else if (t is WsError) {
            t
        } else {
            // A non-HTTP error gives an empty body. Parsing it throws or yields null, and
            // runCatching then falls back to WsError.Factory.fromThrowable(t).
            val body = (t as? HttpException)?.response()?.errorBody()?.string() ?: ""
            // Moshi comes from a Hilt entry point on the application, since this top-level
            // function has no injection.
            val errorDto = EntryPointAccessors.fromApplication(AppComponent.get(), MoshiProvider::class.java)
                .provide().adapter(WsErrorDto::class.java).fromJson(body)
            errorDto?.toWsError()?.withCause(t)
        }
    }.getOrNull() ?: WsError.Factory.fromThrowable(t)
