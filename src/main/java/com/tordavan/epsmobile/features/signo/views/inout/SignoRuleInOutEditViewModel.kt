/*
 * Backs the screen that creates or edits one in/out rule. It loads the stored rule by the "ruleId"
 * saved-state argument and holds every form field as LiveData. Those fields feed validators and a
 * form-validity mediator. One-shot events go to the screen through a shared flow: a time picker
 * request, a delete confirmation and a success message. A save or delete starts when the screen
 * sets savedRule or deletingRuleTrigger, and switchMap turns that value into a request whose
 * result is LiveData.
 */
package com.tordavan.epsmobile.features.signo.views.inout

import android.content.Context
import android.graphics.drawable.LayerDrawable
import androidx.activity.v_2
import androidx.compose.ui.node.j_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.core.domain.usecase.signo.GetSmartphonesFlowUseCase
import com.tordavan.epsmobile.core.model.Email
import com.tordavan.epsmobile.core.model.PhoneNumber
import com.tordavan.epsmobile.core.model.Smartphone
import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto
import com.tordavan.epsmobile.core.utils.extensions.combineState
import com.tordavan.epsmobile.core.utils.extensions.map as mapState
import com.tordavan.epsmobile.feature.pushnotification.utils.NotificationHelper
import com.tordavan.epsmobile.features.avatar.data.AvatarRepositoryImpl as AvatarRepository
import com.tordavan.epsmobile.features.avatar.data.entities.Avatar
import com.tordavan.epsmobile.features.signo.data.SignoRulesRepositoryImpl
import com.tordavan.epsmobile.features.signo.data.model.entities.InOutRule
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule
import com.tordavan.epsmobile.network.NetworkResponse
import com.tordavan.protection24.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.tordavan.epsmobile.features.signo.data.SignoRulesRepository
import app.theme.DateUtils2 as DateUtils
import app.theme.FieldValidator
import app.theme.ValidatorGroup
import java.util.Calendar
import kotlin.enums.EnumEntries

class SignoRuleInOutEditViewModel(
    val deviceId: String,
    signoRulesRepository: SignoRulesRepositoryImpl,
    avatarRepository: AvatarRepository,
    private val getSmartphonesFlowUseCase: GetSmartphonesFlowUseCase,
    val dispatcher: j_2,
    val notificationHelper: NotificationHelper,
    val context: Context,
    val appVersion: String,
    val externalScope: CoroutineScope,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * The same object, typed as the interface. Initializers below that name signoRulesRepository
     * see the constructor parameter, not this property, so they get the Impl type and its
     * inOutRuleDao.
     */
    val signoRulesRepository: SignoRulesRepository =
        signoRulesRepository

    /**
     * A "ruleId" key holding null throws, and a missing key counts as 0. For example, ruleId 42
     * observes row 42 and ruleId 0 gives flowOf(null). Sharing is eager, with null as the first
     * value, so value stays null until the database first emits, even when a rule is being edited.
     */
    val currentRule: StateFlow<InOutRule?> =
        run {
            val ruleId: Long =
                if (savedStateHandle.contains("ruleId")) {
                    savedStateHandle.get<Long>("ruleId")
                        ?: throw IllegalArgumentException("Argument \"ruleId\" of type long does not support null values")
                } else {
                    0L
                }
            // A rule id of 0 means that no stored rule is being edited
            val ruleIdOrNull: Long? = ruleId.takeIf { it != 0L }
            (ruleIdOrNull?.let { signoRulesRepository.inOutRuleDao.observeById(it) } ?: flowOf(null))
                .stateIn(viewModelScope, SharingStarted.Eagerly, null)
        }

    /**
     * Derived in viewModelScope from currentRule, so it follows each new emission of the stored
     * rule.
     */
    val isCreation: StateFlow<Boolean> = mapState(currentRule, viewModelScope, IsCreationMapper)

    /**
     * One-shot requests to the screen; each is emitted on events and is not kept as state.
     */
    sealed interface Event {
        // Carries the time the picker opens at, plus the callback the screen calls with the hour
        // and minute the user picks.
        class RequestTimeInput(
            val hour: Int,
            val minute: Int,
            onSuccess: (hour: Int, minutes: Int) -> Unit,
        ) : ClickCallbacks.TimeCallbacks(onSuccess), Event

        class ConfirmDeleteRule(onConfirm: () -> Unit) : ClickCallbacks.ConfirmCallbacks(onConfirm), Event
        data class GoToSuccess(val title: String) : Event
    }

    /**
     * What the time picker and the delete dialog call back: the events carry them to the screen's
     * listeners.
     */
    sealed class ClickCallbacks {
        open class TimeCallbacks(val onSuccess: (hour: Int, minutes: Int) -> Unit) : ClickCallbacks()
        open class ConfirmCallbacks(@JvmField val onConfirm: () -> Unit) : ClickCallbacks()
    }

    /**
     * With the default settings it has no replay and no buffer, so an event emitted while no
     * collector is subscribed is dropped.
     */
    val events: MutableSharedFlow<Event> = MutableSharedFlow()

    /**
     * Follows isCreation, so the screen title can change once the stored rule loads.
     */
    val screenNames: Flow<String> = ActionNameFlow(isCreation)

    /**
     * Smartphone list and the flag that goes with it, emitted together so the screen gets both in
     * one update.
     */
    data class SmartphoneInfo(val smartphones: List<Smartphone>, val canAddSmartphone: Boolean)

    /**
     * The rule the screen builds on save. switchMap starts a new request for each rule; a null
     * rule starts none.
     */
    val savedRule = MutableLiveData<InOutRule?>()
    /**
     * switchMap watches savedRule only while savingRule itself has an active observer. A rule set
     * while nothing observes savingRule is not sent until observation starts.
     */
    val savingRule: LiveData<NetworkResponse<SignoRule>> = savedRule.switchMap(SavingRule(this)::invoke)

    val deletingRuleTrigger = MutableLiveData<InOutRule?>()
    /**
     * Same pattern as savingRule: setting deletingRuleTrigger starts a delete only while
     * deletingRule is observed.
     */
    val deletingRule: LiveData<NetworkResponse<Unit>> = deletingRuleTrigger.switchMap(DeleteRuleLiveDataMapper(this))

    /**
     * Starts null; InitRuleCollector or the screen sets it.
     */
    val selectedAvatar = MutableLiveData<Avatar?>(null)

    /**
     * The stored avatars; a selected avatar no longer among them is cleared.
     */
    val avatars: LiveData<List<Avatar>> =
        avatarRepository
            .avatarDao
            .observeAll()
            .asLiveData(Dispatchers.IO)
            .map(AvailableUsersFilter(this))

    /**
     * Recomputed from each new avatar list.
     */
    val avatarRequired: LiveData<Boolean> = avatars.map(HasAvatarsFilter)

    /**
     * Validates selectedAvatar and reports the required_field text when its rule fails.
     */
    val avatarValidator: FieldValidator<Avatar?> =
        FieldValidator(selectedAvatar).apply {
            addRule(context.getString(R.string.required_field), AvatarRequiredValidator(this@SignoRuleInOutEditViewModel))
        }

    val avatarImage: LiveData<LayerDrawable?> = selectedAvatar.map(AvatarImageMapper(this))

    /**
     * Entry and exit both start true, so the form starts with detection on for both.
     */
    val entryDetectionEnabled = MutableLiveData(true)
    val exitDetectionEnabled = MutableLiveData(true)
    /**
     * Combines the two detection switches; its sources are watched only while something observes
     * it, here isFormValidMediator.
     */
    private val anyDetectionEnabled: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            addSource(entryDetectionEnabled, AnyDetectionEnabledPrimaryObserver(this, this@SignoRuleInOutEditViewModel)::invoke)
            addSource(exitDetectionEnabled, AnyDetectionEnabledSecondaryObserver(this, this@SignoRuleInOutEditViewModel)::invoke)
        }

    val anyDetectionEnabledValidator: FieldValidator<Boolean> =
        FieldValidator(anyDetectionEnabled)
            .apply {
                addRule(context.getString(R.string.signo_error_inout_user), AnyDetectionDisabledValidator())
            }

    /**
     * The enum entries in declaration order; the first one is the default period.
     */
    val operationalPeriods: EnumEntries<SignoPeriodDto> = SignoPeriodDto.entries
    val selectedPeriod = MutableLiveData<SignoPeriodDto?>(operationalPeriods.first())

    val operationalPeriodValidator: FieldValidator<SignoPeriodDto?> =
        FieldValidator(selectedPeriod).apply {
            addRule(context.getString(R.string.required_field), PeriodMissingChecker)
        }

    /**
     * The defaults span the whole day, 00:00 to 23:59, in the "HH:mm" form DateUtils parses.
     */
    val startTime = MutableLiveData<Long?>(DateUtils.parseDate("HH:mm", "00:00"))
    val endTime = MutableLiveData<Long?>(DateUtils.parseDate("HH:mm", "23:59"))

    fun onTimeStartClicked() {
        // emit can suspend, so it runs in a coroutine. The picker opens at the stored start: 00:00
        // opens at hour 0, minute 0.
        viewModelScope.launch {
            // With no time set, the picker opens at 12:00.
            val (hour, minute) =
                startTime.value?.let {
                    // The hour and minute are read from the calendar made for the stored value in
                    // "UTC".
                    val calendar = v_2.a1(it, "UTC")
                    calendar.get(Calendar.HOUR_OF_DAY) to calendar.get(Calendar.MINUTE)
                } ?: (12 to 0)

            events.emit(
                Event.RequestTimeInput(
                    hour = hour,
                    minute = minute,
                    onSuccess = TimeStartSelectedListener(this@SignoRuleInOutEditViewModel),
                ),
            )
        }
    }

    /**
     * Same as onTimeStartClicked, but for endTime: 23:59 opens the picker at 23, 59, and no value
     * opens it at 12:00.
     */
    fun onTimeEndClicked() {
        viewModelScope.launch {
            val (hour, minute) =
                endTime.value?.let {
                    val calendar = v_2.a1(it, "UTC")
                    calendar.get(Calendar.HOUR_OF_DAY) to calendar.get(Calendar.MINUTE)
                } ?: (12 to 0)

            events.emit(
                Event.RequestTimeInput(
                    hour = hour,
                    minute = minute,
                    onSuccess = TimeEndSelectedListener(this@SignoRuleInOutEditViewModel),
                ),
            )
        }
    }

    /**
     * Starts empty, so until a rule loads or the user adds one there is no phone contact.
     */
    val phoneNumbers = MutableLiveData<List<PhoneNumber>>(emptyList())
    /**
     * Phone numbers can be added only to a stored rule that already has some.
     */
    val canAddPhoneNumbers: StateFlow<Boolean> =
        combineState(isCreation, currentRule, viewModelScope, CanAddPhoneNumbersCombiner())
    val emails = MutableLiveData<List<Email>>(emptyList())

    /**
     * Set once, when the ViewModel is built.
     */
    private var smartphones: Flow<List<Smartphone>> = getSmartphonesFlowUseCase()
    val selectedSmartphones = MutableLiveData<Set<Smartphone>>(emptySet())
    /**
     * combine waits until both flows have emitted. selectedSmartphones starts with an empty set,
     * so the first result comes with the first smartphone list. asLiveData collects only while
     * smartphoneInfo is observed.
     */
    val smartphoneInfo: LiveData<SmartphoneInfo> =
        combine(smartphones, selectedSmartphones.asFlow()) { smartphones, selectedSmartphones ->
            SmartphoneInfoCombiner(this)(smartphones, selectedSmartphones)
        }.asLiveData()

    /**
     * True when no phone number, email or smartphone is chosen. A null list counts as empty.
     */
    private val anyContactNotif: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            addSource(phoneNumbers, AnyContactNotifPhonesObserver(this, this@SignoRuleInOutEditViewModel)::invoke)
            addSource(emails, AnyContactNotifEmailsObserver(this, this@SignoRuleInOutEditViewModel)::invoke)
            addSource(selectedSmartphones, AnyContactNotifSmartphonesObserver(this, this@SignoRuleInOutEditViewModel)::invoke)
        }

    /**
     * Reports signo_error_contact_any when its rule fails on anyContactNotif.
     */
    val anyContactNotifValidator: FieldValidator<Boolean> =
        FieldValidator(anyContactNotif).apply {
            addRule(context.getString(R.string.signo_error_contact_any), AnyContactNotifValidator())
        }

    /**
     * combine emits only after every source has emitted once. True when the form differs from the
     * stored rule, or when there is none.
     */
    private val hasChanges: LiveData<Boolean> =
        CanSaveFlow(
            arrayOf(
                selectedAvatar.asFlow(),
                entryDetectionEnabled.asFlow(),
                exitDetectionEnabled.asFlow(),
                selectedPeriod.asFlow(),
                startTime.asFlow(),
                endTime.asFlow(),
                phoneNumbers.asFlow(),
                emails.asFlow(),
                selectedSmartphones.asFlow(),
            ),
            this,
        ).asLiveData()

    /**
     * Starts false, so the form counts as invalid until its sources update it. Adding hasChanges
     * as a source also keeps hasChanges collected while this mediator is active, and
     * refreshFormValidity needs that to read hasChanges.value.
     */
    val isFormValidMediator: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            value = false
            addSource(selectedAvatar, FormValidityAvatarObserver(this@SignoRuleInOutEditViewModel)::invoke)
            addSource(anyDetectionEnabled, FormValidityBooleanObserver(this@SignoRuleInOutEditViewModel)::invoke)
            addSource(selectedPeriod, FormValidityPeriodObserver(this@SignoRuleInOutEditViewModel)::invoke)
            addSource(anyContactNotif, FormValidityBooleanObserverB(this@SignoRuleInOutEditViewModel)::invoke)
            addSource(hasChanges, FormValidityBooleanObserverC(this@SignoRuleInOutEditViewModel)::invoke)
        }

    /**
     * Every non-null emission of the stored rule overwrites all form fields, so a later change to
     * that rule in the database replaces edits not yet saved.
     */
    init {
        // The collector runs in viewModelScope, so it stops when the ViewModel is cleared.
        viewModelScope.launch {
            InitRuleCollector(this@SignoRuleInOutEditViewModel)(this)
        }
    }

    /**
     * The delete runs only after the user confirms.
     */
    fun onDeleteRuleClicked() {
        // Nothing happens while creating a rule or before the stored rule first loads, because
        // currentRule.value is null then.
        val rule = currentRule.value ?: return
        viewModelScope.launch {
            DeleteRuleConfirmationHandler(this@SignoRuleInOutEditViewModel, rule).confirm()
        }
    }

    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun onRuleSaved() {
        SaveRuleCompletionHandler(this).notifySaved()
    }

    /**
     * Validity needs all four validators to pass and hasChanges to be true. hasChanges is read
     * directly, so before its first emission the form counts as invalid.
     */
    fun refreshFormValidity() {
        isFormValidMediator.value =
            ValidatorGroup(
                listOf(
                    avatarValidator,
                    anyDetectionEnabledValidator,
                    operationalPeriodValidator,
                    anyContactNotifValidator,
                ),
            ).validate(false) &&
                    hasChanges.value == true
    }
}
