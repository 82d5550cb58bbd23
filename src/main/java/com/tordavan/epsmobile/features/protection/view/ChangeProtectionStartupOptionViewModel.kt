package com.tordavan.epsmobile.features.protection.view

import androidx.lifecycle.ViewModel
import com.tordavan.epsmobile.core.datastore.UserSessionPreferencesDataSource

/**
 * Keeps the session preferences source only; it exposes no state or actions of its own.
 */
class ChangeProtectionStartupOptionViewModel(
    val userSessionPreferences: UserSessionPreferencesDataSource,
) : ViewModel() {

}
