/*
 * Wraps the platform MeasurementManager's callback calls as suspend functions for attribution
 * sources, triggers, API status, deletions and web registrations. The abstract class fixes three
 * operations, and PlatformMeasurement implements them and adds three more, all the same way: it
 * opens a suspendCancellableCoroutine, passes an executor that runs the callback on whatever
 * thread delivers it, and adapts the continuation with asOutcomeReceiver, so a result resumes the
 * caller and an error is thrown from the suspend call. The androidx request types are first
 * converted by RegistrationRequests or WebTriggerRequests.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent

import androidx.core.os.asOutcomeReceiver
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest as RegistrationDeletion
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest as WebSourceRegistration
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest as WebTriggerRegistration

import kotlinx.coroutines.suspendCancellableCoroutine

abstract class AttributionMeasurement {
    abstract suspend fun getApiStatus(): Int
    abstract suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?)
    abstract suspend fun registerTrigger(trigger: Uri)

    /**
     * Lint's API level checks are suppressed, so callers must make sure the platform measurement
     * API exists on the device before constructing this.
     */
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class PlatformMeasurement(context: Context) : AttributionMeasurement() {

        @JvmField
        val measurementManager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

        override suspend fun getApiStatus(): Int = suspendCancellableCoroutine { continuation ->
            measurementManager.getMeasurementApiStatus({ runnable: Runnable -> runnable.run() }, continuation.asOutcomeReceiver())
        }

        override suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?) {
            // No cancellation handler is registered, so cancelling the coroutine leaves the
            // platform call running and its late result is ignored.
            suspendCancellableCoroutine<Any> { continuation ->
                measurementManager.registerSource(attributionSource, inputEvent, { runnable: Runnable -> runnable.run() }, continuation.asOutcomeReceiver())
            }
        }

        override suspend fun registerTrigger(trigger: Uri) {
            suspendCancellableCoroutine<Any> { continuation ->
                measurementManager.registerTrigger(trigger, { runnable: Runnable -> runnable.run() }, continuation.asOutcomeReceiver())
            }
        }

        suspend fun deleteRegistrations(request: RegistrationDeletion) {
            suspendCancellableCoroutine<Any> { continuation ->
                measurementManager.deleteRegistrations(RegistrationRequests.deletion(request), { runnable: Runnable -> runnable.run() }, continuation.asOutcomeReceiver())
            }
        }

        suspend fun registerWebSource(request: WebSourceRegistration) {
            suspendCancellableCoroutine<Any> { continuation ->
                measurementManager.registerWebSource(RegistrationRequests.webSource(request), { runnable: Runnable -> runnable.run() }, continuation.asOutcomeReceiver())
            }
        }

        suspend fun registerWebTrigger(request: WebTriggerRegistration) {
            suspendCancellableCoroutine<Any> { continuation ->
                measurementManager.registerWebTrigger(WebTriggerRequests.webTrigger(request), { runnable: Runnable -> runnable.run() }, continuation.asOutcomeReceiver())
            }
        }
    }
}
