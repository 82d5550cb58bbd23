package com.tordavan.epsmobile.features.signo.views.bottomsheets

import android.content.Context
import android.provider.Settings
import androidx.compose.ui.node.c
import androidx.compose.ui.node.j_2
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.core.domain.usecase.signo.GetSmartphonesUseCase
import com.tordavan.epsmobile.core.domain.usecase.signo.SmartphonesUseCaseContract
import com.tordavan.epsmobile.core.domain.usecase.signo.SmartphonesUseCaseMarker
import com.tordavan.epsmobile.core.model.Smartphone
import com.tordavan.epsmobile.domain.usecase.SignoRulesUseCaseImpl
import com.tordavan.epsmobile.features.signo.data.BooleanResult
import com.tordavan.epsmobile.features.signo.data.SignoRulesRepositoryImpl
import com.google.gson.Gson
import app.theme.FieldValidator
import app.theme.ModelNameCallback
import app.theme.ValidatorGroup
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import com.jaredrummler.android.device.DeviceName
import preferences.AppPreferences
import com.tordavan.epsmobile.domain.usecase.HasTextMessagesInSignoRulesUseCaseImpl

/**
 * View model of the bottom sheet used to add smartphones to the Signo system.
 *
 * If the `alreadyAddedSmartphoneIds` entry of the saved state is present, the smartphones whose
 * IDs are in it won't be offered for addition as they are already added.
 */
class AddSmartphoneBottomSheetViewModel internal constructor(
    private val context: Context,
    savedStateHandle: SavedStateHandle,
    private val getSmartphonesUseCase: GetSmartphonesUseCase,
    private val deviceChecker: j_2,
    private val hasTextMessagesUseCase: SmartphonesUseCaseMarker,
    private val signoRulesUseCase: SmartphonesUseCaseContract
) : ViewModel() {

    /**
     * True when the SMS migration hasn't been performed yet and the Signo rules have text messages
     */
    var smsMigrationPending = false

    /**
     * A missing or null entry gives an empty array, so nothing is filtered out.
     */
    private val alreadyAddedSmartphoneIds: Array<String> =
        (if (savedStateHandle.contains("alreadyAddedSmartphoneIds"))
            savedStateHandle.get<Array<String>>("alreadyAddedSmartphoneIds")
        else null) ?: arrayOf()

    val smartphones = MutableLiveData<List<Smartphone>>(emptyList())

    private suspend fun getFakeCurrentSmartphone(): Smartphone {
        // A null ANDROID_ID becomes an empty ID instead of failing.
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        // The device model name is delivered asynchronously through a callback
        val model = suspendCoroutine<String> { continuation ->
            DeviceName.with(context.applicationContext).request(ModelNameCallback(continuation))
        }
        return Smartphone(androidId, model, true)
    }

    /**
     * Smartphones which can be selected by the user.
     * - It is implemented by combining the provided [GetSmartphonesUseCase] with
     * the [alreadyAddedSmartphoneIds] parameter
     * - If none of the smartphones is the current one, a [Smartphone] for the current device is
     * put first
     */
    val selectableSmartphones = flow<List<Smartphone>> {
            val smartphones = getSmartphonesUseCase.invoke().toMutableList()
            // The current device is only added when no listed smartphone is marked as this phone.
            if (!smartphones.any { smartphone -> smartphone.isThisPhone } && deviceChecker.c())
                smartphones.add(0, getFakeCurrentSmartphone())
            // Filtering runs after the insertion, so the current device is dropped too when its ID
            // is already added.
            smartphones.removeAll { smartphone -> smartphone.id in alreadyAddedSmartphoneIds }
            emit(smartphones)
        }
        .catch {
            // Any failure upstream, including the use case or the model lookup, shows an empty
            // list instead of an error.
            emit(emptyList())
        }
        .asLiveData(Dispatchers.IO)

    /**
     * Validator of the state of selected smartphones
     */
    private val selectedDevices =
        FieldValidator(smartphones).apply {
            addRule("") { selection -> selection == null || selection.isEmpty() }
        }

    /**
     * [LiveData] holding the information as to whether the form is valid ready to be
     * submited or there is an error.
     */
    val isFormValid: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Stays false until smartphones delivers a value to the mediator.
        value = false
        addSource(smartphones) {
            isFormValid.value =
                ValidatorGroup(listOf(selectedDevices)).validate(false)
        }
    }

    /**
     * The events sent to the view
     */
    internal val events = MutableSharedFlow<UiEvent>()

    init {
        // Initialize SMS migration flag
        viewModelScope.launch {
            // Requires the use case to be a SignoRulesUseCaseImpl backed by a
            // SignoRulesRepositoryImpl; any other implementation makes the cast throw.
            val repo = (signoRulesUseCase as SignoRulesUseCaseImpl).signoRulesRepository as SignoRulesRepositoryImpl
            // The key includes the app version, so each version keeps its own migration flag.
            val migrationPerformedJson = AppPreferences.getSharedPreferences()
                .getString("PREF_SIGNO_SMS_MIGRATION_PERFORMED-" + repo.appVersion, null)
            // A missing preference or a null JSON value counts as not performed, which leaves the
            // decision to hasTextMessages.
            val migrationPerformed = migrationPerformedJson
                ?.let { Gson().fromJson<Boolean?>(it, BooleanResult().type) } ?: false
            // Until this coroutine finishes, readers see the initial false.
            smsMigrationPending =
                if (migrationPerformed) false else (hasTextMessagesUseCase as HasTextMessagesInSignoRulesUseCaseImpl)(true)
        }
    }

    /**
     * Sealed class with the different events that can be sent/requested
     */
    internal sealed class UiEvent {
        data class Save(val smartphones: List<Smartphone>) : UiEvent()
        object Close : UiEvent()
    }

    /**
     * This function is intended to be called from the view when the smartphones are selected and
     * the button is pressed.
     * - It emits [UiEvent.Save]
     */
    fun onAddClicked() {
        viewModelScope.launch {
            // A null selection emits nothing.
            smartphones.value?.let {
                // The flow has no replay, so an event emitted while nothing collects is lost.
                events.emit(UiEvent.Save(it))
            }
        }
    }

    /**
     * This function is intended to be called from the view when the user closes the bottomsheet by
     * any reason such as pressing the close button or any outside part of the BottomSheet
     * - It emits [UiEvent.Close]
     */
    fun onCloseClicked() {
        viewModelScope.launch {
            events.emit(UiEvent.Close)
        }
    }
}
