/*
 * Drives a keyboard-code list screen: it exposes the stored codes and the loading, empty and
 * countdown state as LiveData, and turns user requests into one-shot Action events on a shared
 * flow that the screen collects. Create and delete requests first refresh the security system.
 * When its mode is OFF the request goes ahead; otherwise an alarm-disable action that wraps the
 * request is emitted. Create and detail actions pass through emitIfDeviceSecure, which either
 * emits them as they are or wraps them in GoToDeviceSecurity. The result of that security step
 * comes back through onActivityResultDeviceSecurity, which reads the serialized next action and
 * re-emits it inside RefreshCodes.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import application.ApplicationBase as ContextProvider
import androidx.biometric.BiometricManager as BiometricAvailability
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.core.datastore.UserSessionPreferencesDataSource
import com.tordavan.epsmobile.core.model.PeeringStatus
import com.tordavan.epsmobile.features.keyboardcodes.data.KeyboardCodeRepositoryImpl
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCodeType
import com.tordavan.epsmobile.features.login.biometrics.BiometricsHelper
import com.tordavan.epsmobile.features.protection.data.ProtectionRepositoryImpl
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import com.tordavan.epsmobile.network.NetworkResponse
import com.tordavan.epsmobile.network.toLiveData
import com.tordavan.epsmobile.network.toUiResponse
import androidx.activity.result.ActivityResult as ActivityOutcome
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

/**
 * userId is passed to the security refresh, deletion and fetch calls; getListKeyboardCode is
 * called without it.
 */
class KeyboardCodeListViewModel(
    val userId: String,
    private val userSessionPreferences: UserSessionPreferencesDataSource,
    private val keyboardCodeRepository: KeyboardCodeRepositoryImpl,
    private val protectionRepository: ProtectionRepositoryImpl,
    private val biometricsHelper: BiometricsHelper,
) : ViewModel() {

    val mutableLoading = MutableLiveData<Boolean?>(null)
    /**
     * loading is the same object as mutableLoading, not a read-only view. Null means no value has
     * been set yet.
     */
    val loading = mutableLoading
    val mutableCounter = MutableLiveData(0)
    val counter = mutableCounter
    /**
     * The counter holds seconds; the pattern prints the seconds field followed by a literal s, so
     * 45 becomes 45s.
     */
    val counterString = counter.map { time ->
        SimpleDateFormat("s's'", Locale.getDefault()).format(time * 1000)
    }
    val mutableEmpty = MutableLiveData(false)
    val empty = mutableEmpty

    val keyboardCodes = keyboardCodeRepository
        .getListKeyboardCode()
        .onEach { if (it.isNotEmpty()) mutableEmpty.postValue(false) }
        .asLiveData()

    /**
     * True only for 1 to 9 codes: 0 codes gives false and 10 codes gives false.
     */
    val canAddCode = keyboardCodes.map { it.size < 10 && it.isNotEmpty() }

    /** CountDown initialization */
    val countdown = CodeCountdownTimer(this)

    val deleteRequest = MutableLiveData<KeyboardCode>()
    /**
     * Each new code posted to deleteRequest starts a fresh pipeline, and switchMap stops observing
     * the previous one. A null value yields no source.
     */
    val deletingCode = deleteRequest
        .switchMap { code ->
            code?.let {
                protectionRepository.refreshSecuritySystemFlow(userId)
                    .flatMapLatest { system ->
                        if (system?.mode == SecuritySystem.State.OFF) {
                            keyboardCodeRepository.deleteCode(code, userId)
                                .transform {
                                    // The success action is emitted for every value the delete
                                    // flow produces, before the Unit that feeds the UI response.
                                    actionEvents.emit(Action.GoToDeleteSuccess(code))
                                    emit(Unit)
                                }
                        } else {
                            actionEvents.emit(
                                Action.RequestAlarmDisable(Action.RequestDeleteCode(code))
                            )
                            flow { emit(Unit) }
                        }
                    }
                    .toUiResponse()
                    .toLiveData(Dispatchers.IO)
            }
        }

    val createRequest = MutableLiveData<KeyboardCodeType>()
    val creatingCode = createRequest
        .switchMap { type ->
            type?.let {
                protectionRepository.refreshSecuritySystemFlow(userId)
                    .transform { system ->
                        if (system?.mode == SecuritySystem.State.OFF) {
                            // emitIfDeviceSecure launches its own coroutine, so the action can
                            // arrive after the Unit emitted below.
                            emitIfDeviceSecure(Action.GoToCreateCode(type))
                        } else {
                            emitIfDeviceSecure(Action.RequestAlarmDisable(
                                Action.GoToCreateCode(type)
                            ))
                        }
                        emit(Unit)
                    }
                    .toUiResponse()
                    .toLiveData(Dispatchers.IO)
            }
        }

    /**
     * Actions are Serializable so one can be stored in the security screen's result bundle and
     * read back in onActivityResultDeviceSecurity.
     */
    sealed class Action : Serializable {
        object RequestShowAllCodes : Action()
        data class RefreshCodes(val nextAction: Action? = null) : Action()

        data class RequestAlarmDisable(val nextAction: Action) : Action()
        data class RequestDeleteCode(val code: KeyboardCode) : Action()
        data class GoToDeleteSuccess(val code: KeyboardCode) : Action()

        data class RequestCreateCode(val type: KeyboardCodeType) : Action()
        data class GoToCreateCode(val type: KeyboardCodeType) : Action()

        data class GoToDetails(val code: KeyboardCode) : Action()
        data class RequestGoToDetails(val code: KeyboardCode) : Action()

        data class GoToDeviceSecurity(val actionDenied: Action) : Action()
    }

    /** Do navigation actions based on [Action] type */
    internal val actionEvents = MutableSharedFlow<Action>()
    /**
     * actionEvents has no replay or buffer, so an action emitted while nothing collects actions is
     * dropped.
     */
    val actions = actionEvents
        .asSharedFlow()
        .onEach {
            // Every delivered action stops the countdown and resets the counter to 0. This runs
            // once per collector.
            countdown.cancel()
            mutableCounter.value = 0
        }

    fun createConstrainedCode() {
        createCode(KeyboardCodeType.UNDER_CONSTRAINT)
    }

    fun createUserCode() {
        createCode(KeyboardCodeType.USER)
    }

    private fun createCode(type: KeyboardCodeType) {
        viewModelScope.launch {
            // A loading state that is showing is closed before the create request is sent.
            if (loading.value == true) mutableLoading.value = false
            emitIfDeviceSecure(Action.RequestCreateCode(type))
        }
    }

    fun openCodeDetail(code: KeyboardCode) {
        viewModelScope.launch {
            emitIfDeviceSecure(Action.GoToDetails(code))
        }
    }

    /**
     * Each call builds a new LiveData pipeline. Every fetched list sets the empty flag, so an
     * empty result marks the screen empty.
     */
    fun refreshKeyboardCodes(
        flow: Flow<List<KeyboardCode>> = keyboardCodeRepository.fetchKeyboardCode(userId),
    ): LiveData<NetworkResponse<List<KeyboardCode>>> {
        return flow
            .map { codes ->
                mutableEmpty.postValue(codes.isEmpty())
                codes
            }
            .toUiResponse()
            .toLiveData(Dispatchers.IO)
    }

    fun emitIfDeviceSecure(
        action: Action
    ) {
        viewModelScope.launch {
            // A missing peering status counts as NO_AUTH, which fails the AUTH check below.
            val data = userSessionPreferences.peeringStatusFlow.first()
                ?: PeeringStatus.NO_AUTH
            // Passes if isVideoOnly is true. Otherwise peering must be AUTH, canAuthenticate(15)
            // must return 0, and an encrypted password must exist for the login name.
            val canAuthenticateWithLoginBiometrics =
                EpsApplication.LoginInfoAccessor.isVideoOnly() || (
                    data == PeeringStatus.AUTH &&
                    BiometricAvailability.from(ContextProvider.get()).canAuthenticate(15) == 0 &&
                    biometricsHelper.hasEncryptedPassword(EpsApplication.LoginInfoAccessor.getLoginName())
                )
            actionEvents.emit(
                if (canAuthenticateWithLoginBiometrics) action else Action.GoToDeviceSecurity(action)
            )
        }
    }

    /**
     * The cases are: RESULT_OK and authenticated re-emits the stored next action, not OK but
     * authenticated sends a plain refresh, and any unauthenticated result does nothing.
     */
    fun onActivityResultDeviceSecurity(result: ActivityOutcome) {
        val extras = result.data?.extras
        val authenticated = extras?.getBoolean(
            "ACTIVITY_RESULT_EXTRA_DEVICE_SECURED", false
        ) == true
        if (result.resultCode == Activity.RESULT_OK) {
            if (authenticated) {
                // API 33 and later use the typed getter; older versions read a Parcelable and cast
                // it to Bundle.
                val resultData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras?.getParcelable("ACTIVITY_RESULT_EXTRA_DATA", Bundle::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    extras?.getParcelable<Parcelable>("ACTIVITY_RESULT_EXTRA_DATA") as? Bundle
                }
                // A missing data bundle or next action ends the method without emitting anything.
                if (resultData == null) return
                val nextAction = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    resultData.getSerializable(
                        "DEVICE_SECURITY_EXTRA_NEXT_ACTION", Action::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    resultData.getSerializable(
                        "DEVICE_SECURITY_EXTRA_NEXT_ACTION"
                    )
                } as? Action ?: return
                viewModelScope.launch {
                    // The next action is wrapped in RefreshCodes, so the screen refreshes before
                    // continuing with it.
                    actionEvents.emit(Action.RefreshCodes(nextAction))
                }
            }
        } else {
            if (authenticated) {
                viewModelScope.launch {
                    actionEvents.emit(Action.RefreshCodes())
                }
            }
        }
    }

    fun onGlobalFabClicked() {
        viewModelScope.launch {
            // Example: a list with one UNDER_CONSTRAINT code creates a USER code. A list with
            // exactly 8 USER codes and none constrained creates an UNDER_CONSTRAINT code. Any
            // other list, including null, toggles loading.
            keyboardCodes.value.let { list ->
                when {
                    list?.any { it.codeType == KeyboardCodeType.UNDER_CONSTRAINT } == true -> {
                        createCode(KeyboardCodeType.USER)
                    }
                    list?.count { it.codeType == KeyboardCodeType.USER } == 8 -> {
                        createCode(KeyboardCodeType.UNDER_CONSTRAINT)
                    }
                    else -> {
                        // Toggle: null or false becomes true, and true becomes false.
                        mutableLoading.value = loading.value != true
                    }
                }
            }
        }
    }
}
