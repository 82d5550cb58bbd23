/*
 * Copies the Jetpack measurement request objects, field by field, into android.adservices platform
 * requests. Each function reads the properties of its input and builds one platform request
 * through the platform's builder, mapping nested parameter lists item by item. Nothing is stored
 * between calls. The NewApi lint check is suppressed on both objects, so callers must only reach
 * them where the platform measurement classes exist.
 */
package app.measurement

import android.annotation.SuppressLint
import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.WebSourceParams
import android.adservices.measurement.WebSourceRegistrationRequest
import android.adservices.measurement.WebTriggerParams
import android.adservices.measurement.WebTriggerRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest as RegistrationDeletion
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest as WebSourceRegistration
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest as WebTriggerRegistration

/**
 * Turns the library's deletion and web-source requests into the platform requests that
 * MeasurementManager takes.
 */
@SuppressLint("NewApi", "ClassVerificationFailure")
internal object RegistrationRequests {
    /**
     * Every deletion field is passed unchanged, so start, end and both URI lists keep their
     * values.
     */
    fun deletion(request: RegistrationDeletion): DeletionRequest =
        DeletionRequest.Builder()
            .setDeletionMode(request.deletionMode)
            .setMatchBehavior(request.matchBehavior)
            .setStart(request.start)
            .setEnd(request.end)
            .setDomainUris(request.domainUris)
            .setOriginUris(request.originUris)
            .build()

    fun webSource(request: WebSourceRegistration): WebSourceRegistrationRequest =
        WebSourceRegistrationRequest.Builder(
            request.webSourceParams.map {
                WebSourceParams.Builder(it.registrationUri).setDebugKeyAllowed(it.debugKeyAllowed).build()
            },
            request.topOriginUri
        )
            .setWebDestination(request.webDestination)
            .setAppDestination(request.appDestination)
            .setInputEvent(request.inputEvent)
            .setVerifiedDestination(request.verifiedDestination)
            .build()
}

/**
 * Turns the library's web-trigger request into the platform request that MeasurementManager
 * takes.
 */
@SuppressLint("NewApi", "ClassVerificationFailure")
internal object WebTriggerRequests {
    /**
     * Only the parameter list and the destination are needed, so the builder is used with no
     * optional setters.
     */
    fun webTrigger(request: WebTriggerRegistration): WebTriggerRegistrationRequest =
        WebTriggerRegistrationRequest.Builder(
            request.webTriggerParams.map {
                WebTriggerParams.Builder(it.registrationUri).setDebugKeyAllowed(it.debugKeyAllowed).build()
            },
            request.destination
        ).build()
}
