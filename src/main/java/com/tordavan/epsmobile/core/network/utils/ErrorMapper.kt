package com.tordavan.epsmobile.core.network.utils

import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.network.model.WsErrorDto
import com.squareup.moshi.Moshi
import retrofit2.HttpException
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class ErrorMapper(
    private val moshi: Moshi
) {

    /**
     * Enrich the given throwable to make it an error supported by the application.
     * If the throwable is already a WsError, it is not modified (it is returned as it is).
     * A CancellationException is returned as it is.
     */
    fun toWsError(e: Throwable, dtoToModelMapper: (WsErrorDto) -> WsError?): Throwable =
        if (e is CancellationException) {
            // Just ignore it
            e
        } else {
            // Any failure inside this block falls back to WsError.create(e). That includes an
            // empty or malformed error body and a mapper returning null.
            runCatching {
                // UnknownHostException must stay before its superclass IOException, or it would
                // get the generic key.
                when (e) {
                    is WsError -> e
                    is UnknownHostException -> WsError(
                        level = WsError.Level.NETWORK,
                        key = WsError.Key.ERREUR_NETWORK_UNREACHABLE,
                        cause = e
                    )
                    is IOException -> WsError(
                        level = WsError.Level.NETWORK,
                        key = WsError.Key.ERREUR_INCONNUE,
                        cause = e
                    )
                    is HttpException -> e.response()?.errorBody()?.string().orEmpty().let { errorBodyString ->
                        moshi.adapter(WsErrorDto::class.java).fromJson(errorBodyString)
                            ?.let(dtoToModelMapper)
                            ?.withCause(e)
                    }
                    else -> null
                }
            }.getOrNull()
                ?: WsError.Factory.fromThrowable(e)
        }
}
