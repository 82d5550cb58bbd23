/*
 * Dispatches several unrelated callback interfaces through one class. The constructor's kind picks
 * the branch in apply, onEvent and invoke, and target is cast to whatever type that branch
 * expects. apply either sends a gzip-compressed JSON POST and maps the outcome to an HttpResponse,
 * or clears dropped-event rows in a SQLite database. onEvent handles activity results and
 * notification-permission answers for several screens. The remaining methods ignore kind: they
 * forward player buffering and position, register breadcrumb handlers on a proxy, copy a task's
 * outcome into a result source, and evaluate color transfer functions.
 */
package androidx.compose.ui.graphics

import android.database.sqlite.SQLiteDatabase
import android.graphics.ColorSpace
import android.util.Log
import activitybase.HomeActivity
import activitybase.SettingsClickListener
import analytics.DeferredAnalyticsProxy
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.TransferParameters
import androidx.lifecycle.Lifecycle
import breadcrumbs.BreadcrumbSource
import breadcrumbs.DisabledBreadcrumbSource
import com.tordavan.epsmobile.feature.camera.videoplayer.PlayerState
import com.tordavan.epsmobile.features.keyboardcodes.views.KeyboardCodeListFragment
import com.tordavan.epsmobile.features.keyboardcodes.views.`KeyboardCodeListFragment$startForResult$lambda$1$$inlined$launchWhenResumed$1`
import com.tordavan.epsmobile.features.login.LoginModels
import com.tordavan.epsmobile.features.settings.enablebiometrics.viewmodel.ConfigurationEnableBiometricsViewModel
import com.tordavan.epsmobile.features.settings.enablebiometrics.views.ConfigurationEnableBiometricFragment
import com.tordavan.epsmobile.features.signo.views.bottomsheets.AddSmartphoneBottomSheetFragment
import com.tordavan.epsmobile.features.signo.views.bottomsheets.`AddSmartphoneBottomSheetFragment$activatePush$lambda$1$$inlined$launchWhenResumed$1`
import com.tordavan.epsmobile.features.signo.views.securityalert.SecurityAlertDialogKindListener
import com.tordavan.epsmobile.features.signo.views.securityalert.SignoRuleSecurityAlertEditFragment
import com.tordavan.epsmobile.features.signo.views.water.frost.SignoRuleWaterFrostEditFragment
import com.tordavan.protection24.R
import com.google.firebase.encoders.EncodingException
import com.quaberex.fragments.PlayerFragment
import com.quaberex.player.MediaPlayer
import common.BreadcrumbHandler
import intentrequest.IntentResult
import intentrequest.PermissionResultCallback
import logging.TransportLog
import persistence.EventStore
import responses.LogResponse
import scopes.AppScopes
import tasks.AsyncResult
import tasks.ResultSource
import tasks.TaskContinuation
import transport.HttpTransportBackend
import app.ui.DialogHelper
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * kind is read only by apply, onEvent and invoke. target is stored untyped and cast on every call,
 * so an instance works only for the methods whose cast matches the object it was built with. Any
 * other call fails with ClassCastException at that method's first cast.
 */
class MultiActionHandler(@JvmField val kind: Int, @JvmField val target: Any?) :
    DoubleFunction, PermissionResultCallback<Any?>, MediaPlayer.PositionUpdatedListener,
    EventStore.Operation<Any?, Any?>, BreadcrumbSource, TaskContinuation<Any?, Any?>,
    MediaPlayer.BufferingListener {

    /**
     * Kind 9 runs the HTTP upload and returns an HttpResponse. Every other kind treats target as
     * an EventStore and arg as an open database, and returns null.
     */
    override fun apply(arg: Any?): Any? {
        when (this.kind) {
            9 -> {
                val backend = this.target as HttpTransportBackend
                val request = arg as HttpTransportBackend.HttpRequest
                val url = request.url
                if (Log.isLoggable(TransportLog.getTag("CctTransportBackend"), Log.INFO)) {
                    String.format("Making request to: %s", url)
                }
                // Opening the connection does not contact the server. The body write inside the
                // try below is what connects, which is why connection failures are caught there
                // rather than here.
                val connection = request.url.openConnection() as HttpURLConnection
                // The connect timeout is fixed at 30000 ms (30 s), while the read timeout comes
                // from the backend instance.
                connection.connectTimeout = 30000
                connection.readTimeout = backend.readTimeout
                connection.doOutput = true
                // Redirects are not followed automatically, so a 3xx code and its Location header
                // reach the redirect branch at the end of this case.
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"))
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.apiKey
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                // Unreachable hosts answer 500, failed encoding or writing answers 400
                try {
                    // The inner use closes the GZIPOutputStream first, which finishes the
                    // compressed data before the connection's output stream itself is closed.
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { stream ->
                            backend.encoder.encode(request.payload, BufferedWriter(OutputStreamWriter(stream)))
                        }
                    }
                } catch (e: ConnectException) {
                    TransportLog.getTag("CctTransportBackend")
                    return HttpTransportBackend.HttpResponse(500, null, 0L)
                } catch (e: UnknownHostException) {
                    TransportLog.getTag("CctTransportBackend")
                    return HttpTransportBackend.HttpResponse(500, null, 0L)
                } catch (e: EncodingException) {
                    TransportLog.getTag("CctTransportBackend")
                    return HttpTransportBackend.HttpResponse(400, null, 0L)
                } catch (e: IOException) {
                    TransportLog.getTag("CctTransportBackend")
                    return HttpTransportBackend.HttpResponse(400, null, 0L)
                }
                // Reading the status code waits for the server's reply. An IOException thrown here
                // or while reading the body is outside the try above, so it propagates out of
                // apply instead of becoming a status code.
                val responseCode = connection.responseCode
                if (Log.isLoggable(TransportLog.getTag("CctTransportBackend"), Log.INFO)) {
                    String.format("Status Code: %d", responseCode)
                }
                TransportLog.debug(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
                TransportLog.debug(
                    connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s"
                )
                // Only 301, 302 and 307 take the redirect path. For example, 308 or 303 falls into
                // the non-200 check and returns with no location and a wait of 0.
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    if (responseCode != 200) {
                        // Any other non-200 status, such as 404, becomes HttpResponse(404, null,
                        // 0) without the body being read.
                        return HttpTransportBackend.HttpResponse(responseCode, null, 0L)
                    }
                    // The body is decompressed only when Content-Encoding is exactly "gzip". It is
                    // then parsed as a LogResponse, and only its nextRequestWaitMillis is kept in
                    // the returned response.
                    val response = connection.inputStream.use { inputStream ->
                        val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                        stream.use {
                            val waitMillis =
                                LogResponse.fromReader(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                            HttpTransportBackend.HttpResponse(responseCode, null, waitMillis)
                        }
                    }
                    return response
                }
                // Redirects carry the new endpoint in the Location header
                val location = connection.getHeaderField("Location")
                return HttpTransportBackend.HttpResponse(responseCode, URL(location), 0L)
            }

            else -> {
                val store = this.target as EventStore
                val database = arg as SQLiteDatabase
                // The delete removes every row of log_event_dropped, and the update then writes
                // the store clock's current time into last_metrics_upload_ms. The time is
                // concatenated straight into the SQL text.
                database.compileStatement("DELETE FROM log_event_dropped").execute()
                database.compileStatement(
                    "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()
                ).execute()
                return null
            }
        }
    }

    /**
     * Kinds 2, 4, 5, 6 and 7 each expect their own fragment or activity as target. Every other
     * kind is handled as the water-frost screen.
     */
    override fun onEvent(arg: Any?) {
        when (this.kind) {
            2 -> {
                val activity = this.target as HomeActivity
                val result = arg as IntentResult
                // -1 is the value of Activity.RESULT_OK, so cancelled or failed results are
                // ignored here.
                if (result.resultCode == -1) {
                    val intent = result.data
                    // Navigation happens only when the extra is present and true. A missing extra
                    // defaults to false, so nothing is selected.
                    if (intent != null && intent.getBooleanExtra("activity_result_extra_navigate_to_signo", false)) {
                        activity.selectNavItem(0L, R.id.nav_signo)
                    }
                }
            }

            // Unlike kinds 2, 5 and 6, this branch does not check resultCode. Every result is
            // handed, together with the fragment and the RESUMED state, to a block tied to the
            // fragment's view lifecycle owner.
            4 -> {
                val fragment = this.target as KeyboardCodeListFragment
                val result = arg as IntentResult
                val state = Lifecycle.State.RESUMED
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                com.google.android.gms.internal.measurement.w0_2.L(
                    androidx.activity.v_2.r0(viewLifecycleOwner),
                    null,
                    null,
                    `KeyboardCodeListFragment$startForResult$lambda$1$$inlined$launchWhenResumed$1`(
                        fragment,
                        state,
                        null,
                        fragment,
                        result
                    ),
                    3
                )
            }

            5 -> {
                val fragment = this.target as ConfigurationEnableBiometricFragment
                val result = arg as IntentResult
                if (result.resultCode == -1) {
                    // The login and credential are both read before anything is saved. If either
                    // is null, nothing is saved and no result is set.
                    val login = (fragment.savedUserLazy.value as LoginModels.SavedUser?)?.login
                    val viewModelLazy = fragment.viewModelLazy
                    val credential = (viewModelLazy.value as ConfigurationEnableBiometricsViewModel).credential.value
                    if (login != null && credential != null) {
                        (viewModelLazy.value as ConfigurationEnableBiometricsViewModel).biometricCredentials
                            .save(login, credential as String)
                        fragment.activity?.setResult(-1)
                    }
                }
                // finish runs for every result code. A cancelled prompt therefore closes the
                // screen without setting RESULT_OK.
                fragment.activity?.finish()
            }

            // Only an OK result starts the block. Unlike kind 4, the IntentResult itself is not
            // passed along.
            6 -> {
                val fragment = this.target as AddSmartphoneBottomSheetFragment
                val result = arg as IntentResult
                if (result.resultCode == -1) {
                    val state = Lifecycle.State.RESUMED
                    val viewLifecycleOwner = fragment.viewLifecycleOwner
                    com.google.android.gms.internal.measurement.w0_2.L(
                        androidx.activity.v_2.r0(viewLifecycleOwner),
                        null,
                        null,
                        `AddSmartphoneBottomSheetFragment$activatePush$lambda$1$$inlined$launchWhenResumed$1`(
                            fragment,
                            state,
                            null,
                            fragment
                        ),
                        3
                    )
                }
            }

            7 -> {
                val fragment = this.target as SignoRuleSecurityAlertEditFragment
                // For this kind and the one below, arg is the permission answer as a Boolean
                // rather than an IntentResult.
                val granted = arg as Boolean
                if (!granted) {
                    DialogHelper.showConfirmDialog(
                        fragment.activity,
                        fragment.getString(R.string.alert_permission_notification_not_authorized_title),
                        fragment.getString(
                            R.string.alert_permission_notification_not_authorized_desc,
                            fragment.getString(R.string.app_name)
                        ),
                        false, fragment.getString(R.string.general_gotoappsettings),
                        SettingsClickListener(4, fragment),
                        fragment.getString(R.string.cancel),
                        SecurityAlertDialogKindListener(0)
                    )
                } else {
                    val model = fragment.viewModel
                    val context = model.context
                    // Notifications are enabled on the view model's own coroutine scope.
                    model.notificationHelper.enableNotifications(model.coroutineScope, context)
                }
            }

            else -> {
                // This branch mirrors kind 7 but passes true instead of false to the dialog, uses
                // listener kinds 5 and 1, and enables notifications on AppScopes.background rather
                // than the view model's scope.
                val fragment = this.target as SignoRuleWaterFrostEditFragment
                val granted = arg as Boolean
                if (!granted) {
                    DialogHelper.showConfirmDialog(
                        fragment.activity,
                        fragment.getString(R.string.alert_permission_notification_not_authorized_title),
                        fragment.getString(
                            R.string.alert_permission_notification_not_authorized_desc,
                            fragment.getString(R.string.app_name)
                        ),
                        true, fragment.getString(R.string.general_gotoappsettings),
                        SettingsClickListener(5, fragment), fragment.getString(R.string.cancel),
                        SecurityAlertDialogKindListener(1)
                    )
                } else {
                    val model = fragment.viewModel
                    val scope = AppScopes.background
                    val context = model.context
                    model.notificationHelper.enableNotifications(scope, context)
                }
            }
        }
    }

    override fun buffering(player: MediaPlayer, isBuffering: Boolean) {
        // This ignores kind, so target must be a PlayerFragment whenever this listener is
        // registered.
        PlayerFragment.onBufferingChanged(this.target as PlayerFragment, player, isBuffering)
    }

    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler) {
        val proxy = this.target as DeferredAnalyticsProxy
        // Locking on the proxy keeps the source check and the queueing atomic with respect to
        // other code that synchronizes on the same proxy.
        synchronized(proxy) {
            // Handlers registered while analytics is unavailable are kept for later
            if (proxy.breadcrumbSource is DisabledBreadcrumbSource) {
                proxy.pendingHandlers.add(handler)
            }
            // The handler is always passed to the current source as well. With a disabled source,
            // it is therefore both queued and registered with that source.
            proxy.breadcrumbSource.registerBreadcrumbHandler(handler)
        }
    }

    /**
     * A successful task copies its result into the source, and a failed task with an exception
     * copies that exception. An unsuccessful task whose exception is null leaves the source
     * untouched. The return value is always null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(task: AsyncResult<Any?>): Any? {
        val source = this.target as ResultSource<Any?>
        if (task.isSuccessful()) {
            source.setResult(task.getResult())
        } else if (task.getException() != null) {
            source.setException(task.getException())
        }
        return null
    }

    /**
     * Kind 0 expects an RGB ColorSpace and evaluates its OETF. Any other kind computes from
     * TransferParameters.
     */
    override fun invoke(x: Double): Double {
        when (this.kind) {
            0 -> {
                val space = this.target as ColorSpace
                return (space as ColorSpace.Rgb).oetf.applyAsDouble(x)
            }

            else -> {
                // Inverse of the parametric transfer function
                val function = this.target as TransferParameters
                val d = function.d
                val c = function.c
                // The threshold is d times c, the value the linear segment reaches at d. For
                // example, with a=1, b=0, c=1, d=0.5 and gamma=2, x=0.25 is below 0.5 and gives
                // 0.25/1=0.25, while x=0.81 gives (sqrt(0.81)-0)/1=0.9.
                return if (x >= d * c) (Math.pow(x, 1.0 / function.gamma) - function.b) / function.a else x / c
            }
        }
    }

    override fun positionUpdated(player: MediaPlayer, currentPosition: Int, mediaSize: Int) {
        val playerState = this.target as PlayerState
        // A mediaSize of zero or less leaves the duration null, while the position is updated on
        // every call. Both values are milliseconds, so a mediaSize of 90000 becomes 90 seconds.
        playerState.duration.value = if (mediaSize > 0) {
            mediaSize.toDuration(DurationUnit.MILLISECONDS)
        } else {
            null
        }
        playerState.position.value = currentPosition.toDuration(DurationUnit.MILLISECONDS)
    }
}
