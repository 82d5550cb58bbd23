package com.tordavan.epsmobile.features.signo.views.inout

import android.content.Context
import androidx.activity.v_2
import androidx.compose.ui.node.j_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.core.domain.usecase.signo.GetSmartphonesFlowUseCase
import com.tordavan.epsmobile.core.model.Email
import com.tordavan.epsmobile.core.model.PhoneNumber
import com.tordavan.epsmobile.core.model.Smartphone
import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto
import com.tordavan.epsmobile.core.utils.extensions.combineState
import com.tordavan.epsmobile.core.utils.extensions.mapState
import com.tordavan.epsmobile.feature.pushnotification.utils.NotificationHelper
import com.tordavan.epsmobile.features.avatar.data.AvatarRepository
import com.tordavan.epsmobile.features.avatar.data.entities.Avatar
import com.tordavan.epsmobile.features.signo.data.SignoRulesRepositoryImpl
import com.tordavan.epsmobile.features.signo.data.model.entities.InOutRule
import com.tordavan.protection24.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.tordavan.epsmobile.features.signo.data.SignoRulesRepository
import utils.DateUtils
import app.theme.FieldValidator
import app.theme.ValidatorGroup
import java.util.Calendar
import kotlin.enums.EnumEntries

class SignoRuleInOutEditViewModel(
    private val deviceId: String,
    signoRulesRepository: SignoRulesRepositoryImpl,
    avatarRepository: AvatarRepository,
    private val getSmartphonesFlowUseCase: GetSmartphonesFlowUseCase,
    private val dispatcher: j_2,
    private val notificationHelper: NotificationHelper,
    private val context: Context,
    private val appVersion: String,
    private val externalScope: CoroutineScope,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val signoRulesRepository: SignoRulesRepository =
        signoRulesRepository

    /**
     * Sharing starts eagerly with null, so while an existing rule is still loading, the form
     * behaves as if it were creating a new one.
     */
    private val rule: StateFlow<InOutRule?> =
        run {
            // A missing "ruleId" key means a new rule. A key that is present but holds null throws
            // instead of falling back to 0.
            val ruleId: Long =
                if (savedStateHandle.contains("ruleId")) {
                    savedStateHandle.get<Long>("ruleId")
                        ?: throw IllegalArgumentException("Argument \"ruleId\" of type long does not support null values")
                } else {
                    0L
                }
            // A rule id of 0 means that no stored rule is being edited
            val ruleIdOrNull: Long? = ruleId.takeIf { it != 0L }
            (ruleIdOrNull?.let { signoRulesRepository.inOutRuleDao.getRuleFlow(it) } ?: flowOf(null))
                .stateIn(viewModelScope, SharingStarted.Eagerly, null)
        }

    private val isCreation: StateFlow<Boolean> = rule.mapState(viewModelScope) { it == null }

    sealed class ViewEvent {
        data class RequestTimeInput(
            val hourOfDay: Int,
            val minutes: Int,
            val onSuccess: (hour: Int, minutes: Int) -> Unit,
        ) : ViewEvent()

        data class ConfirmDeleteRule(val onConfirm: () -> Unit) : ViewEvent()
        data class GoToSuccess(val title: String) : ViewEvent()
    }

    data class SmartphoneInfo(val smartphones: List<Smartphone>, val canAddSmartphone: Boolean)

    private val saveRuleRequest = MutableLiveData<InOutRule>()
    /**
     * switchMap starts a new block for each request. A failed save is delivered as a failed Result
     * instead of being thrown.
     */
    val savingRule: LiveData<Result<Unit>> =
        saveRuleRequest.switchMap {
            liveData {
                emit(runCatching { signoRulesRepository.saveRule(it) })
            }
        }

    val isEdition: Flow<Boolean> = isCreation.map { !it }

    private val deleteRuleRequest = MutableLiveData<InOutRule>()
    val deletingRule: LiveData<Result<Unit>> =
        deleteRuleRequest.switchMap {
            liveData {
                emit(runCatching { signoRulesRepository.deleteRule(it) })
            }
        }

    private val avatarSelection = MutableLiveData<Avatar?>(null)

    /**
     * Only avatars whose gender has an id are offered for selection.
     */
    val availableUsers: LiveData<List<Avatar>> =
        avatarRepository
            .avatarDao
            .getAll()
            .asLiveData(Dispatchers.IO)
            .map { users -> users.filter { it.gender?.id != null } }

    val avatarValidator: FieldValidator<Avatar?> =
        FieldValidator(avatarSelection).apply {
            addRule(context.getString(R.string.required_field)) { avatar -> avatar != null }
        }

    val hasAvatars: LiveData<Boolean> = availableUsers.map { it.isNotEmpty() }
    val avatarImage: LiveData<String?> = avatarSelection.map { avatar -> avatar?.image }

    private val detectionPrimary = MutableLiveData(true)
    private val detectionSecondary = MutableLiveData(true)
    /**
     * True while either detection flag is true. A null flag counts as false.
     */
    private val anyDetectionEnabled: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            fun update() {
                value = detectionPrimary.value == true || detectionSecondary.value == true
            }
            addSource(detectionPrimary) { update() }
            addSource(detectionSecondary) { update() }
        }

    val anyDetectionEnabledValidator: FieldValidator<Boolean> =
        FieldValidator(anyDetectionEnabled)
            .apply {
                addRule(context.getString(R.string.signo_error_inout_user)) { it }
            }

    val periodOptions: EnumEntries<SignoPeriodDto> = SignoPeriodDto.entries
    /**
     * The first period option is preselected, so the period validator passes until the selection
     * is cleared.
     */
    private val selectedPeriod = MutableLiveData<SignoPeriodDto?>(periodOptions.first())

    val operationalPeriodValidator: FieldValidator<SignoPeriodDto?> =
        FieldValidator(selectedPeriod).apply {
            addRule(context.getString(R.string.required_field)) { it != null }
        }

    /**
     * By default the rule covers the whole day, from 00:00 to 23:59.
     */
    private val startTime = MutableLiveData<Long?>(DateUtils.parseDate("HH:mm", "00:00"))
    private val endTime = MutableLiveData<Long?>(DateUtils.parseDate("HH:mm", "23:59"))

    fun onTimeStartClicked() {
        viewModelScope.launch {
            // With no time set, the picker opens at 12:00. The chosen values are joined without
            // zero padding, so 9 h 5 min becomes the text "9:5".
            val (hour, minute) =
                startTime.value?.let {
                    val calendar = v_2.a1(it, "UTC")
                    calendar.get(Calendar.HOUR_OF_DAY) to calendar.get(Calendar.MINUTE)
                } ?: (12 to 0)

            viewEvents.emit(
                ViewEvent.RequestTimeInput(
                    hourOfDay = hour,
                    minutes = minute,
                    onSuccess = { hour, minute ->
                        startTime.value = DateUtils.parseDate("HH:mm", "$hour:$minute")
                        updateValidity()
                    },
                ),
            )
        }
    }

    fun onTimeEndClicked() {
        viewModelScope.launch {
            val (hour, minute) =
                endTime.value?.let {
                    val calendar = v_2.a1(it, "UTC")
                    calendar.get(Calendar.HOUR_OF_DAY) to calendar.get(Calendar.MINUTE)
                } ?: (12 to 0)

            viewEvents.emit(
                ViewEvent.RequestTimeInput(
                    hourOfDay = hour,
                    minutes = minute,
                    onSuccess = { hour, minute ->
                        endTime.value = DateUtils.parseDate("HH:mm", "$hour:$minute")
                        updateValidity()
                    },
                ),
            )
        }
    }

    private val phoneNumbers = MutableLiveData<List<PhoneNumber>>(emptyList())
    /**
     * Phone numbers can be added only when creating a rule, or when the stored rule already has
     * destination numbers.
     */
    val canAddPhoneNumbers: StateFlow<Boolean> =
        isCreation.combineState(rule, viewModelScope) { isCreation, rule ->
            isCreation || rule?.destinationNumbers?.isNotEmpty() == true
        }
    private val emails = MutableLiveData<List<Email>>(emptyList())

    private var smartphones: Flow<List<Smartphone>> = getSmartphonesFlowUseCase()
    private val selectedSmartphones = MutableLiveData<Set<Smartphone>>(emptySet())
    /**
     * canAddSmartphone is false once every listed smartphone is selected, and also when the list
     * is empty.
     */
    val smartphoneInfo: LiveData<SmartphoneInfo> =
        combine(smartphones, selectedSmartphones.asFlow()) { smartphones, selectedSmartphones ->
            SmartphoneInfo(smartphones, smartphones.any { it !in selectedSmartphones })
        }.asLiveData()

    /**
     * True when at least one phone number, email or smartphone is chosen. A null list counts as
     * empty.
     */
    private val anyContactNotif: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            fun update() {
                value =
                    phoneNumbers.value.isNullOrEmpty().not() ||
                            emails.value.isNullOrEmpty().not() ||
                            selectedSmartphones.value.isNullOrEmpty().not()
            }
            addSource(phoneNumbers) { update() }
            addSource(emails) { update() }
            addSource(selectedSmartphones) { update() }
        }

    val anyContactNotifValidator: FieldValidator<Boolean> =
        FieldValidator(anyContactNotif).apply {
            addRule(context.getString(R.string.signo_error_contact_any)) { it }
        }

    /**
     * combine emits only after every source has emitted once. The result is true only when no
     * field is null, so a loaded rule without a specific time sets both times to null and keeps
     * this false.
     */
    private val hasAllValues: LiveData<Boolean> =
        combine(
            avatarSelection.asFlow(),
            detectionPrimary.asFlow(),
            detectionSecondary.asFlow(),
            selectedPeriod.asFlow(),
            startTime.asFlow(),
            endTime.asFlow(),
            phoneNumbers.asFlow(),
            emails.asFlow(),
            selectedSmartphones.asFlow(),
        ) { values -> values.all { it != null } }
            .asLiveData()

    /**
     * Starts invalid until one of the sources emits and triggers a check.
     */
    val isFormValidMediator: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            value = false
            addSource(avatarSelection) { updateValidity() }
            addSource(anyDetectionEnabled) { updateValidity() }
            addSource(selectedPeriod) { updateValidity() }
            addSource(anyContactNotif) { updateValidity() }
            addSource(hasAllValues) { updateValidity() }
        }

    /**
     * Without replay or buffer, an event emitted while nothing collects is dropped. Each emit
     * suspends until current collectors take it.
     */
    private val viewEvents: MutableSharedFlow<ViewEvent> = MutableSharedFlow()

    /**
     * Every non-null emission of the stored rule overwrites all form fields, so a later change to
     * that rule in the database replaces edits not yet saved. collectLatest drops an unfinished
     * copy when a newer rule arrives.
     */
    init {
        viewModelScope.launch {
            rule.filterNotNull()
                .collectLatest { rule ->
                    avatarSelection.value = rule.avatar

                    detectionPrimary.value = rule.addition
                    detectionSecondary.value = rule.abstraction

                    selectedPeriod.value = rule.period
                    startTime.value = rule.specificTime?.start
                    endTime.value = rule.specificTime?.end

                    val destinationNumbers = rule.destinationNumbers.map {
                        PhoneNumber(
                            prefix = it.prefix,
                            number = it.number,
                            menuClickInfo = context.getString(R.string.accessibility_signo_text_remove_icon_help),
                        )
                    }

                    this@SignoRuleInOutEditViewModel.phoneNumbers.value = destinationNumbers

                    this@SignoRuleInOutEditViewModel.emails.value = rule.destinationEmails

                    // Stored contact notifications keep only their id as text, with an empty
                    // second field.
                    selectedSmartphones.value =
                        rule.individualContactNotifications.map { Smartphone(it.toString(), "") }.toSet()
                }
        }
    }

    /**
     * Validity needs all four validators to pass and hasAllValues to be true. hasAllValues is read
     * directly, so before its first emission the form counts as invalid.
     */
    private fun updateValidity() {
        isFormValidMediator.value =
            ValidatorGroup(
                listOf(
                    avatarValidator,
                    anyDetectionEnabledValidator,
                    operationalPeriodValidator,
                    anyContactNotifValidator,
                ),
            ).validate(false) &&
                    hasAllValues.value == true
    }
}
