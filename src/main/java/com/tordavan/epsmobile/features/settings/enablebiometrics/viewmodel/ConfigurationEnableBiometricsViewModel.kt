/*
 * Holds the user name, login repository and biometrics helper that the enable-biometrics fragment
 * calls, plus the typed password.
 */
package com.tordavan.epsmobile.features.settings.enablebiometrics.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tordavan.epsmobile.features.login.biometrics.BiometricsHelper
import com.tordavan.epsmobile.features.login.data.LoginRepositoryImpl

class ConfigurationEnableBiometricsViewModel(
    val userName: String,
    val repository: LoginRepositoryImpl,
    val biometricsHelper: BiometricsHelper
) : ViewModel() {

    /**
     * The password text, starting as an empty string.
     */
    val inputText = MutableLiveData<String>("")

}
