package com.tordavan.epsmobile.features.signo.views.water

import android.content.Context
import android.os.Parcelable
import androidx.activity.v_2
import androidx.compose.ui.node.c
import androidx.compose.ui.node.j_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.theme.DateUtils2
import app.theme.FieldValidator
import app.theme.ValidatorGroup
import com.tordavan.epsmobile.core.domain.usecase.signo.GetSmartphonesFlowUseCase
import com.tordavan.epsmobile.core.model.Smartphone
import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto
import com.tordavan.epsmobile.core.network.model.signo.common.SignoWaterTypeDto
import com.tordavan.epsmobile.feature.pushnotification.utils.NotificationHelper
import com.tordavan.epsmobile.features.signo.data.SignoRulesRepositoryImpl
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule
import com.tordavan.epsmobile.features.signo.data.model.entities.WaterRule
import com.tordavan.epsmobile.features.signo.data.model.entities.common.NotificationParam
import com.tordavan.epsmobile.features.signo.data.model.entities.common.findValue
import com.tordavan.epsmobile.network.NetworkResponse
import com.tordavan.epsmobile.network.toLiveData
import com.tordavan.epsmobile.network.toUiResponse
import com.tordavan.protection24.R
import com.google.android.gms.internal.measurement.w0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import mapper.SignoPeriodMapper
import java.io.Serializable
import java.util.Calendar
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * ViewModel responsible for managing the logic of editing or creating a water-type notification rule.
 *
 * This class handles:
 * - UI state logic.
 * - Form validation logic.
 * - Interaction with Api (Save, Delete).
 * - Screen navigation event dispatching (Success, Confirm Delete).
 *
 * @property context Android Context for resource access (Strings).
 * @property permissionChecker Checked before allowing a smartphone to be added.
 * @param savedStateHandle State handle containing the optional "rule" argument passed from navigation.
 * @property getSmartphones Use case for retrieving registered smartphones.
 * @property repository Repository handling Signo rules data operations.
 * @property deviceId The ID of the Signo device associated with this rule.
 * @property currentPhoneId The ID of the current phone, used when mapping the rule's smartphones.
 */
class SignoRuleWaterEditViewModel(
    val context: Context,
    private val permissionChecker: j_2,
    savedStateHandle: SavedStateHandle,
    private val getSmartphones: GetSmartphonesFlowUseCase,
    val notificationHelper: NotificationHelper,
    private val repository: SignoRulesRepositoryImpl,
    val deviceId: String,
    val currentPhoneId: String
) : ViewModel() {

    /**
     * The existing rule to edit, or null if creating a new one.
     */
    val initialRule: WaterRule? =
        if (savedStateHandle.contains("rule")) {
            // The navigation argument must be a Parcelable or Serializable type
            if (!Parcelable::class.java.isAssignableFrom(WaterRule::class.java) &&
                !Serializable::class.java.isAssignableFrom(WaterRule::class.java)
            ) {
                // This tests the class, not the stored value, so once a "rule" key is present it
                // either always passes or always throws.
                throw UnsupportedOperationException(
                    WaterRule::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // `copy()` below applies to whichever branch is taken. A null stored value leaves
            // `initialRule` null, as for a new rule.
            savedStateHandle.get<WaterRule>("rule")
        } else {
            null
        }?.copy()

    /**
     * Flag indicating if we are creating a new rule (true) or editing an existing one (false).
     */
    val isNewRule = initialRule == null

    /**
     * SharedFlow for sending one-off events to the UI (Navigation, Dialogs).
     */
    val events = MutableSharedFlow<UiEvent>()

    /**
     * Screen name, depending on whether a rule is added or edited.
     */
    val screenName = if (isNewRule) "AddSignoRuleWater" else "EditSignoRuleWater"

    /**
     * Trigger to initiate the save operation.
     * When set to a non-null Rule, the API call to save/update is executed.
     */
    val savingRuleTrigger = MutableLiveData<WaterRule?>()
    /**
     * `switchMap` drops the previous request's source when the trigger changes, so only the latest
     * rule's response is observed. A null trigger starts no request.
     */
    val savingRule: LiveData<NetworkResponse<SignoRule>> =
        savingRuleTrigger.switchMap { rule ->
            rule?.let {
                repository.saveRule(deviceId, it).toUiResponse().onEach { response ->
                    if (response is NetworkResponse.SuccessResponse) {
                        // The success event is sent from its own coroutine so the save flow never
                        // waits on it. `events` has no replay or buffer, so `emit` suspends until
                        // every current collector takes the event, and an event sent while nothing
                        // collects is dropped.
                        viewModelScope.launch {
                            val msgId = if (isNewRule) R.string.ihm_signo_termine else R.string.ihm_signo_modification_termine
                            events.emit(UiEvent.GoToSuccess(context.getString(msgId)))
                        }
                    }
                }.toLiveData(Dispatchers.IO)
            }
        }

    /**
     * Trigger to initiate the delete operation.
     * When set to a non-null Rule, the API call to delete is executed.
     */
    val deletingRuleTrigger = MutableLiveData<WaterRule?>()
    val deletingRule: LiveData<NetworkResponse<Unit>> =
        deletingRuleTrigger.switchMap { rule ->
            rule?.let {
                repository.deleteRule(deviceId, it).toUiResponse().onEach { response ->
                    if (response is NetworkResponse.SuccessResponse) {
                        // Same as for saving: the event is sent from a separate coroutine, and it
                        // is lost if no collector is active at that moment.
                        viewModelScope.launch {
                            events.emit(UiEvent.GoToSuccess(context.getString(R.string.ihm_signo_suppression_termine)))
                        }
                    }
                }.toLiveData(Dispatchers.IO)
            }
        }

    /**
     * List of available water types for the spinner/dropdown.
     */
    val waterTypes = SignoWaterTypeDto.values().toList()

    /**
     * LiveData for the currently selected Water Type.
     * Initialized with the existing rule's type if editing.
     */
    val selectedWaterType = MutableLiveData(initialRule?.waterType)

    /**
     * A rule's predicate returns true for the failing case, here a missing water type.
     */
    val ruleSubtypeValidator: FieldValidator<SignoWaterTypeDto?> =
        FieldValidator(selectedWaterType).apply {
            addRule(context.getString(R.string.required_field)) { waterType ->
                waterType == null
            }
        }

    val operationalPeriods = SignoPeriodDto.values().toList()

    /**
     * LiveData for the currently selected Operational Period.
     * Derived from the existing rule when editing, otherwise the first available option.
     */
    val selectedPeriod = MutableLiveData(
        initialRule?.let { SignoPeriodMapper.map(it) } ?: operationalPeriods.first()
    )

    val operationalPeriodValidator: FieldValidator<SignoPeriodDto?> =
        FieldValidator(selectedPeriod).apply {
            addRule(context.getString(R.string.required_field)) { period ->
                period == null
            }
        }

    /**
     * LiveData for the start time of the rule.
     */
    val beginTime = MutableLiveData(
        DateUtils2.parseDate(
            "HH'h'mm",
            initialRule?.notificationParams?.findValue(NotificationParam.Key.BEGIN_HOUR) ?: "00h00"
        )
    )

    /**
     * LiveData for the end time of the rule.
     */
    val endTime = MutableLiveData(
        DateUtils2.parseDate(
            "HH'h'mm",
            initialRule?.notificationParams?.findValue(NotificationParam.Key.END_HOUR) ?: "23h59"
        )
    )

    /**
     * LiveData for the list of selected email contacts.
     */
    val selectedEmails = MutableLiveData(
        initialRule?.emails?.map { w0_2.p(it) }
            ?: emptyList()
    )

    /**
     * Flow of the available smartphones.
     */
    var smartphonesFlow = getSmartphones()

    /**
     * LiveData for the currently selected Smartphones.
     * Initialized with the smartphones provided in the initial rule.
     */
    val selectedSmartphones = MutableLiveData(
        initialRule?.smartphones?.map { v_2.N(it, currentPhoneId) }?.toSet() ?: emptySet()
    )

    /**
     * True when neither a smartphone nor an email contact is selected.
     */
    private val anyContactNotif = MediatorLiveData<Boolean>().apply {
        // Each source reads the other's current value, since only the changed one is passed in.
        // The result is true only when both selections are empty.
        addSource(selectedSmartphones) { smartphones ->
            value = smartphones.isNullOrEmpty().and(
                selectedEmails.value.isNullOrEmpty()
            )
        }
        addSource(selectedEmails) { emails ->
            value = selectedSmartphones.value.isNullOrEmpty().and(
                emails.isNullOrEmpty()
            )
        }
    }

    val anyContactNotifValidator: FieldValidator<Boolean> =
        FieldValidator(anyContactNotif).apply {
            // A null flag, not yet computed, counts as passing.
            addRule(context.getString(R.string.signo_error_contact_any)) { anyFlag ->
                anyFlag ?: false
            }
        }

    /**
     * Whether the form values differ from the edited rule.
     */
    val hasChanges: LiveData<Boolean> = combine(
        selectedWaterType.asFlow(),
        selectedPeriod.asFlow(),
        beginTime.asFlow(),
        endTime.asFlow(),
        selectedEmails.asFlow(),
        selectedSmartphones.asFlow(),
    ) { values ->
        if (values[0] != initialRule?.waterType) {
            // `values` holds the six flows in the order they are passed to `combine`, so indexes 0
            // to 5 must follow that list. For a new rule, any chosen water type counts as a
            // change.
            return@combine true
        }
        if (values[1] != SignoPeriodMapper.map(initialRule)) {
            return@combine true
        }
        // A rule without a BEGIN_HOUR param always counts as changed, since the `?: true` leaves
        // nothing to compare the form value against.
        if (initialRule!!.notificationParams
                .findValue(NotificationParam.Key.BEGIN_HOUR)
                ?.let { values[2] != DateUtils2.parseDate("HH'h'mm", it) } ?: true
        ) {
            return@combine true
        }
        // Same rule for END_HOUR: if the param is missing, the form counts as changed.
        if (initialRule.notificationParams
                .findValue(NotificationParam.Key.END_HOUR)
                ?.let { values[3] != DateUtils2.parseDate("HH'h'mm", it) } ?: true
        ) {
            return@combine true
        }
        // Email lists are compared in order, so the same addresses in another order count as a
        // change. A rule whose emails are null never equals the empty list the form starts with.
        if (values[4] != initialRule.emails?.map { w0_2.p(it) }) {
            return@combine true
        }
        // Smartphones are compared as sets, so selection order does not matter here.
        if (values[5] != initialRule.smartphones?.map { v_2.N(it, currentPhoneId) }?.toSet()) {
            return@combine true
        }
        return@combine false
    }.asLiveData()

    data class SmartphoneInfo(
        val smartphones: List<Smartphone>,
        val canAddSmartphone: Boolean
    )

    val smartphoneInfo: LiveData<SmartphoneInfo> = combine(
        smartphonesFlow,
        selectedSmartphones.asFlow()
    ) { smartphones, selectedSmartphones ->
        val sortedSelected = selectedSmartphones!!.sortedBy { !it.isThisPhone }
        // These are the registered phones not yet selected, matched by equality.
        val remaining = smartphones.minus(selectedSmartphones.toSet())
        // Adding stays possible while any registered phone is unselected. Once all are selected,
        // it is allowed only if this phone is not among them and the permission check passes.
        val canAddSmartphone = if (remaining.isEmpty()) {
            val hasNoThisPhone = smartphones.none { it.isThisPhone }
            hasNoThisPhone && permissionChecker.c()
        } else {
            true
        }
        SmartphoneInfo(
            smartphones = sortedSelected,
            canAddSmartphone = canAddSmartphone
        )
    }.asLiveData()

    /**
     * UI state indicating if the input form is valid (water type, period and at least one contact).
     */
    val isFormValidMediator = MediatorLiveData<Boolean>().apply {
        // Starts false so the form is invalid until a source first delivers a value.
        value = false
        // Water type, period, emails and selected smartphones each rerun validation.
        addSource(selectedWaterType) { validateForm() }
        addSource(selectedPeriod) { validateForm() }
        addSource(selectedEmails) { validateForm() }
        addSource(selectedSmartphones) { validateForm() }
    }

    private fun validateForm() {
        ValidatorGroup(
            listOf(
                ruleSubtypeValidator,
                operationalPeriodValidator,
                anyContactNotifValidator
            )
        ).validate(false).also {
            // The group result is stored so the UI can observe it.
            isFormValidMediator.value = it
        }
    }

    fun onTimeStartClicked() {
        viewModelScope.launch {
            // Times are held as milliseconds from midnight. A pick of 08h30 becomes 8 × 3,600,000
            // + 30 × 60,000 = 30,600,000. With no stored time, the picker opens at 12h00.
            val (currentStartHour, currentStartMinutes) =
                beginTime.value?.let {
                    v_2.a1(it, "UTC")
                        .let {
                            it.get(Calendar.HOUR_OF_DAY) to
                                it.get(Calendar.MINUTE)
                        }
                } ?: (12 to 0)
            events.emit(
                UiEvent.RequestTimeInput(
                    hourOfDay = currentStartHour,
                    minutes = currentStartMinutes,
                    onSuccess = { eventStartHour, eventStartMinutes ->
                        beginTime.value = (
                            eventStartHour.toDuration(DurationUnit.HOURS) +
                                eventStartMinutes.toDuration(DurationUnit.MINUTES)
                        ).inWholeMilliseconds

                        if (beginTime.value != null &&
                            endTime.value != null &&
                            beginTime.value!! > endTime.value!!
                        ) {
                            // The end is pushed one minute past the start. A start of 14h00
                            // (50,400,000) against an end of 12h00 gives an end of 50,460,000
                            // (14h01), but never past 23h59. Equal times are left as they are.
                            endTime.value = beginTime.value!!.plus(1.toDuration(DurationUnit.MINUTES).inWholeMilliseconds)
                                .coerceAtMost(1.toDuration(DurationUnit.DAYS).inWholeMilliseconds - 1.toDuration(DurationUnit.MINUTES).inWholeMilliseconds)
                        }
                    }
                )
            )
        }
    }

    fun onTimeEndClicked() {
        viewModelScope.launch {
            val (currentEndHour, currentEndMinutes) =
                endTime.value?.let {
                    v_2.a1(it, "UTC")
                        .let {
                            it.get(Calendar.HOUR_OF_DAY) to
                                it.get(Calendar.MINUTE)
                        }
                } ?: (12 to 0)
            events.emit(
                UiEvent.RequestTimeInput(
                    hourOfDay = currentEndHour,
                    minutes = currentEndMinutes,
                    onSuccess = { eventEndHour, eventEndMinutes ->
                        endTime.value = (
                            eventEndHour.toDuration(DurationUnit.HOURS) +
                                eventEndMinutes.toDuration(DurationUnit.MINUTES)
                        ).inWholeMilliseconds

                        if (beginTime.value != null &&
                            endTime.value != null &&
                            endTime.value!! < beginTime.value!!
                        ) {
                            // The start is pulled one minute before the end. An end of 12h00
                            // (43,200,000) against a start of 14h00 gives a start of 43,140,000
                            // (11h59), but never before 00h00.
                            beginTime.value = endTime.value!!.minus(1.toDuration(DurationUnit.MINUTES).inWholeMilliseconds).coerceAtLeast(0L)
                        }
                    }
                )
            )
        }
    }

    /**
     * The delete runs only after the user confirms. `postValue` may be called from any thread, and
     * the trigger changes on the next main-thread pass.
     */
    fun onDeleteRuleClicked(rule: WaterRule) {
        viewModelScope.launch {
            events.emit(
                UiEvent.ConfirmDeleteRule(
                    onConfirm = {
                        deletingRuleTrigger.postValue(rule)
                    }
                )
            )
        }
    }

    init {
        viewModelScope.launch {
            smartphonesFlow = getSmartphones()
        }
    }

    /**
     * Defines the events that the ViewModel can send to the Fragment.
     */
    sealed class UiEvent {
        /**
         * Event to request user input for time.
         */
        data class RequestTimeInput(val hourOfDay: Int, val minutes: Int, val onSuccess: (hour: Int, minutes: Int) -> Unit) : UiEvent()

        /**
         * Event to show a confirmation dialog before deleting.
         */
        data class ConfirmDeleteRule(val onConfirm: () -> Unit) : UiEvent()

        /**
         * Event to signal a successful operation and navigate to the next destination.
         */
        data class GoToSuccess(val title: String) : UiEvent()
    }
}
