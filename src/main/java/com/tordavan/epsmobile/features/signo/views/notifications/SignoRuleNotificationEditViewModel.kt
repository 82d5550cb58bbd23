/*
 * Backs a screen that edits who is notified for a stored rule. It reads the rule id and type from
 * saved navigation arguments and observes the matching rule from one of the repository's DAOs. It
 * copies the rule's phone numbers, emails, smartphones and active flag into LiveData fields that
 * the screen edits. Derived streams combine those fields to report the smartphone choices, whether
 * every contact list is empty, and whether the edited values differ from the stored rule. Setting
 * ruleSource starts a save through the repository, and a successful response emits a one-off event
 * with a success title.
 */
package com.tordavan.epsmobile.features.signo.views.notifications

import android.content.Context
import android.os.Parcelable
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
import com.tordavan.epsmobile.core.model.Email
import com.tordavan.epsmobile.core.model.PhoneNumber
import com.tordavan.epsmobile.core.model.Smartphone
import com.tordavan.epsmobile.feature.pushnotification.utils.NotificationHelper
import com.tordavan.epsmobile.features.signo.data.SignoRulesRepositoryImpl
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule
import com.tordavan.epsmobile.network.NetworkResponse
import com.tordavan.epsmobile.network.toLiveData
import com.tordavan.epsmobile.network.toUiResponse
import com.tordavan.protection24.R
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import androidx.activity.v_2
import app.mapper.toModel
import com.google.android.gms.internal.measurement.w0_2
import app.theme.FieldValidator
import app.theme.ValidatorGroup

/**
 * currentPhoneId is passed to v_2.N each time stored smartphones are turned into the Smartphone
 * models that this class compares and displays.
 */
class SignoRuleNotificationEditViewModel(
    private val context: Context,
    private val phoneLimitChecker: j_2,
    savedStateHandle: SavedStateHandle,
    private val smartphonesUseCase: GetSmartphonesFlowUseCase,
    private val notificationHelper: NotificationHelper,
    private val repository: SignoRulesRepositoryImpl,
    private val ruleOwnerId: String,
    private val currentPhoneId: String,
    private val scope: CoroutineScope
) : ViewModel() {

    /**
     * Built once, during construction. A missing "ruleId" or "ruleType" key, or a null value under
     * either key, throws, so the view model cannot be created without both arguments.
     */
    val ruleKey: SignoRuleNotificationEditFragmentArgs = run {
        if (!savedStateHandle.contains("ruleId")) {
            throw IllegalArgumentException("Required argument \"ruleId\" is missing and does not have an android:defaultValue")
        }
        val ruleId = savedStateHandle.get<Long>("ruleId")
            ?: throw IllegalArgumentException("Argument \"ruleId\" of type long does not support null values")
        if (!savedStateHandle.contains("ruleType")) {
            throw IllegalArgumentException("Required argument \"ruleType\" is missing and does not have an android:defaultValue")
        }
        // Throws only when SignoRule.Type implements neither Parcelable nor Serializable, since
        // the saved state handle cannot carry such a type.
        if (!Parcelable::class.java.isAssignableFrom(SignoRule.Type::class.java)
            && !Serializable::class.java.isAssignableFrom(SignoRule.Type::class.java)
        ) {
            throw UnsupportedOperationException(
                SignoRule.Type::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        val ruleType = savedStateHandle.get<SignoRule.Type>("ruleType")
            ?: throw IllegalArgumentException("Argument \"ruleType\" is marked as non-null but was passed a null value")
        SignoRuleNotificationEditFragmentArgs(ruleId, ruleType)
    }

    /**
     * A ruleId of 0, or a type other than the three listed, falls back to flowOf(null). Because it
     * is started eagerly with an initial null, ruleFlow.value stays null until the DAO emits.
     */
    val ruleFlow = (ruleKey.ruleId.takeIf { it != 0L }?.let {
        when (ruleKey.ruleType) {
            SignoRule.Type.IP_LINK -> repository.ipLinkRuleDao.observeById(it)
            SignoRule.Type.SHUTTER_LINK -> repository.shutterLinkRuleDao.observeById(it)
            SignoRule.Type.TECHNICAL_DEFECT -> repository.technicalDefectRuleDao.observeById(it)
            else -> null
        }
    } ?: flowOf(null)).stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val ruleSource = MutableLiveData<SignoRule>()
    /**
     * Each new rule set on ruleSource makes switchMap drop the previous save stream and start
     * repository.saveRule for the new rule, so only the latest save is observed.
     */
    val savingRule = ruleSource.switchMap { rule ->
        rule?.let {
            repository.saveRule(ruleOwnerId, it).toUiResponse().onEach { response ->
                if (response is NetworkResponse.SuccessResponse) {
                    // events has no replay, so the success event reaches only collectors that are
                    // subscribed when it is emitted.
                    viewModelScope.launch {
                        events.emit(UiEvent.GoToSuccess(context.getString(R.string.ihm_signo_modification_termine)))
                    }
                }
            }.toLiveData(Dispatchers.IO)
        }
    }

    /**
     * Holds the rule's isActive flag, which is copied in init and compared back in
     * valuesDifferentFromPrevious.
     */
    val isLoading = MutableLiveData(false)

    val phoneNumbers = MutableLiveData<List<PhoneNumber>>(emptyList())

    val hasPhoneNumbers = MutableLiveData(false)

    val emails = MutableLiveData<List<Email>>(emptyList())

    var smartphonesFlow: Flow<List<Smartphone>> = smartphonesUseCase()

    /**
     * smartphoneInfo lists these with this phone first, because sortedBy puts false (this phone)
     * before true. For example, with A and B available and only A selected, B is left over, so
     * canAddSmartphone is true.
     */
    val selectedSmartphones = MutableLiveData<Set<Smartphone>>(emptySet())

    // Adding is possible while some smartphones are still unselected, or when this phone
    // is not selected yet and the phone limit check allows it.
    val smartphoneInfo = smartphonesFlow.combine(selectedSmartphones.asFlow()) { smartphones, new ->
        SmartphoneInfo(
            smartphones = new.sortedBy { !it.isThisPhone },
            canAddSmartphone = (smartphones - new.toSet()).isNotEmpty() ||
                    !new.any { it.isThisPhone } && phoneLimitChecker.c()
        )
    }.asLiveData()

    data class SmartphoneInfo(
        val smartphones: List<Smartphone>,
        val canAddSmartphone: Boolean
    )

    val ruleTypeTitle = MutableLiveData("")

    /**
     * Gives "" while the rule is null or of another type.
     */
    val ruleTypeRoute = ruleFlow.map {
        when (it?.type) {
            SignoRule.Type.IP_LINK -> "EditSignoRuleIpLink"
            SignoRule.Type.SHUTTER_LINK -> "EditSignoRuleEditShutterLink"
            SignoRule.Type.TECHNICAL_DEFECT -> "EditSignoRuleEditTechnicalDefect"
            else -> ""
        }
    }

    /**
     * True only when phone numbers, emails and selected smartphones are all null or empty. Each
     * source recomputes the value from its own new value and the current values of the other two.
     */
    private val anyContactNotif = MediatorLiveData<Boolean>().apply {
        addSource(phoneNumbers) { value = it.isNullOrEmpty() && emails.value.isNullOrEmpty() && selectedSmartphones.value.isNullOrEmpty() }
        addSource(emails) { value = it.isNullOrEmpty() && phoneNumbers.value.isNullOrEmpty() && selectedSmartphones.value.isNullOrEmpty() }
        addSource(selectedSmartphones) { value = it.isNullOrEmpty() && emails.value.isNullOrEmpty() && phoneNumbers.value.isNullOrEmpty() }
    }

    val anyContactNotifValidator = FieldValidator(anyContactNotif).apply {
        addRule(context.getString(R.string.signo_error_contact_any)) {
            it ?: false
        }
    }

    val valuesDifferentFromPrevious = combine(
        phoneNumbers.asFlow(),
        emails.asFlow(),
        selectedSmartphones.asFlow(),
        isLoading.asFlow()
    ) { phoneNumbersValue, emailsValue, smartphonesValue, isLoadingValue ->
        val rule = ruleFlow.value
        // With no stored rule, the left sides are null, so any non-null list makes this true.
        // combine emits only after all four LiveData sources have a value.
        rule?.phoneNumbers?.map { it.toModel() } != phoneNumbersValue ||
                rule?.emails?.map { w0_2.p(it) } != emailsValue ||
                rule?.smartphones?.map { v_2.N(it, currentPhoneId) }?.toSet() != smartphonesValue ||
                rule?.isActive != isLoadingValue
    }.asLiveData()

    /**
     * Starts at false and is recomputed by the validator group each time anyContactNotif changes.
     */
    val isFormValidMediator = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(anyContactNotif) { value = ValidatorGroup(listOf(anyContactNotifValidator)).validate(false) }
    }

    val events = MutableSharedFlow<UiEvent>()

    sealed class UiEvent {
        data class GoToSuccess(val title: String) : UiEvent()
    }

    init {
        viewModelScope.launch {
            smartphonesFlow = smartphonesUseCase()
            // collectLatest reruns this block on every non-null emission of the rule, so a change
            // from the DAO overwrites any unsaved edits in these fields.
            ruleFlow.filterNotNull().collectLatest {
                isLoading.value = it.isActive
                phoneNumbers.value = it.phoneNumbers?.map { it.toModel() }
                // phoneNumbers may be set to null just above, because, unlike emails and
                // smartphones, it has no empty fallback.
                hasPhoneNumbers.value = !it.phoneNumbers.isNullOrEmpty()
                emails.value = it.emails?.map { w0_2.p(it) } ?: emptyList()
                selectedSmartphones.value = it.smartphones?.map { v_2.N(it, currentPhoneId) }?.toSet() ?: emptySet()
                when (it.type) {
                    SignoRule.Type.IP_LINK -> ruleTypeTitle.value = context.getString(R.string.ihm_signo_coupure_ip)
                    SignoRule.Type.SHUTTER_LINK -> ruleTypeTitle.value = context.getString(R.string.ihm_toul_signo_desc1)
                    SignoRule.Type.TECHNICAL_DEFECT -> ruleTypeTitle.value = context.getString(R.string.technical_defects)
                    else -> Unit
                }
            }
        }
    }
}
