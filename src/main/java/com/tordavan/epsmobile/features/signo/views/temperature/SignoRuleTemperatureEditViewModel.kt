package com.tordavan.epsmobile.features.signo.views.temperature

import android.content.Context
import android.os.Parcelable
import androidx.activity.v_2
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.core.model.Email
import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto
import com.tordavan.epsmobile.features.signo.data.SignoRulesRepositoryImpl
import com.tordavan.epsmobile.features.signo.data.model.entities.TemperatureRule
import com.tordavan.epsmobile.features.signo.data.model.entities.common.TemperatureDevice
import com.tordavan.epsmobile.network.NetworkResponse
import com.tordavan.epsmobile.network.toUiResponse as asNetworkResponse
import com.tordavan.epsmobile.network.toLiveData as asResponseLiveData
import com.tordavan.protection24.R
import com.google.android.gms.internal.measurement.w0_2
import app.theme.DateUtils2
import app.theme.FieldValidator
import app.theme.ValidatorGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import java.io.Serializable
import java.util.Calendar
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class SignoRuleTemperatureEditViewModel(
    val signoId: String,
    val context: Context,
    private val repository: SignoRulesRepositoryImpl,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    // Copy of the rule passed in the navigation arguments, null when a new rule is created.
    val rule: TemperatureRule? = (if (savedStateHandle.contains("rule")) {
        // This check runs before the saved state is read, so a TemperatureRule that is neither
        // Parcelable nor Serializable fails here with an explicit message.
        if (!Parcelable::class.java.isAssignableFrom(TemperatureRule::class.java) &&
            !Serializable::class.java.isAssignableFrom(TemperatureRule::class.java)
        ) {
            throw UnsupportedOperationException(
                TemperatureRule::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        savedStateHandle.get<TemperatureRule>("rule")
    } else {
        null
    })?.copy()
    val isNewRule = rule == null

    // Used to trigger the rule save process.
    val saveRequest = MutableLiveData<TemperatureRule>()

    // Returns the resource state of the ruleSave process.
    val savingRule = saveRequest.switchMap {
        // Returning null from switchMap leaves savingRule without a value, so no request is made.
        if (it == null) return@switchMap null

        repository.saveRule(signoId, it).asNetworkResponse().onEach { response ->
            if (response is NetworkResponse.SuccessResponse<*>) {
                // The emit runs in its own coroutine, so a collector that is slow or absent never
                // holds up the save flow running on IO.
                viewModelScope.launch {
                    events.emit(
                        UiEvent.GoToSuccess(
                            context.getString(
                                if (isNewRule) R.string.ihm_signo_termine
                                else R.string.ihm_signo_modification_termine
                            )
                        )
                    )
                }
            }
        }.asResponseLiveData(Dispatchers.IO)
    }

    // Screen name of the add or edit form.
    val screenName = if (isNewRule) "AddSignoRuleTemperature" else "EditSignoRuleTemperature"

    // Used to trigger the delete rule process.
    private val deleteRequest = MutableLiveData<TemperatureRule>()

    // Returns the resource state of the deleteRule process.
    val deletingRule = deleteRequest.switchMap {
        if (it == null) return@switchMap null
        repository.deleteRule(signoId, it).asNetworkResponse().onEach { response ->
            if (response is NetworkResponse.SuccessResponse<*>) {
                viewModelScope.launch {
                    events.emit(UiEvent.GoToSuccess(context.getString(R.string.ihm_signo_suppression_termine)))
                }
            }
        }.asResponseLiveData(Dispatchers.IO)
    }

    /**
     * A limit that is disabled on the stored rule starts as an empty field.
     */
    val minTemperature: MutableLiveData<String> = MutableLiveData(rule?.lowRule?.takeIf { it.isEnabled }?.limit ?: "")
    val maxTemperature: MutableLiveData<String> = MutableLiveData(rule?.highRule?.takeIf { it.isEnabled }?.limit ?: "")
    // Manages the thresholdTemperatures validation rules
    val thresholdTemperatures = FieldValidator(minTemperature).apply {
        addRule(context.getString(R.string.required_field)) {
            // This flags an error only when neither bound parses as an integer. One bound on its
            // own is enough.
            minTemperature.value?.toIntOrNull() == null && maxTemperature.value?.toIntOrNull() == null
        }
        addRule(context.getString(R.string.signo_error_temperature)) {
            val minTemp = minTemperature.value?.toIntOrNull()
            val maxTemp = maxTemperature.value?.toIntOrNull()

            // Equal bounds are rejected as well, so min 5 with max 5 fails. The comparison is
            // skipped when either bound is missing.
            if (minTemp != null && maxTemp != null) minTemp >= maxTemp else false
        }
    }

    val periods = SignoPeriodDto.values().toList()
    /**
     * Without a stored rule, the last declared period is preselected.
     */
    val operationalPeriod = MutableLiveData<SignoPeriodDto>(rule?.periodDay ?: periods.last())
    // Manages the operationalPeriod validation rules
    val operationalPeriodField = FieldValidator(operationalPeriod).apply {
        addRule(context.getString(R.string.required_field)) { it == null }
    }
    /**
     * A new rule covers the whole day, from 00:00 to 23:59.
     */
    val startTime = MutableLiveData<Long>(DateUtils2.parseDate("HH:mm", rule?.periodStartTime ?: "00:00"))
    val endTime = MutableLiveData<Long>(DateUtils2.parseDate("HH:mm", rule?.periodEndTime ?: "23:59"))

    val notificationEmails = MutableLiveData<List<Email>>(rule?.emails?.map { w0_2.p(it) } ?: listOf())
    // Manages the notification emails validation rules
    val notificationEmailsField = FieldValidator(notificationEmails).apply {
        addRule(context.getString(R.string.signo_error_contact_email)) { it.isNullOrEmpty() }
    }

    val devices = MutableLiveData<List<TemperatureDevice>>(rule?.devices ?: listOf())
    // Manages the devices validation rules
    val devicesField = FieldValidator(devices).apply {
        addRule(context.getString(R.string.signo_error_device)) { it.isNullOrEmpty() }
    }

    // Used to indicates whether an update is made on the form or not.
    val formState = combine(
        minTemperature.asFlow(),
        maxTemperature.asFlow(),
        operationalPeriod.asFlow(),
        startTime.asFlow(),
        endTime.asFlow(),
        notificationEmails.asFlow(),
        devices.asFlow(),
    ) { values ->
        (values[0] as? String) != rule?.let { it.lowRule?.takeIf { low -> low.isEnabled }?.limit ?: "" } ||
                (values[1] as? String) != rule?.let { it.highRule?.takeIf { high -> high.isEnabled }?.limit ?: "" } ||
                (values[2] as? SignoPeriodDto) != rule?.periodDay ||
                rule?.periodStartTime?.let { (values[3] as? Long) == DateUtils2.parseDate("HH:mm", it) } != true ||
                rule?.periodEndTime?.let { (values[4] as? Long) == DateUtils2.parseDate("HH:mm", it) } != true ||
                (values[5] as? List<*>) != rule?.emails?.map { w0_2.p(it) } ||
                (values[6] as? List<*>) != rule?.devices
    }.asLiveData()

    // Indicates whether the form fields are valid.
    val isFormValid = MediatorLiveData<Boolean>().apply {
        // This stays false until a source reports. Each source already holds a value, so validity
        // is computed as soon as this is observed.
        value = false
        // Start and end times are not sources because no validator covers them.
        addSource(minTemperature) { updateFormValidity() }
        addSource(maxTemperature) { updateFormValidity() }
        addSource(operationalPeriod) { updateFormValidity() }
        addSource(notificationEmails) { updateFormValidity() }
        addSource(devices) { updateFormValidity() }
    }

    // UI event flow
    val events = MutableSharedFlow<UiEvent>()


    /**
     * Updates the form validity status based on user inputs.
     *
     * Checks the form fields to see if they are valid.
     */
    private fun updateFormValidity() {
        isFormValid.value = ValidatorGroup(
            listOf(
                thresholdTemperatures,
                operationalPeriodField,
                devicesField,
                notificationEmailsField,
            )
        ).validate(false)
    }


    fun onTimeEndClicked() {
        viewModelScope.launch {
            // Defaults to 12:00 when no end time is set.
            val (hour, minute) = endTime.value?.let {
                // Times are stored as milliseconds from midnight with no zone, so they are read
                // back in UTC to recover the same hour and minute. For example, 14:30 is stored as
                // 52,200,000 ms and read back as 14 and 30.
                val calendar = v_2.a1(it, "UTC")
                calendar.get(Calendar.HOUR_OF_DAY) to calendar.get(Calendar.MINUTE)
            } ?: (12 to 0)
            events.emit(UiEvent.RequestTimeInput(hour, minute) { hours, minutes ->
                endTime.value =
                    (hours.toDuration(DurationUnit.HOURS) + minutes.toDuration(DurationUnit.MINUTES)).inWholeMilliseconds

                // These locals shadow the properties, which is why the assignment below needs the
                // qualified this.
                val startTime = startTime.value
                val endTime = endTime.value

                // An end time earlier than the start pulls the start back to one minute before the
                // end. For example, end 08:00 with start 09:00 sets start to 07:59.
                if (startTime != null && endTime != null && endTime < startTime) {
                    this@SignoRuleTemperatureEditViewModel.startTime.value =
                        (endTime - 1.toDuration(DurationUnit.MINUTES).inWholeMilliseconds).coerceAtLeast(0L)
                }
            })
        }
    }

    fun onTimeStartClicked() {
        viewModelScope.launch {
            // Defaults to 12:00 when no start time is set.
            val (hour, minute) = startTime.value?.let {
                val calendar = v_2.a1(it, "UTC")
                calendar.get(Calendar.HOUR_OF_DAY) to calendar.get(Calendar.MINUTE)
            } ?: (12 to 0)
            events.emit(UiEvent.RequestTimeInput(hour, minute) { hours, minutes ->
                startTime.value =
                    (hours.toDuration(DurationUnit.HOURS) + minutes.toDuration(DurationUnit.MINUTES)).inWholeMilliseconds

                val startTime = startTime.value
                val endTime = endTime.value
                // A start time later than the end pushes the end to one minute after the start.
                // For example, start 10:00 with end 09:00 sets end to 10:01.
                if (startTime != null && endTime != null && startTime > endTime) {
                    this@SignoRuleTemperatureEditViewModel.endTime.value =
                        (1.toDuration(DurationUnit.MINUTES).inWholeMilliseconds + startTime).coerceAtMost(
                            1.toDuration(DurationUnit.DAYS).inWholeMilliseconds -
                                1.toDuration(DurationUnit.MINUTES).inWholeMilliseconds
                        )
                }
            })
        }
    }

    /**
     * Fetches the devices list from the repository when the stored devices list is empty.
     */
    fun fetchDevicesIfEmpty(): Flow<Unit> = flow {
        // The cached devices are read once, and the network is called only when that list is
        // empty.
        emit(repository.signoDeviceDao.getAll())
    }.flatMapLatest { devices ->
        if (devices.isEmpty()) {
            // The fetched payload is discarded, and only completion is signalled as Unit.
            repository.fetchDevicesList(signoId).map { }
        } else {
            flow { emit(Unit) }
        }
    }

    /**
     * Handles the deletion of the edited temperature rule.
     *
     * Triggers an event to confirm the deletion.
     */
    fun onDeleteRuleClicked() {
        // Nothing happens for a new rule, since there is nothing to delete.
        rule?.let { rule ->
            viewModelScope.launch {
                events.emit(UiEvent.ConfirmDeleteRule {
                    // postValue accepts the request from whichever thread runs the confirmation
                    // callback.
                    deleteRequest.postValue(rule)
                })
            }
        }
    }

    /**
     * Represents UI events that are triggered by specific actions within the application.
     *
     * Provides a mechanism to handle different UI-related events in a type-safe way.
     */
    sealed class UiEvent {
        /**
         * Represents an event to confirm the deletion of a temperature rule.
         *
         * @property onConfirm The callback to execute when the deletion is confirmed.
         */
        data class ConfirmDeleteRule(val onConfirm: () -> Unit) : UiEvent()

        /**
         * Represents an event to navigate to a success screen or display a success message.
         *
         * @property title The title of the success message to be displayed.
         */
        data class GoToSuccess(val title: String) : UiEvent()

        /**
         * Represents an event to request a time input from the user.
         *
         * @property hourOfDay The initial hour to display in the time input dialog.
         * @property minutes The initial minutes to display in the time input dialog.
         * @property onSuccess The callback to execute when the time input is successfully provided.
         * It takes two parameters: the selected hour and minute.
         */
        data class RequestTimeInput(
            val hourOfDay: Int,
            val minutes: Int,
            val onSuccess: (Int, Int) -> Unit
        ) : UiEvent()
    }
}
