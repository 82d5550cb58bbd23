/*
 * Drives the protection configuration screen. It reads the locally stored security system and
 * turns its mode into LiveData, then maps that one stream into the state-dependent text, colors,
 * icon and enable flags. Clicks and activity results become Action values on a shared flow, which
 * the screen collects to navigate. To turn protection off, the code checks peering status, strong
 * biometrics and a stored encrypted password. If any check fails, the screen goes to device
 * security, and a positive result from there leads on to disabling.
 */
package com.tordavan.epsmobile.features.protection.view

import android.content.Context
import android.os.Bundle
import androidx.biometric.BiometricManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import application.ApplicationBase as AppComponent
import app.theme.FeatureFlags
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.core.datastore.UserSessionPreferencesDataSource
import com.tordavan.epsmobile.core.model.PeeringStatus
import com.tordavan.epsmobile.features.login.biometrics.BiometricsHelper
import com.tordavan.epsmobile.features.login.domain.model.Feature
import com.tordavan.epsmobile.features.protection.data.ProtectionRepositoryImpl
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.getString
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

private fun Int.getString2(): String = getString(this)
/**
 * Exposes LoginInfoAccessor lookups as members of the EpsApplication companion, so call sites
 * below read EpsApplication.hasFeature, isVideoOnly and loginName.
 */
private fun EpsApplication.Companion.hasFeature(feature: Feature, default: Boolean) =
        EpsApplication.LoginInfoAccessor.hasFeature(feature, default)
private val EpsApplication.Companion.isVideoOnly get() = EpsApplication.LoginInfoAccessor.isVideoOnly()
private val EpsApplication.Companion.loginName get() = EpsApplication.LoginInfoAccessor.getLoginName()

class ConfigurationProtectionViewModel(
        val context: Context,
        repository: ProtectionRepositoryImpl,
        private val sessionPreferences: UserSessionPreferencesDataSource,
        private val biometricsHelper: BiometricsHelper
) : ViewModel() {
    // A null system from the data source becomes UNKNOWN, so every derived map below always
    // receives a state; the flow is collected only while the LiveData has active observers.
    val systemState =
            repository.localDataSource
                    .observeSystemFlow()
                    .map { it?.mode ?: SecuritySystem.State.UNKNOWN }
                    .asLiveData(viewModelScope.coroutineContext)
    // Has no replay and no buffer, so an action emitted while nothing collects is dropped rather
    // than delivered later.
    val actions = MutableSharedFlow<Action>()

    val hasFeature = FeatureFlags.isSouscriptionRideauEnabled()

    // An armed system (TOTAL or PARTIAL) may be changed only if the DESACTIVERSYSTEME feature is
    // granted, defaulting to false; OFF, in-progress and UNKNOWN always allow it.
    val canChangeSystemState =
            systemState.map {
                if (it == SecuritySystem.State.TOTAL || it == SecuritySystem.State.PARTIAL) {
                    EpsApplication.hasFeature(Feature.DESACTIVERSYSTEME, false)
                } else {
                    true
                }
            }

    // Evaluated once when the view model is built, so it does not follow later login changes.
    val stateLabel =
            if (EpsApplication.isVideoOnly) R.string.ihm_state_vds.getString2() else R.string.ihm_state_tls.getString2()

    val protectionStateText =
            systemState.map {
                when (it) {
                    SecuritySystem.State.OFF -> R.string.conf_protection_state_off
                    // Both transition directions share one header; UNKNOWN falls through to the
                    // off text.
                    SecuritySystem.State.ON_IN_PROGRESS, SecuritySystem.State.OFF_IN_PROGRESS -> R.string.protection_in_progress_header
                    SecuritySystem.State.TOTAL -> R.string.conf_protection_state_full
                    SecuritySystem.State.PARTIAL -> R.string.conf_protection_state_partial
                    else -> R.string.conf_protection_state_off
                }.getString2()
            }

    val protectionStateTextColor =
            systemState.map {
                val color =
                        when (it) {
                            SecuritySystem.State.OFF -> R.color.security_ko
                            SecuritySystem.State.ON_IN_PROGRESS,
                            SecuritySystem.State.OFF_IN_PROGRESS -> R.color.black

                            SecuritySystem.State.TOTAL -> R.color.security_ok
                            SecuritySystem.State.PARTIAL -> R.color.security_partial
                            else -> R.color.security_ko
                        }
                // Resolves against the application instance rather than the injected context.
                ContextCompat.getColor(AppComponent.instance, color)
            }

    // Unlike the header text, each transition direction gets its own action label; UNKNOWN offers
    // the disable action.
    val protectionAction =
            systemState.map {
                when (it) {
                    SecuritySystem.State.OFF -> R.string.conf_protection_action_enable
                    SecuritySystem.State.ON_IN_PROGRESS -> R.string.enable_protection_in_progress
                    SecuritySystem.State.OFF_IN_PROGRESS -> R.string.disable_protection_in_progress
                    SecuritySystem.State.TOTAL, SecuritySystem.State.PARTIAL ->
                            R.string.conf_protection_action_disable
                    else -> R.string.conf_protection_action_disable
                }.getString2()
            }
    // False only during a transition, e.g. ON_IN_PROGRESS gives false while UNKNOWN gives true.
    val canChangeProtection =
            systemState.map {
                it != SecuritySystem.State.ON_IN_PROGRESS && it != SecuritySystem.State.OFF_IN_PROGRESS
            }
    // A null drawable removes the chevron while a transition is running.
    val protectionActionIcon =
            systemState.map {
                when (it) {
                    SecuritySystem.State.TOTAL, SecuritySystem.State.OFF -> ContextCompat.getDrawable(context, R.drawable.ic_chevron_right)
                    SecuritySystem.State.ON_IN_PROGRESS,
                    SecuritySystem.State.OFF_IN_PROGRESS -> null

                    else -> ContextCompat.getDrawable(context, R.drawable.ic_chevron_right)
                }
            }

    // Transitions dim the action text to gray_3; every other state uses dark_gray_2.
    val protectionTextColor =
            systemState.map {
                ContextCompat.getColor(
                        context,
                        when (it) {
                            SecuritySystem.State.TOTAL, SecuritySystem.State.OFF,
                            SecuritySystem.State.PARTIAL -> R.color.dark_gray_2

                            SecuritySystem.State.ON_IN_PROGRESS,
                            SecuritySystem.State.OFF_IN_PROGRESS -> R.color.gray_3

                            else -> R.color.dark_gray_2
                        }
                )
            }

    // A missing loginInfo counts as a private (non-professional) account.
    val titleText =
            (if (EpsApplication.loginInfo?.isProfessional == true)
                            R.string.conf_protection_title_pro
                    else R.string.conf_protection_title_part)
                    .getString2()

    fun onActivityResultDeviceSecurity(bundle: Bundle?) {
        // A missing bundle or extra counts as not secured; in that case nothing is emitted at all.
        val deviceSecured = bundle?.getBoolean("ACTIVITY_RESULT_EXTRA_DEVICE_SECURED", false) ?: false
        if (deviceSecured) {
            viewModelScope.launch { actions.emit(Action.GO_TO_DISABLE_PROTECTION) }
        }
    }

    fun onPlanningActionClick() {
        viewModelScope.launch { actions.emit(Action.OPEN_SHUTTERS_PLANNING_ACTION) }
    }

    fun onProtectionActionClick() {
        viewModelScope.launch {
            // Takes the currently stored peering status once; a null status becomes NO_AUTH, which
            // fails the AUTH check below.
            val status = sessionPreferences.peeringStatusFlow.first() ?: PeeringStatus.NO_AUTH
            val action =
                    if (systemState.value == SecuritySystem.State.OFF) {
                        Action.GO_TO_ENABLE_PROTECTION
                    } else {
                        // Video-only accounts skip the device security check
                        val hasPassword =
                                EpsApplication.isVideoOnly ||
                                        (status == PeeringStatus.AUTH &&
                                                BiometricManager.from(AppComponent.instance)
                                                        .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
                                                        BiometricManager.BIOMETRIC_SUCCESS &&
                                                biometricsHelper.hasEncryptedPassword(EpsApplication.loginName))
                        // Example: a non-video account with AUTH status and strong biometrics but
                        // no encrypted password for its login name gets GO_TO_DEVICE_SECURITY.
                        if (hasPassword) {
                            Action.GO_TO_DISABLE_PROTECTION
                        } else {
                            Action.GO_TO_DEVICE_SECURITY
                        }
                    }
            actions.emit(action)
        }
    }

    // Navigation requests the screen reacts to; GO_TO_DISABLE_PROTECTION is reached either
    // directly or after a secured device-security result.
    enum class Action {
        GO_TO_ENABLE_PROTECTION,
        GO_TO_DISABLE_PROTECTION,
        GO_TO_DEVICE_SECURITY,
        OPEN_SHUTTERS_PLANNING_ACTION
    }
}
