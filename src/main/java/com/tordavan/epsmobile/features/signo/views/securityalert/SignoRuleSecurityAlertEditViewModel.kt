/*
 * Holds the editing state for one security alert rule. The existing rule is restored from saved
 * state, and it seeds both the enabled flag and the selected smartphones. The selection is
 * combined with the full smartphone flow to produce display info, and with the enabled flag to
 * detect unsaved changes. Posting a rule to ruleToSave starts a repository save. A successful save
 * emits a one-shot GoToSuccess event on events.
 */
package com.tordavan.epsmobile.features.signo.views.securityalert

import android.content.Context
import android.os.Parcelable
import androidx.compose.ui.node.c
import androidx.compose.ui.node.j_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.activity.v_2
import app.theme.FieldValidator
import com.tordavan.epsmobile.core.domain.usecase.signo.GetSmartphonesFlowUseCase
import com.tordavan.epsmobile.core.model.Smartphone
import com.tordavan.epsmobile.feature.pushnotification.utils.NotificationHelper
import com.tordavan.epsmobile.features.signo.data.SignoRulesRepositoryImpl
import com.tordavan.epsmobile.features.signo.data.model.entities.SecurityAlertRuleEntity
import com.tordavan.epsmobile.network.NetworkResponse
import com.tordavan.epsmobile.network.toLiveData
import com.tordavan.epsmobile.network.toUiResponse
import com.tordavan.protection24.R
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * ViewModel de l'écran de modification d'une règle "Alerte de sécurité".
 */
class SignoRuleSecurityAlertEditViewModel(
    private val context: Context,
    private val permissionChecker: j_2,
    savedStateHandle: SavedStateHandle,
    useCase: GetSmartphonesFlowUseCase,
    private val notificationHelper: NotificationHelper,
    private val repository: SignoRulesRepositoryImpl,
    private val ruleId: String,
    private val ownerName: String,
    private val coroutineScope: CoroutineScope
) : ViewModel() {

    /**
     * Stays null when the "rule" key is absent, and every default below then treats the rule as
     * inactive with no smartphones.
     */
    val rule: SecurityAlertRuleEntity? = if (savedStateHandle.contains("rule")) {
        // This runtime check throws before reading if the entity class is neither Parcelable nor
        // Serializable.
        if (!Parcelable::class.java.isAssignableFrom(SecurityAlertRuleEntity::class.java) &&
            !Serializable::class.java.isAssignableFrom(SecurityAlertRuleEntity::class.java)
        ) {
            throw UnsupportedOperationException(
                SecurityAlertRuleEntity::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        savedStateHandle.get<SecurityAlertRuleEntity>("rule")
    } else {
        null
    }

    /**
     * Flow d'évènements à usage unique.
     */
    val events = MutableSharedFlow<UiEvent>()

    /**
     * État d'activation de la règle.
     */
    val enabled = MutableLiveData(rule?.isActive ?: false)

    /**
     * The use case is invoked once, at construction, and this single flow feeds smartphoneInfo.
     */
    val smartphonesFlow = useCase()
    /**
     * Each saved smartphone is mapped through v_2.N with ownerName. The set is empty when there is
     * no rule or the rule has no smartphones.
     */
    val selectedSmartphones = MutableLiveData(
        rule?.smartphones?.map { v_2.N(it, ownerName) }?.toSet() ?: emptySet()
    )

    /**
     * Sorting by !isThisPhone puts this phone first, because false sorts before true.
     */
    val smartphoneInfo = combine(
        smartphonesFlow,
        selectedSmartphones.asFlow()
    ) { all, selected ->
        SmartphoneInfo(
            smartphones = selected.sortedBy { !it.isThisPhone },
            canAddSmartphone = (all - selected.toSet()).isNotEmpty().takeIf { it } ?: {
                // Runs only when every smartphone is already selected, because takeIf turns false
                // into null. For all {A,B} and selected {A,B}, adding is allowed only if neither
                // is this phone and permissionChecker.c() is true.
                selected.any { smartphone -> smartphone.isThisPhone }.not() && permissionChecker.c()
            }()
        )
    }.asLiveData()

    /**
     * Compares by id only, so order and other fields are ignored. Rule ids {1,2}, active, against
     * selection {2,1}, enabled gives false.
     */
    val valuesDifferentFromPrevious = combine(
        selectedSmartphones.asFlow(),
        enabled.asFlow()
    ) { selectedCity, ruleState ->
        val previousSmartphones = rule?.smartphones?.map { it.id }?.toSet() ?: emptySet()
        val newSmartphones = selectedCity.map { it.id }

        val smartphonesChanged = previousSmartphones != newSmartphones.toSet()
        val stateChanged = (rule?.isActive ?: false) != ruleState

        smartphonesChanged || stateChanged
    }.asLiveData()

    /**
     * Smartphones selectionnées, avec validation.
     */
    val anySmartphoneValidator = FieldValidator(selectedSmartphones).apply {
        // The error applies only to an empty set; a null value passes.
        addRule(context.getString(R.string.signo_error_contact_any)) { it?.isEmpty() ?: false }
    }

    val ruleToSave = MutableLiveData<SecurityAlertRuleEntity?>()
    /**
     * Each non-null rule starts a new save, with ruleId sent as sessionId, and its flow runs on
     * Dispatchers.IO. Posting null starts no save.
     */
    val savingRule = ruleToSave.switchMap { ruleToSave ->
        ruleToSave?.let { ruleToSave ->
            repository.saveRule(
                sessionId = ruleId,
                rule = ruleToSave
            ).toUiResponse().onEach {
                if (it is NetworkResponse.SuccessResponse) {
                    // emit suspends, so it is launched. A SharedFlow with no replay drops events
                    // when nothing is collecting.
                    viewModelScope.launch {
                        events.emit(
                            UiEvent.GoToSuccess(
                                title = context.getString(R.string.ihm_signo_modification_termine)
                            )
                        )
                    }
                }
            }.toLiveData(Dispatchers.IO)
        }
    }

    /**
     * Déclenche la vérification de la permission de notification.
     */
    fun onCheckNotificationPermission() {
        // The screen reacts to this event by checking the notification permission.
        viewModelScope.launch {
            events.emit(UiEvent.PermissionCheckRequested)
        }
    }

    /**
     * These are one-shot events sent through events, not stored state.
     */
    sealed class UiEvent {
        object PermissionCheckRequested : UiEvent()
        data class GoToSuccess(val title: String) : UiEvent()
    }

    data class SmartphoneInfo(
        val smartphones: List<Smartphone>,
        val canAddSmartphone: Boolean
    )
}
