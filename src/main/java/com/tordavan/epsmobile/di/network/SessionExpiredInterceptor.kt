/*
 * Stops requests that need a session from leaving the device when no session ID is known. It reads
 * the Retrofit method behind each request and looks for the SessionRequired annotation. If that
 * annotation is present and loginInfo has no session ID, it logs a non-fatal report and returns a
 * made-up 403 response. Any other request is passed on unchanged.
 */
package com.tordavan.epsmobile.di.network

import com.tordavan.epsmobile.EpsApplication
import api.SessionRequired
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Invocation
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter

@Suppress("KDocMissingDocumentation")
class SessionExpiredInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Only requests built by Retrofit carry an Invocation tag; for any other request this is
        // null and the request goes straight through.
        val annotation = request.tag(Invocation::class.java)
            ?.method()
            ?.getAnnotation(SessionRequired::class.java)

        if (annotation != null &&
            EpsApplication.loginInfo?.sessionId.isNullOrEmpty()) {

            // The URL is part of the message, so the crash report and the 403 response both show
            // which endpoint was blocked.
            val condition = "Call rejected because of lack of session ID: ${request.url}"
            CrashReporter.getInstance().recordException(
                RuntimeException(condition)
            )

            // Answers locally with a 403 instead of sending the call without a session
            return Response.Builder()
                .code(403)
                .message(condition)
                .protocol(Protocol.HTTP_1_1)
                .request(request)
                .body("{\"keyMessage\":\"SESSION_EXPIREE\",\"level\":\"CONNECTION\"}".toResponseBody("application/json".toMediaTypeOrNull()))
                .build()
        }

        // Reached when the method has no SessionRequired annotation or a session ID is present.
        return chain.proceed(request)
    }

}
