/*
 * Pins how ErrorMapper turns a thrown exception into the app's WsError when it is given
 * WsErrorDto::toWsError as the body mapper. An HttpException with a readable JSON body gives the
 * level and key from that body. An unreadable body falls back to a technical unknown error, and
 * plain I/O failures become network errors. Cancellation and an existing WsError come back as the
 * very same instance. In both HTTP cases the original HttpException is kept as the cause.
 */
package com.tordavan.epsmobile.core.network.utils

import app.mapper.toWsError
import com.squareup.moshi.Moshi
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.network.model.WsErrorDto
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

/** How a failed suspend call becomes the app's WsError (ErrorMapper with the app's DTO mapper). */
class ErrorMapperTest {

    private val mapper = ErrorMapper(Moshi.Builder().build())

    /**
     * Builds a retrofit HttpException whose error body carries the given status and raw text, so
     * the mapper has to parse the body itself.
     */
    private fun httpError(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    private fun map(e: Throwable) = mapper.toWsError(e, WsErrorDto::toWsError)

    @Test
    fun serverErrorBodyGivesItsLevelAndKeyWithTheHttpExceptionAsCause() {
        // The body says "CONNECTION", yet the expected level is CONNEXION: the body is parsed into
        // WsErrorDto and toWsError translates its values, rather than matching enum names.
        val http = httpError(403, """{"keyMessage":"SESSION_EXPIREE","level":"CONNECTION"}""")
        val error = map(http) as WsError
        assertEquals(WsError.Level.CONNEXION, error.level)
        assertEquals(WsError.Key.SESSION_EXPIREE, error.key)
        assertSame(http, error.cause)
    }

    @Test
    fun unreadableErrorBodyGivesTheUnknownTechnicalError() {
        // An HTML body can't be parsed as WsErrorDto, so the mapper falls back to TECHNICAL with
        // ERREUR_INCONNUE instead of throwing.
        val http = httpError(500, "<html>oops</html>")
        val error = map(http) as WsError
        assertEquals(WsError.Level.TECHNICAL, error.level)
        assertEquals(WsError.Key.ERREUR_INCONNUE, error.key)
        assertSame(http, error.cause)
    }

    @Test
    fun connectionFailuresAreNetworkErrors() {
        // UnknownHostException is itself an IOException but gets its own key; it shares only the
        // NETWORK level with the generic I/O case below.
        val unreachable = map(UnknownHostException("api.example")) as WsError
        assertEquals(WsError.Level.NETWORK, unreachable.level)
        assertEquals(WsError.Key.ERREUR_NETWORK_UNREACHABLE, unreachable.key)
        val io = map(IOException("reset")) as WsError
        assertEquals(WsError.Level.NETWORK, io.level)
        assertEquals(WsError.Key.ERREUR_INCONNUE, io.key)
    }

    @Test
    fun cancellationAndAppErrorsPassUnchanged() {
        val cancelled = CancellationException("left")
        // Cancellation must come back as the same object, so coroutine cancellation is not turned
        // into an ordinary failure.
        assertSame(cancelled, map(cancelled))
        val known = WsError(WsError.Level.DOMAIN, WsError.Key.ERREUR_MDP_ERRONE, null)
        assertSame(known, map(known))
    }
}
