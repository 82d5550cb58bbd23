/*
 * Holds the user's choices for enabling protection (total or partial mode, intervention, silent
 * mode) as LiveData, alongside eligibility flags read once when the view model is created. It also
 * turns the remaining alert credits from the session preferences into display text. On a click of
 * the enable button, the current choices are read and sent as a single EnableProtection event on
 * eventFlow for an observer to act on.
 */
package com.tordavan.epsmobile.features.protection.view

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.core.datastore.UserSessionPreferencesDataSource
import com.tordavan.epsmobile.features.login.domain.model.Feature
import com.tordavan.epsmobile.features.protection.data.model.entities.Procedure
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import com.tordavan.protection24.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Delegates to LoginInfoAccessor.hasFeature so feature checks in this file read as
 * EpsApplication.hasFeature, passing the default through unchanged.
 */
private fun EpsApplication.Companion.hasFeature(feature: Feature, default: Boolean) =
        EpsApplication.LoginInfoAccessor.hasFeature(feature, default)

/** Viewmodel for Enable Protection Option. */
class EnableProtectionOptionViewModel(
    source: UserSessionPreferencesDataSource,
    private val context: Context,
) : ViewModel() {

    sealed interface ViewModelEvent {
        data class EnableProtection(
            val silentMode: Boolean,
            val interventionEnabled: Boolean,
            val mode: SecuritySystem.State,
        ) : ViewModelEvent
    }

    // Evaluated once at construction, so later login changes are not reflected here.
    val partialEligible =
        EpsApplication.hasFeature(Feature.ELIGIBILITE_MISE_EN_MARCHE_PARTIELLE, false)

    val totalModeActive = MutableLiveData(true)
    val interventionRequested = MutableLiveData(false)

    // False when loginInfo is null as well as when the procedure is anything other than BOTH.
    val bothProceduresAvailable: Boolean = EpsApplication.loginInfo?.procedure == Procedure.BOTH
    val interventionEnabled = MutableLiveData(false)

    val silentEligible = EpsApplication.hasFeature(Feature.ELIGIBILITE_MESMHS_SILENCIEUSE, false)
    val silentMode = MutableLiveData(false)

    // Remaining alert credits (days, hours) formatted for display
    val remainingCreditsText =
        source.alertCreditFlow.map { (remainingDays, remainingHours) ->
            val remainingDaysText =
                context.resources.getQuantityString(R.plurals.days, remainingDays, remainingDays)
            // Each plural form is chosen by its own count, e.g. 1 day and 5 hours pick the
            // singular and plural forms respectively.
            val remainingHoursText =
                context.resources.getQuantityString(R.plurals.hours, remainingHours, remainingHours)
            context.getString(
                R.string.option_button_enable_intervention_remaining_credits,
                remainingDaysText,
                remainingHoursText,
            )
        }.asLiveData(viewModelScope.coroutineContext)

    // No replay or buffer, so an event emitted while nothing collects is lost.
    val eventFlow = MutableSharedFlow<ViewModelEvent>()

    fun enableProtectionClicked() {
        viewModelScope.launch {
            // Only an explicit true picks TOTAL; a null value falls back to PARTIAL.
            val selectedMode =
                if (totalModeActive.value == true) {
                    SecuritySystem.State.TOTAL
                } else {
                    SecuritySystem.State.PARTIAL
                }
            // Null LiveData values are sent as false.
            eventFlow.emit(
                ViewModelEvent.EnableProtection(
                    silentMode = silentMode.value ?: false,
                    interventionEnabled = interventionEnabled.value ?: false,
                    mode = selectedMode,
                ),
            )
        }
    }
}
