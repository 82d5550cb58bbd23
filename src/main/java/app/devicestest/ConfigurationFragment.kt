/*
 * Builds a configuration summary screen covering the alarm, water valve, shutters, temperature
 * sensors, cameras, biometrics, device security, keyboard codes and remotes. onResume decides
 * which rows are visible from feature flags and per-login features, then fills counts from
 * preferences and repositories. onViewCreated observes the stored homepage response and security
 * system, and updateStatuses runs on every emission. updateStatuses recomputes status texts and
 * clickability, then finishes with updateTemperature. Otto handlers refresh the camera count and
 * cache the temperature summary as JSON in preferences before redrawing. Some status branches read
 * the rows' current visibility, which onResume sets.
 */
package app.devicestest

import androidx.lifecycle.asLiveData
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import application.ApplicationBase as AppComponent
import com.squareup.otto.Subscribe as ObservesEvent
import events.CamerasReceivedEvent
import events.TempConfEvent
import repository.HomeRepository
import app.keyboardcodes.KeyboardCodeRepository
import app.ui.PeeringHelper
import protection.ProtectionRepository
import app.theme.FeatureFlags
import androidx.biometric.BiometricManager
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.core.model.PeeringStatus
import com.tordavan.epsmobile.features.home.NetworkHelper
import com.tordavan.epsmobile.features.home.data.HomepageRepositoryImpl
import com.tordavan.epsmobile.features.home.data.model.HomepageResponse
import com.tordavan.epsmobile.features.keyboardcodes.data.KeyboardCodeRepositoryImpl
import com.tordavan.epsmobile.features.login.biometrics.BiometricsHelper
import com.tordavan.epsmobile.features.login.domain.model.Feature
import com.tordavan.epsmobile.features.protection.data.ProtectionRepositoryImpl
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import com.tordavan.epsmobile.helpers.EBeanHelper
import com.tordavan.epsmobile.models.shutters.ShutterState
import com.tordavan.epsmobile.models.temperature.TemperatureSummary
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.getString as getString2
import com.google.gson.Gson
import java.util.Locale

/**
 * Extension shorthands on the companion that forward to LoginInfoAccessor, so calls read as
 * EpsApplication.hasFeature(...); default is passed through unchanged.
 */
private fun EpsApplication.Companion.hasFeature(feature: Feature, default: Boolean) =
        EpsApplication.LoginInfoAccessor.hasFeature(feature, default)
private fun EpsApplication.Companion.isVideoOnly() = EpsApplication.LoginInfoAccessor.isVideoOnly()
private fun EpsApplication.Companion.getLoginName() = EpsApplication.LoginInfoAccessor.getLoginName()

open class ConfigurationFragment : InjectableFragment() {

    // Latest homepage response stored by the database observer; it is null until the first
    // emission.
    @JvmField
    var homepageResponse: HomepageResponse? = null
    // Latest security system from the local data source; it and homepageResponse must both be
    // non-null for a real alarm mode to be shown.
    @JvmField
    var securitySystem: SecuritySystem? = null
    // Must be assigned before onViewCreated and onResume run; both cast these to their Impl
    // classes, so any other implementation throws ClassCastException.
    lateinit var homepageRepository: HomeRepository
    lateinit var protectionRepository: ProtectionRepository
    lateinit var keyboardCodeRepository: KeyboardCodeRepository
    lateinit var biometricsHelper: BiometricsHelper

    // All view fields must be bound before onResume or updateStatuses run; reading an unbound one
    // throws UninitializedPropertyAccessException.
    lateinit var alarmStatusText: TextView
    lateinit var shuttersCountText: TextView
    lateinit var shuttersStatusText: TextView
    lateinit var shuttersImage: ImageView
    lateinit var valveStatusText: TextView
    lateinit var temperatureText: TextView
    lateinit var biometricsStatusText: TextView
    lateinit var camerasText: TextView
    lateinit var deviceSecurityStatusText: TextView
    lateinit var keyboardCodesText: TextView
    lateinit var remotesText: TextView
    lateinit var shuttersLayout: View
    lateinit var camerasLayout: View
    lateinit var temperatureLayout: View
    lateinit var valveLayout: View
    lateinit var alarmLayout: View
    lateinit var biometricsLayout: View
    lateinit var orderLayout: View
    lateinit var tileLayout: View
    lateinit var keyboardCodesLayout: View
    lateinit var remotesLayout: View
    lateinit var featureLayout: View
    lateinit var biometricsIcon: ImageView
    lateinit var protectionTypeText: TextView
    lateinit var alarmIcon: ImageView
    lateinit var biometricsLabelText: TextView

    companion object {
        const val defaultCode = 0
    }

    final override fun getTitle(): String = "Configuration"

    // Shows active over total temperature sensors when the homepage response has a temperature
    // block; otherwise it shows the unavailable text and makes the row non-clickable.
    fun updateTemperature() {
        val response = homepageResponse
        val summary = response?.temperature
        if (response != null && summary != null) {
            temperatureLayout.isClickable = true
            val temperatureSummaryPref = appPreferences.getTemperatureSummaryPref()
            val summaryValue = temperatureSummaryPref.getOr(null)
            // The preference holds JSON written by onTempConfReceived; when nothing is stored, the
            // summary stays null.
            val temperatureSummary = summaryValue?.let { Gson().fromJson(it, TemperatureSummary::class.java) }
            // The active count is the number of cached statements, or 0 when there are none; e.g.
            // 3 statements and nbDevices 5 give "3/5", with the plural chosen by 3.
            val nbTempZero = if (temperatureSummary?.temperatureStatements.isNullOrEmpty()) 0 else temperatureSummary?.temperatureStatements!!.size
            val nbDevices = summary.nbDevices ?: 0
            val string = String.format(Locale.getDefault(), "%d/%d", nbTempZero, nbDevices)
            temperatureText.text = resources.getQuantityString(R.plurals.ihm_homepage_temp_detecteurs, nbTempZero, string)
            return
        }

        // Reached when either the response or its temperature block is null.
        temperatureText.setText(R.string.ihm_homepage_indisponible)
        temperatureLayout.isClickable = false
    }

    // Otto bus handler; error events are ignored, and a null camera list leaves the row with the
    // count cached in preferences.
    @ObservesEvent
    open fun onCamerasReceived(event: CamerasReceivedEvent) {
        if (!event.error) {
            event.cameras?.let { updateCamerasCount(it.size) }
        }
    }

    final override fun onResume() {
        super.onResume()
        if (FeatureFlags.isTemperatureActivated()) {
            // The reply arrives as a TempConfEvent, handled by onTempConfReceived.
            apiClient.requestTemperatureSummary()
        }
        val nbKeyboardCodes = (keyboardCodeRepository as KeyboardCodeRepositoryImpl).getNbKeyboardCodesJavaCompat()
        // Each row combines global feature flags with per-login features; e.g. the order row needs
        // tile eligibility and at least two entries in NetworkHelper's service list.
        alarmLayout.visibility = if (FeatureFlags.isTelesurveillanceEnabled() && FeatureFlags.isTopAlarmEnabled() && EpsApplication.hasFeature(Feature.ACTIVERSYSTEME, true)) View.VISIBLE else View.GONE
        valveLayout.visibility = if (FeatureFlags.isGestionEauEnabled() && FeatureFlags.isTopAlarmEnabled()) View.VISIBLE else View.GONE
        temperatureLayout.visibility = if (FeatureFlags.isTemperatureActivated() && EpsApplication.hasFeature(Feature.TEMPERATURE, false)) View.VISIBLE else View.GONE
        camerasLayout.visibility = if (FeatureFlags.isLiveEnabled()) View.VISIBLE else View.GONE
        orderLayout.visibility = if (EpsApplication.hasFeature(Feature.ELIGIBILITE_ORDRE_TUILE, false) && NetworkHelper.getServiceList(requireContext()).size >= 2) View.VISIBLE else View.GONE
        keyboardCodesLayout.visibility = if (EpsApplication.hasFeature(Feature.CODECLAVIER, false) && nbKeyboardCodes > 0) View.VISIBLE else View.GONE
        // The remotes row also needs a positive "remotesNb" count in shared preferences.
        remotesLayout.visibility = if (EpsApplication.hasFeature(Feature.TELECOMMANDE, false) && appPreferences.sharedPreferences.getInt("remotesNb", 0) > 0) View.VISIBLE else View.GONE
        featureLayout.visibility = if (EpsApplication.isVideoOnly()) View.GONE else View.VISIBLE

        // The biometrics row is shown only when canAuthenticate returns 0 or 11; any other result
        // hides it.
        val authModeId = BiometricManager.from(AppComponent.get()).canAuthenticate(15)
        if (authModeId == 0 || authModeId == 11) {
            biometricsLayout.visibility = View.VISIBLE
            // Only result 0 checks for a stored encrypted password to report enabled or disabled;
            // 11 shows the unavailable text with the same icon and label.
            if (BiometricManager.from(AppComponent.get()).canAuthenticate(15) == 0) {
                val isTouchIdEnabled = biometricsHelper.hasEncryptedPassword(EpsApplication.getLoginName())
                biometricsIcon.setImageResource(biometricsHelper.getBiometricSmallIconResId())
                biometricsLabelText.setText(biometricsHelper.getBiometricTitleResId())
                biometricsStatusText.setText(if (isTouchIdEnabled) R.string.ihm_config_touchid_activee else R.string.ihm_config_touchid_desactivee)
            } else {
                biometricsIcon.setImageResource(biometricsHelper.getBiometricSmallIconResId())
                biometricsLabelText.setText(biometricsHelper.getBiometricTitleResId())
                biometricsStatusText.setText(R.string.ihm_config_touchid_indisponible)
            }
        } else {
            biometricsLayout.visibility = View.GONE
        }

        // Uses the cached camera count so the row is filled before any CamerasReceivedEvent
        // arrives; a count of 0 hides the row even though the live flag just showed it.
        updateCamerasCount(appPreferences.getCameraNbPref().get())
        // A null loginInfo counts as not professional.
        val isProfessional = EpsApplication.loginInfo?.isProfessional == true
        protectionTypeText.setText(if (isProfessional) R.string.ihm_homepage_protection_pro else R.string.ihm_homepage_protection)

        if (EpsApplication.hasFeature(Feature.CODECLAVIER, false)) {
            // The count serves as both the plural selector and the format argument.
            keyboardCodesText.text = resources.getQuantityString(R.plurals.config_keyboard_codes_saved, nbKeyboardCodes, nbKeyboardCodes)
        }

        val value = appPreferences.sharedPreferences.getInt("remotesNb", 0)
        if (EpsApplication.hasFeature(Feature.TELECOMMANDE, false)) {
            remotesText.text = resources.getQuantityString(R.plurals.config_remote_count, value, value)
        }
    }

    // Caches the summary as JSON before redrawing, because updateTemperature reads the count from
    // the preference, not from the event; a null summary stores null.
    @ObservesEvent
    open fun onTempConfReceived(event: TempConfEvent) {
        if (!event.error) {
            appPreferences.getTemperatureSummaryPref().put(event.summary?.let { Gson().toJson(it) })
            updateTemperature()
        }
    }

    // The observers are bound to viewLifecycleOwner. Each emission stores its value and redraws
    // every status, so the alarm mode appears only once both sources have emitted.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (homepageRepository as HomepageRepositoryImpl).database.observeHomepage().asLiveData()
            .observe(viewLifecycleOwner) { response ->
                homepageResponse = response
                updateStatuses()
            }
        (protectionRepository as ProtectionRepositoryImpl).localDataSource.observeSystem()
            .observe(viewLifecycleOwner) { system ->
                securitySystem = system
                updateStatuses()
            }
    }

    // Hides the row when the count is zero or below, or when live is off; the text is updated only
    // while the row is shown, e.g. 2 picks the two-camera plural.
    fun updateCamerasCount(count: Int) {
        val shouldShow = count > 0 && FeatureFlags.isLiveEnabled()
        camerasLayout.visibility = if (shouldShow) View.VISIBLE else View.GONE
        if (shouldShow) {
            camerasText.text = resources.getQuantityString(R.plurals.ihm_homepage_vid_cams, count, count)
        }
    }

    // isEnabled starts true, and any loading, missing, transitional or unknown state turns it off;
    // the alarm row, icon and texts then all share that enabled state.
    fun updateStatuses() {
        var isEnabled = true
        // A pending status request shows loading, whatever data is stored.
        if (apiClient.statusRequested) {
            alarmStatusText.setText(R.string.ihm_homepage_chargement)
            isEnabled = false
        } else if (securitySystem == null || homepageResponse == null) {
            // Missing data shows the unavailable text only when the row is visible; a hidden row
            // keeps its old text and stays enabled.
            if (alarmLayout.visibility == View.VISIBLE) {
                alarmStatusText.setText(R.string.ihm_homepage_indisponible)
                isEnabled = false
            }
        } else {
            // Matches on the mode enum's name, and a null mode throws here; both in-progress
            // states and any unknown mode disable the row.
            when (securitySystem!!.mode!!.name) {
                "TOTAL" -> alarmStatusText.setText(R.string.ihm_homepage_totale)
                "PARTIAL" -> alarmStatusText.setText(R.string.ihm_homepage_partielle)
                "OFF" -> alarmStatusText.setText(R.string.ihm_homepage_desactivee)
                "ON_IN_PROGRESS" -> {
                    alarmStatusText.setText(R.string.enable_protection_in_progress)
                    isEnabled = false
                }
                "OFF_IN_PROGRESS" -> {
                    alarmStatusText.setText(R.string.disable_protection_in_progress)
                    isEnabled = false
                }
                else -> {
                    alarmStatusText.setText(R.string.ihm_homepage_indisponible)
                    isEnabled = false
                }
            }
        }

        alarmLayout.isClickable = isEnabled
        alarmIcon.isEnabled = isEnabled
        protectionTypeText.isEnabled = isEnabled
        alarmStatusText.isEnabled = isEnabled

        // Reads the valve state from systemLastState; a null at either level leaves it null.
        val valveStateResponse = if (homepageResponse != null && homepageResponse?.systemLastState != null) homepageResponse?.systemLastState?.valveState else null
        // The row starts clickable and each unusable case turns it off; a null state on a hidden
        // row leaves it clickable with its old text.
        valveLayout.isClickable = true
        if (apiClient.statusRequested) {
            valveStatusText.setText(R.string.ihm_homepage_chargement)
            valveLayout.isClickable = false
        } else if (valveStateResponse != null) {
            // Both open variants share one text, while a forced close shows the leak text.
            when (valveStateResponse.valveState!!.name) {
                "OPEN", "FORCED_OPEN" -> valveStatusText.setText(R.string.ihm_homepage_eau_vanne_o)
                "CLOSE" -> valveStatusText.setText(R.string.ihm_homepage_eau_vanne_f)
                "FORCED_CLOSE" -> valveStatusText.setText(R.string.ihm_homepage_eau_vanne_f_fuite)
                else -> {
                    valveStatusText.setText(R.string.ihm_homepage_indisponible)
                    valveLayout.isClickable = false
                }
            }
        } else if (valveLayout.visibility == View.VISIBLE) {
            valveStatusText.setText(R.string.ihm_homepage_indisponible)
            valveLayout.isClickable = false
        }

        if (FeatureFlags.isSouscriptionRideauEnabled()) {
            shuttersLayout.visibility = View.VISIBLE
            shuttersLayout.isClickable = true
            (homepageRepository as HomepageRepositoryImpl).getShuttersState().let { shuttersState ->
                if (apiClient.statusRequested) {
                    shuttersStatusText.setText(R.string.ihm_homepage_chargement)
                    shuttersLayout.isClickable = false
                } else if (shuttersState != null) {
                    // The total is opened plus closed, e.g. 2 + 3 selects the plural for 5.
                    shuttersCountText.text = resources.getQuantityString(R.plurals.ihm_toul_etat_rideaux, shuttersState.openedShuttersCount + shuttersState.closedShuttersCount)
                    // Any global state other than OPEN shows the closed count and the down icon.
                    if (shuttersState.globalShuttersState == ShutterState.OPEN) {
                        shuttersStatusText.text = resources.getQuantityString(R.plurals.ihm_toul_etat_ouverts, shuttersState.openedShuttersCount)
                        shuttersImage.setImageResource(R.drawable.ic_shutter_fill_up)
                    } else {
                        shuttersStatusText.text = resources.getQuantityString(R.plurals.ihm_toul_etat_fermes, shuttersState.closedShuttersCount)
                        shuttersImage.setImageResource(R.drawable.ic_shutter_fill_down)
                    }
                } else if (shuttersLayout.visibility == View.VISIBLE) {
                    shuttersStatusText.setText(R.string.ihm_homepage_indisponible)
                    shuttersLayout.isClickable = false
                }
            }
        } else {
            shuttersLayout.visibility = View.GONE
        }

        // Biometrics count as enabled only when canAuthenticate returns 0 and a password is stored
        // for the login.
        val peeringStatus = PeeringHelper.getPeeringStatus(EBeanHelper.getPreferences())
        val isBiometricsEnabled = BiometricManager.from(AppComponent.get()).canAuthenticate(15) == 0 &&
            biometricsHelper.hasEncryptedPassword(EpsApplication.getLoginName())
        // OK needs AUTH peering plus biometrics. Waiting covers any peering status other than
        // NO_AUTH or IN_PROGRESS, or biometrics alone; e.g. AUTH without biometrics gives waiting.
        // KO is NO_AUTH or IN_PROGRESS without biometrics.
        deviceSecurityStatusText.text = getString2(
            if (peeringStatus == PeeringStatus.AUTH && isBiometricsEnabled) R.string.config_device_security_status_ok
            else if ((peeringStatus != PeeringStatus.NO_AUTH && peeringStatus != PeeringStatus.IN_PROGRESS) || isBiometricsEnabled) R.string.config_device_security_status_waiting
            else R.string.config_device_security_status_ko
        )

        // Temperature is redrawn last, on every status refresh.
        updateTemperature()
    }

}
