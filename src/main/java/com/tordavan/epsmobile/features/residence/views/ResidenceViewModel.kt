/*
 * Exposes two eagerly started StateFlows for a residence screen: the residence data to show and
 * whether biometrics may be offered. uiState reads locally stored residence details first and asks
 * the repository to fetch by residenceId only when nothing is stored locally. canUseBiometrics is
 * recomputed from each peering status the session preferences emit.
 */
package com.tordavan.epsmobile.features.residence.views

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import application.ApplicationBase as AppComponent
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.core.datastore.UserSessionPreferencesDataSource
import com.tordavan.epsmobile.core.model.PeeringStatus
import com.tordavan.epsmobile.features.login.biometrics.BiometricsHelper
import app.theme.toWsError
import androidx.biometric.BiometricManager
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import com.tordavan.epsmobile.core.data.repository.ResidenceRepository
import com.tordavan.epsmobile.core.model.ResidenceDetails

class ResidenceViewModel(
    private val residenceId: String,
    userSessionPreferencesDataSource: UserSessionPreferencesDataSource,
    private val repository: ResidenceRepository,
    private val biometricsHelper: BiometricsHelper
): ViewModel() {

    /**
     * Subscribers see Idle until the first real state arrives; collection starts as soon as the
     * ViewModel is created.
     */
    val uiState: StateFlow<ResidenceUiState> = flow {
        // The local lookup runs once per collection; a null result becomes NoData, which triggers
        // the remote fetch below.
        emit(repository.getLocalResidenceInfo()?.let { residenceDetails ->
            ResidenceUiState.Success(residenceDetails)
        } ?: ResidenceUiState.NoData)
    }.flatMapLatest { state ->
        if (state is ResidenceUiState.NoData) {
            // During the fetch, onStart emits NoData first. Each fetched value becomes Success,
            // and an exception ends the flow with a single Error built by toWsError.
            repository.getResidenceInfo(residenceId)
                .map<ResidenceDetails, ResidenceUiState> { ResidenceUiState.Success(it) }
                .catch { exception ->
                    emit(ResidenceUiState.Error(toWsError(exception)))
                }
                .onStart { emit(ResidenceUiState.NoData) }
        } else {
            // Locally stored details pass through unchanged, so the remote fetch is skipped.
            flowOf(state)
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = ResidenceUiState.Idle
    )

    /**
     * This is false until the first peering status arrives. The device and password checks are
     * repeated on every emission.
     */
    val canUseBiometrics: StateFlow<Boolean> =
        userSessionPreferencesDataSource.peeringStatusFlow.map { peeringStatus ->
            val status = peeringStatus ?: PeeringStatus.NO_AUTH
            // Video-only login always allows biometrics; otherwise it needs AUTH (null counts as
            // NO_AUTH), strong biometrics available, and a stored encrypted password for this login.
            EpsApplication.LoginInfoAccessor.isVideoOnly() || (status == PeeringStatus.AUTH &&
                    BiometricManager.from(AppComponent.get()).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS &&
                    biometricsHelper.hasEncryptedPassword(EpsApplication.LoginInfoAccessor.getLoginName()))
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = false
        )
}
