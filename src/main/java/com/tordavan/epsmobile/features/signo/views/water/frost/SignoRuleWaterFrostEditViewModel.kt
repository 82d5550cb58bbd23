/*
 * Backs the edit screen for a water frost rule. It reads the existing WaterRule from the saved
 * state and uses it to seed editable LiveData for emails, selected smartphones and threshold. It
 * compares those fields with the rule to tell whether anything changed. Two FieldValidators feed
 * isFormValidMediator whenever a field changes. Posting a SignoRule to ruleLiveData starts the
 * save, and a successful response emits GoToSuccess on events.
 */
package com.tordavan.epsmobile.features.signo.views.water.frost

import android.content.Context
import android.os.Parcelable
import androidx.activity.v_2
import androidx.compose.ui.node.c
import androidx.compose.ui.node.j_2
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.core.domain.usecase.signo.GetSmartphonesFlowUseCase
import com.tordavan.epsmobile.core.model.Smartphone
import com.tordavan.epsmobile.feature.pushnotification.utils.NotificationHelper
import com.tordavan.epsmobile.features.signo.data.SignoRulesRepositoryImpl
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule
import com.tordavan.epsmobile.features.signo.data.model.entities.WaterRule
import com.tordavan.epsmobile.features.signo.data.model.entities.common.NotificationParam
import com.tordavan.epsmobile.features.signo.data.model.entities.common.findValue
import com.tordavan.epsmobile.network.NetworkResponse
import com.tordavan.epsmobile.network.toLiveData
import com.tordavan.epsmobile.network.toUiResponse
import com.google.android.gms.internal.measurement.w0_2
import app.theme.FieldValidator
import app.theme.ValidatorGroup
import java.io.Serializable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

internal class SignoRuleWaterFrostEditViewModel(
    private val context: Context,
    private val featureFlags: j_2,
    savedStateHandle: SavedStateHandle,
    private val smartphoneUseCase: GetSmartphonesFlowUseCase,
    private val notificationHelper: NotificationHelper,
    private val repository: SignoRulesRepositoryImpl,
    private val ruleId: String,
    private val phoneNumber: String
) : ViewModel() {

    /**
     * One-shot events sent through events; GoToSuccess carries the title shown on the success
     * screen.
     */
    sealed class UiEvent {
        data class GoToSuccess(val title: String) : UiEvent()
    }

    // The rule being edited, read from the navigation arguments
    val rule: WaterRule? = if (savedStateHandle.contains("rule")) {
        // Fails with UnsupportedOperationException before reading the value when WaterRule
        // implements neither Parcelable nor Serializable.
        if (!Parcelable::class.java.isAssignableFrom(WaterRule::class.java)
            && !Serializable::class.java.isAssignableFrom(WaterRule::class.java)
        ) {
            throw UnsupportedOperationException(
                WaterRule::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        savedStateHandle.get<WaterRule>("rule")
    } else {
        null
    }

    val ruleLiveData = MutableLiveData<SignoRule?>()
    /**
     * Each non-null rule posted to ruleLiveData starts a new save, and switchMap drops the
     * previous save's LiveData. A null rule maps to null, so nothing is saved. The save only runs
     * while savingRule has an active observer.
     */
    val savingRule = ruleLiveData.switchMap {
        signoRule ->
        signoRule?.let {
            repository.saveRule(ruleId, signoRule)
                .toUiResponse()
                .onEach {
                    if(it is NetworkResponse.SuccessResponse)
                        // events has no replay, so the success message is lost if nothing is
                        // collecting events when it is emitted.
                        viewModelScope.launch {
                            events.emit(UiEvent.GoToSuccess(context.getString(com.tordavan.protection24.R.string.ihm_signo_modification_termine)))
                        }
                }
                .toLiveData(Dispatchers.IO)
        }
    }

    /**
     * Each stored email goes through w0_2.p, and the list is empty when there is no rule.
     */
    val emails = MutableLiveData(rule?.emails?.map { w0_2.p(it) } ?: emptyList())
    /**
     * smartphoneInfo combines the flow held here at construction, so reassigning this field in
     * init does not change that combination.
     */
    var smartphones = smartphoneUseCase()
    val selectedSmartphones = MutableLiveData(rule?.smartphones?.map {
        v_2.N(it, phoneNumber)
    }?.toSet() ?: emptySet())
    /**
     * Kept as text, and null when there is no rule or the threshold key is absent.
     */
    val threshold = MutableLiveData(rule?.notificationParams.findValue(NotificationParam.Key.THRESHOLD))

    /**
     * combine waits until all three flows have emitted, and seeded LiveData emits at once. With no
     * rule, the null email list never equals a list, so the result is true.
     */
    val valuesDifferentFromPrevious = combine(emails.asFlow(), selectedSmartphones.asFlow(), threshold.asFlow())
    {
        emailsModified, smartphonesModified, thresholdModified ->
        val emailsAreTheSame = rule?.emails?.map { w0_2.p(it) } == emailsModified
        val smartphonesAreTheSame = rule?.smartphones?.map {
            v_2.N(it, phoneNumber)
        }?.toSet() == smartphonesModified
        // Compares the two sides as integers, so "5" and "05" match, and two non-numeric texts
        // also match because both become null.
        val thresholdIsTheSame = rule?.notificationParams.findValue(NotificationParam.Key.THRESHOLD)?.toIntOrNull() == thresholdModified?.toIntOrNull()

        !(emailsAreTheSame && smartphonesAreTheSame && thresholdIsTheSame)
    }.asLiveData()


    val events = MutableSharedFlow<UiEvent>()

    /**
     * The predicate is true when the threshold is empty or not an integer, for example "" or
     * "4.5".
     */
    val thresholdTemperaturesValidator = FieldValidator(threshold).apply {
        addRule(context.getString(com.tordavan.protection24.R.string.required_field)) {
            threshold.value?.toIntOrNull() == null
        }
    }
    // True while neither a smartphone nor an e-mail is selected
    private val anyContactNotif = MediatorLiveData<Boolean>().apply {
        // Each source recomputes from the current values of both fields, so a change to either one
        // updates the flag.
        addSource(selectedSmartphones) { value = it.isNullOrEmpty() && emails.value.isNullOrEmpty() }
        addSource(emails) { value = it.isNullOrEmpty() && selectedSmartphones.value.isNullOrEmpty() }
    }
    val anyContactNotifValidator = FieldValidator(anyContactNotif).apply {
        addRule(context.getString(com.tordavan.protection24.R.string.signo_error_contact_any)) {
            // A null value, before either source has emitted, counts as false.
            it ?: false
        }
    }

    /**
     * compareValues orders false before true, so negating isThisPhone puts this phone first. The
     * stable sort keeps the other phones in set order.
     */
    val smartphoneInfo = combine(smartphones, selectedSmartphones.asFlow()) { smartphoneList, selectedSmartphoneList ->
        val orderedSmartphones = selectedSmartphoneList.sortedWith { smartphone1, smartphone2 ->
            compareValues(!smartphone1.isThisPhone, !smartphone2.isThisPhone)
        }
        // Possible while some smartphone is not selected yet, or when this phone is missing from the list and the flag allows it
        val canAddSmartphone = smartphoneList.minus(selectedSmartphoneList.toSet()).isNotEmpty()
                || (smartphoneList.none { it.isThisPhone } && featureFlags.c())

        SmartphoneInfo(orderedSmartphones, canAddSmartphone)
    }.asLiveData()

    private fun updateFormValidity() {
        // This reads isFormValidMediator, which is declared later. It is only called from that
        // mediator's sources, which are observed once the mediator is active, after construction.
        isFormValidMediator.value = ValidatorGroup(
            listOf(thresholdTemperaturesValidator, anyContactNotifValidator)
        ).validate(false)
    }

    val isFormValidMediator = MediatorLiveData<Boolean>().apply {
        // Stays false until a source change is observed.
        value = false

        addSource(emails) { updateFormValidity() }
        addSource(selectedSmartphones) { updateFormValidity() }
        addSource(threshold) { updateFormValidity() }
    }

    init {
        // Fetches the smartphone flow again and stores it in smartphones.
        viewModelScope.launch {
            smartphones = smartphoneUseCase()
        }
    }

    /**
     * Holds the selected phones in display order and whether the view may offer to add another.
     */
    data class SmartphoneInfo(val smartphones: List<Smartphone>, val canAddSmartphone: Boolean)
}
