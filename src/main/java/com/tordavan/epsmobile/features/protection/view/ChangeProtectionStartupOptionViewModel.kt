package com.tordavan.epsmobile.features.protection.view

import androidx.lifecycle.ViewModel
import com.tordavan.epsmobile.core.datastore.UserSessionPreferencesDataSource
import kotlinx.coroutines.flow.Flow

/**
 * Keeps the session preferences source; canEnableIntervention tells from the remaining alert
 * credit whether the protection can be turned on with intervention.
 */
class ChangeProtectionStartupOptionViewModel(
    val userSessionPreferences: UserSessionPreferencesDataSource,
) : ViewModel() {

    val canEnableIntervention: Flow<Boolean> = CanEnableInterventionMap(userSessionPreferences.alertCreditFlow)
}
