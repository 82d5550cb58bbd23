/*
 * Runs a single protection change for one security system and publishes the result as a ViewState.
 * The navigation arguments are read from saved state, an enable or disable request is sent through
 * the repository, and the system is polled until it reports the new mode. Each step is written as
 * a ProtectionEvent under the "state" key of the SavedStateHandle, and the collector in init turns
 * every event into a ViewState. Writing that key is therefore how every other method updates the
 * screen. A recreated instance picks its entry point from the stored event, and a poll timeout on
 * the P24 flavor moves to a longer background poll in the injected scope, which reports through
 * toasts.
 */
package com.tordavan.epsmobile.features.protection.view

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import androidx.core.content.getSystemService
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import application.ApplicationBase as App
import com.tordavan.epsmobile.analytics.trackClick
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.model.protection.SecuritySystemState
import com.tordavan.epsmobile.core.network.ServicePoller
import com.tordavan.epsmobile.features.protection.data.ProtectionRepositoryImpl
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import com.tordavan.epsmobile.tools.Flavor
import com.tordavan.protection24.R
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import app.theme.isNetworkError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import mapping.StateMapper
import protection.ProtectionRepository
import app.protection.ChangeProtectionRequest
import java.io.Serializable
import java.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

class ChangeProtectionViewModel(
    private val systemId: String,
    val savedStateHandle: SavedStateHandle,
    repository: ProtectionRepositoryImpl,
    private val scope: CoroutineScope,
    @JvmField val context: Context,
) : ViewModel() {
    /**
     * The constructor takes the concrete implementation, but the class uses it only through the
     * ProtectionRepository interface.
     */
    private val repository: ProtectionRepository = repository

    // Navigation arguments of the screen, read from the saved state.
    private val request: ChangeProtectionFragmentArgs =
        run {
            // Each required key is checked twice during construction. contains() separates a
            // missing argument from one stored as null, and each case throws its own
            // IllegalArgumentException.
            if (!savedStateHandle.contains("toolbarTitle")) {
                throw IllegalArgumentException(
                    "Required argument \"toolbarTitle\" is missing and does not have an android:defaultValue",
                )
            }
            val toolbarTitle =
                savedStateHandle.get<String>("toolbarTitle")
                    ?: throw IllegalArgumentException(
                        "Argument \"toolbarTitle\" is marked as non-null but was passed a null value",
                    )

            if (!savedStateHandle.contains("isSilentMode")) {
                throw IllegalArgumentException(
                    "Required argument \"isSilentMode\" is missing and does not have an android:defaultValue",
                )
            }
            val isSilentMode =
                savedStateHandle.get<Boolean>("isSilentMode")
                    ?: throw IllegalArgumentException(
                        "Argument \"isSilentMode\" of type boolean does not support null values",
                    )

            if (!savedStateHandle.contains("isInterventionEnabled")) {
                throw IllegalArgumentException(
                    "Required argument \"isInterventionEnabled\" is missing and does not have an android:defaultValue",
                )
            }
            val isInterventionEnabled =
                savedStateHandle.get<Boolean>("isInterventionEnabled")
                    ?: throw IllegalArgumentException(
                        "Argument \"isInterventionEnabled\" of type boolean does not support null values",
                    )

            if (!savedStateHandle.contains("mode")) {
                throw IllegalArgumentException(
                    "Required argument \"mode\" is missing and does not have an android:defaultValue",
                )
            }
            // Before mode is read, this throws UnsupportedOperationException if
            // SecuritySystem.State is neither Parcelable nor Serializable.
            if (!Parcelable::class.java.isAssignableFrom(SecuritySystem.State::class.java) &&
                !Serializable::class.java.isAssignableFrom(SecuritySystem.State::class.java)
            ) {
                throw UnsupportedOperationException(
                    SecuritySystem.State::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.",
                )
            }
            val mode =
                savedStateHandle.get<SecuritySystem.State>("mode")
                    ?: throw IllegalArgumentException(
                        "Argument \"mode\" is marked as non-null but was passed a null value",
                    )

            ChangeProtectionFragmentArgs(toolbarTitle, isSilentMode, isInterventionEnabled, mode)
        }

    /**
     * This may be null. Every use below either checks for null or, in the retry path, falls back
     * to the application's service.
     */
    private val connectivityManager = context.getSystemService<ConnectivityManager>()

    /**
     * Only the collector in init writes this flow. Every other method writes the "state" key of
     * the saved state instead.
     */
    private val mutableState = MutableStateFlow<ViewState>(ViewState.Idle)
    val state: StateFlow<ViewState> = mutableState

    /**
     * This counter is post-incremented only after isNetworkError is true, because of
     * short-circuiting. The first network error sees 0 < 1 and retries, and every later one sees 1
     * or more and fails.
     */
    var retryCount = 0

    init {
        // A missing key means the screen is new, so the change starts from the beginning.
        val initialEvent = savedStateHandle.get<ProtectionEvent>("state") ?: ProtectionEvent.Start

        // Start launches a child coroutine, so collection begins at once. NetworkCallSent calls
        // checkCurrentState inline, so the collector starts only after the refresh returns, and
        // the state stays Idle until then.
        viewModelScope.launch {
            when (initialEvent) {
                ProtectionEvent.Start -> {
                    viewModelScope.launch { changeProtection() }
                }

                // A saved NetworkCallSent means a request may already have gone out. The live
                // state is checked instead of resending blindly.
                ProtectionEvent.NetworkCallSent -> {
                    checkCurrentState()
                }

                else -> {}
            }

            // getStateFlow emits the current value first and then every later assignment to
            // "state". The Start default is used only while the key is absent.
            savedStateHandle.getStateFlow<ProtectionEvent>("state", ProtectionEvent.Start)
                .collect { event ->
                    mutableState.update {
                        when (event) {
                            // Both events that come before any outcome show as Idle.
                            ProtectionEvent.Start, ProtectionEvent.NetworkCallSent -> ViewState.Idle
                            is ProtectionEvent.Success -> ViewState.Success(event.mode)
                            is ProtectionEvent.InProgress -> ViewState.Pending(event.mode)
                            is ProtectionEvent.ProtectionChangeError ->
                                ViewState.Error(event.noNetwork, false)

                            ProtectionEvent.SessionExpired ->
                                ViewState.Error(false, true)
                        }
                    }
                }
        }
    }

    /**
     * Reads the live mode of the system. If it differs from the requested mode, changeProtection
     * is launched again; if it matches, Success is recorded. A null system or mode throws
     * IllegalStateException, which ends as a ProtectionChangeError.
     */
    private suspend fun checkCurrentState() {
        try {
            savedStateHandle["state"] = ProtectionEvent.NetworkCallSent
            val state = repository.refreshSecuritySystem(systemId)?.mode ?: throw IllegalStateException()

            if (state != request.mode) {
                viewModelScope.launch { changeProtection() }
            } else {
                savedStateHandle["state"] = ProtectionEvent.Success(state)
            }
        } catch (ex: Throwable) {
            // Cancellation is rethrown so that a cancelled coroutine is not reported as a
            // protection error.
            if (ex is CancellationException) throw ex
            // Session loss gets its own event and is not sent to the crash reporter.
            if (ex is WsError && ex.isSessionLost()) {
                savedStateHandle["state"] = ProtectionEvent.SessionExpired
            } else {
                savedStateHandle["state"] =
                    ProtectionEvent.ProtectionChangeError(isNetworkError(ex))
                CrashReporter.getInstance().recordException(ex)
            }
        }
    }

    // Polls every 100 ms, for at most 2 seconds, until the default network changes.
    private suspend fun waitForActiveNetworkChange(
        connectivityManager: ConnectivityManager?,
        currentActiveNetwork: Network?,
        alternateNetwork: Network?,
    ) {
        val start = System.currentTimeMillis()

        var nextActiveNetwork = alternateNetwork

        // The loop stops when the manager is null, when the default network is not active, or when
        // a non-null network different from the starting one appears. For example, if the call
        // started on A with no alternate, and the active network becomes B after about 300 ms, the
        // loop exits on the next check.
        while (connectivityManager != null &&
            connectivityManager.isDefaultNetworkActive &&
            (
                currentActiveNetwork == nextActiveNetwork ||
                    nextActiveNetwork == null
            )
        ) {
            delay(100)

            val now = System.currentTimeMillis()
            val elapsed = Duration.ofMillis(now - start)

            // Elapsed time is checked only after each delay, so the wait can run slightly past 2
            // seconds.
            if (elapsed > Duration.ofSeconds(2)) break

            nextActiveNetwork = connectivityManager.activeNetwork
        }
    }

    /**
     * A retry goes through checkCurrentState, so the change is resent only when the system is not
     * already in the requested mode.
     */
    fun retry() {
        viewModelScope.launch { checkCurrentState() }
    }

    private suspend fun changeProtection() {
        // The network in use before the request is captured so that the error path can tell
        // whether the device switched networks during the call.
        val currentActiveNetwork = connectivityManager?.activeNetwork
        val mode = request.mode

        try {
            // This is written before the request so that a recreated instance checks the live
            // state rather than sending the request again.
            savedStateHandle["state"] = ProtectionEvent.NetworkCallSent

            val changeProtectionRequest =
                if (request.mode == SecuritySystem.State.OFF) {
                    repository.disableProtection(systemId, silentMode = request.isSilentMode)
                } else {
                    val requestedState =
                        when (request.mode) {
                            SecuritySystem.State.TOTAL -> SecuritySystemState.TOTAL
                            SecuritySystem.State.PARTIAL -> SecuritySystemState.PARTIAL
                            SecuritySystem.State.OFF -> SecuritySystemState.OFF
                            else -> null
                        } ?: SecuritySystemState.TOTAL

                    repository.enableProtection(
                        silentMode = request.isSilentMode,
                        interventionEnabled = request.isInterventionEnabled,
                        requestedState = requestedState,
                        systemId = systemId,
                    )
                }

            delay(1.seconds)

            // P24 polls in the foreground for only 10 seconds and then hands off to background
            // polling. Other flavors wait up to 2 minutes and then fail.
            val timeout =
                if (Flavor.P24.isCurrent()) {
                    10.seconds
                } else {
                    2.minutes
                }

            try {
                val newState = repository.pollStatusChange(systemId, changeProtectionRequest, timeout)

                // A poll that ends on a different mode is thrown here, so it reaches the outer
                // catch like any other failure.
                if (newState != mode) {
                    throw IllegalArgumentException("Unexpected state $newState")
                }

                repository.saveSystemState(newState)
                savedStateHandle["state"] = ProtectionEvent.Success(newState)
            } catch (ex: ServicePoller.TimeoutException) {
                if (Flavor.P24.isCurrent()) {
                    launchBackgroundPolling(changeProtectionRequest)
                    savedStateHandle["state"] = ProtectionEvent.InProgress(mode)
                } else {
                    throw ex
                }
            }
        } catch (ex: Throwable) {
            if (ex is CancellationException) throw ex
            // The network is read again after the failure to compare it with the one captured
            // before the request.
            val alternateActiveNetwork = connectivityManager?.activeNetwork

            // If a network error came with a switch to another non-null network, the request may
            // still have reached the server. The live state is checked, and checkCurrentState
            // resends only if the mode differs.
            if (isNetworkError(ex) &&
                currentActiveNetwork != alternateActiveNetwork &&
                alternateActiveNetwork != null
            ) {
                checkCurrentState()
            } else if (isNetworkError(ex) && retryCount++ < 1) {
                // If both managers are null, the report is skipped. waitForActiveNetworkChange
                // also returns immediately, because it receives the possibly null field.
                val appConnectivityManager =
                    connectivityManager
                        ?: App.instance.getSystemService<ConnectivityManager>()

                appConnectivityManager?.reportNetworkConnectivity(currentActiveNetwork, false)

                waitForActiveNetworkChange(
                    connectivityManager,
                    currentActiveNetwork,
                    alternateActiveNetwork,
                )

                checkCurrentState()
            } else {
                // Non-network failures, and network failures after the single retry, end the same
                // way as in checkCurrentState.
                if (ex is WsError && ex.isSessionLost()) {
                    savedStateHandle["state"] = ProtectionEvent.SessionExpired
                } else {
                    savedStateHandle["state"] =
                        ProtectionEvent.ProtectionChangeError(isNetworkError(ex))
                    CrashReporter.getInstance().recordException(ex)
                }
            }
        }
    }

    /**
     * Runs in the injected scope rather than viewModelScope, so polling can continue after the
     * screen is gone. The cached state is set to an in-progress value, and the system is polled
     * for up to 3 minutes. On success the target state is saved with a confirmation toast; on
     * failure the initial state is restored, an analytics event is tracked and a failure toast is
     * shown.
     */
    private fun launchBackgroundPolling(changeProtectionRequest: ChangeProtectionRequest) {
        scope.launch {
            val result =
                runCatching {
                    val initialPolledState =
                        when (changeProtectionRequest.targetState) {
                            SecuritySystemState.TOTAL,
                            SecuritySystemState.PARTIAL,
                            -> SecuritySystem.State.ON_IN_PROGRESS

                            SecuritySystemState.OFF -> SecuritySystem.State.OFF_IN_PROGRESS
                        }

                    repository.saveSystemState(initialPolledState)

                    repository.pollStatusChange(
                        systemId,
                        changeProtectionRequest,
                        3.minutes,
                    ).also { polled ->
                        // A state other than the requested one goes down the failure path below.
                        if (polled != StateMapper.toSystemState(changeProtectionRequest.targetState)) {
                            throw IllegalStateException("Unexpected state $polled")
                        }
                    }
                }

            result.getOrNull()?.let { newState ->
                val expected = StateMapper.toSystemState(changeProtectionRequest.targetState)

                // A polled state other than the expected one has already been treated as a failure.
                if (expected == newState) {
                    repository.saveSystemState(expected)

                    val message =
                        when (changeProtectionRequest.targetState) {
                            SecuritySystemState.TOTAL ->
                                context.getString(R.string.alarm_on_title) +
                                    " (" +
                                    context.getString(R.string.conf_protection_state_full) +
                                    ")"

                            SecuritySystemState.PARTIAL ->
                                context.getString(R.string.alarm_on_title) +
                                    " (" +
                                    context.getString(R.string.conf_protection_state_partial) +
                                    ")"

                            SecuritySystemState.OFF -> context.getString(R.string.protection_disabled)
                        }

                    // The toast is posted to the main looper so that it shows on the main thread,
                    // whatever dispatcher the injected scope uses.
                    Handler(Looper.getMainLooper()).post(
                        ChangeProtectionStringToast(this@ChangeProtectionViewModel, message),
                    )
                }
            }

            if (result.isFailure) {
                val exception = result.exceptionOrNull()

                // Undoes the in-progress value saved above by restoring the state recorded in the
                // request. A request with no initial state is cached as UNKNOWN.
                val initialState =
                    when (changeProtectionRequest.initialState) {
                        SecuritySystemState.TOTAL -> SecuritySystem.State.TOTAL
                        SecuritySystemState.PARTIAL -> SecuritySystem.State.PARTIAL
                        SecuritySystemState.OFF -> SecuritySystem.State.OFF
                        null -> SecuritySystem.State.UNKNOWN
                    }

                repository.saveSystemState(initialState)

                // The event name encodes the direction and the kind of failure. For example, a
                // timeout while the target is OFF tracks BackgroundSystemDeactivationTimeout, and
                // any other exception while activating tracks BackgroundSystemActivationFailure.
                if (changeProtectionRequest.targetState == SecuritySystemState.OFF) {
                    if (exception is ServicePoller.TimeoutException) {
                        trackClick("BackgroundSystemDeactivationTimeout")
                    } else {
                        trackClick("BackgroundSystemDeactivationFailure")
                    }
                } else {
                    if (exception is ServicePoller.TimeoutException) {
                        trackClick("BackgroundSystemActivationTimeout")
                    } else {
                        trackClick("BackgroundSystemActivationFailure")
                    }
                }

                // Both activation targets share one failure message, and deactivation has its own.
                val messageResId =
                    when (changeProtectionRequest.targetState) {
                        SecuritySystemState.TOTAL,
                        SecuritySystemState.PARTIAL,
                        -> R.string.enable_protection_failed
                        SecuritySystemState.OFF -> R.string.disable_protection_failed
                    }

                Handler(Looper.getMainLooper()).post(
                    ChangeProtectionResToast(this@ChangeProtectionViewModel, messageResId),
                )
            }
        }
    }

    /**
     * Error's noNetwork comes from ProtectionChangeError, and sessionExpired is true only for the
     * SessionExpired event.
     */
    sealed interface ViewState {
        data class Success(
            val mode: SecuritySystem.State,
        ) : ViewState

        data class Error(
            val noNetwork: Boolean,
            val sessionExpired: Boolean,
        ) : ViewState

        object Idle : ViewState

        data class Pending(
            val mode: SecuritySystem.State,
        ) : ViewState
    }

    /**
     * The events are Parcelable so they can be stored under "state" in the SavedStateHandle and
     * survive recreation. Each assignment drives the ViewState mapping in init.
     */
    sealed class ProtectionEvent : Parcelable {
        @Parcelize
        data object Start : ProtectionEvent()

        @Parcelize
        data object NetworkCallSent : ProtectionEvent()

        @Parcelize
        data class ProtectionChangeError(
            val noNetwork: Boolean,
        ) : ProtectionEvent()

        @Parcelize
        data object SessionExpired : ProtectionEvent()

        @Parcelize
        data class Success(
            val mode: SecuritySystem.State,
        ) : ProtectionEvent()

        @Parcelize
        data class InProgress(
            val mode: SecuritySystem.State,
        ) : ProtectionEvent()
    }
}
