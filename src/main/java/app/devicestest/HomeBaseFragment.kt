/*
 * Drives the home screen's service tiles from network answers and bus events. onRefresh and
 * onResume send the global status request, plus the homepage, private-mode, temperature-summary
 * and camera requests when their checks pass, through apiClient. Answers come back as Otto events
 * to the @Subscribe handlers, which either put tiles into a fallback state or call loadContent.
 * loadContent fans out to updateServiceWidgets (fire, carbon, temperature, alerts, valve) and
 * updateSecurityWidgets (protection, water, shutters), which both read the homepageResponse and
 * securitySystem fields. The refreshing flag and the swipe layout's enabled state move together:
 * they are set when a refresh starts and cleared by stopRefreshing once apiClient.statusRequested
 * is false.
 */
package app.devicestest

import android.app.ProgressDialog
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui2.DialogClickListener
import events.AllowShuttersEvent
import events.ConfPostedEvent
import events.ErrorEvent
import events.GlobalStateEvent
import events.NetworkErrorEvent
import events.PeeringStatusEvent
import events.PollingTimedOutEvent
import events.ServicesStatesEvent
import events.TempConfEvent
import events.TempOutdoorEvent
import events.WaterConfEvent
import app.ui.DialogHelper
import repository.HomeRepository
import home.HomeRefreshListener
import org.androidannotations.api.sharedpreferences.SharedPreferencesCompat
import protection.ProtectionRepository
import app.theme.FeatureFlags
import home.widget.CarbonWidget
import home.widget.FireWidget
import home.widget.ProtectionWidget
import home.widget.ShuttersWidget
import home.widget.TemperatureWidget
import home.widget.WaterWidget
import home.widget.WidgetFrameLayout
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.core.ui.NetworkSale
import com.tordavan.epsmobile.core.ui.utils.UiStrings
import com.tordavan.epsmobile.features.home.data.HomepageRepositoryImpl
import com.tordavan.epsmobile.features.home.data.model.HomepageResponse
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.features.login.domain.model.Feature
import com.tordavan.epsmobile.features.login.domain.model.Param
import com.tordavan.epsmobile.features.protection.data.model.entities.Procedure
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import com.tordavan.epsmobile.models.global.ServiceState
import com.tordavan.epsmobile.models.home.Alert
import com.tordavan.epsmobile.models.temperature.TemperatureOutdoor
import com.tordavan.epsmobile.models.temperature.TemperatureSummary
import com.tordavan.epsmobile.network.EpsRequestManager
import com.tordavan.epsmobile.network.HomepageCallback
import com.tordavan.epsmobile.network.ValveStateCallback
import com.google.gson.Gson
import com.squareup.otto.Subscribe

/**
 * Lets this file write EpsApplication.hasFeature(...) as a companion call; it passes feature and
 * default straight to LoginInfoAccessor.
 */
private fun EpsApplication.Companion.hasFeature(feature: Feature, default: Boolean) =
        EpsApplication.LoginInfoAccessor.hasFeature(feature, default)
private fun EpsApplication.Companion.getParam(param: Param) = EpsApplication.LoginInfoAccessor.getParam(param)

open class HomeBaseFragment : ShutterFragmentBase(), HomeRefreshListener, SwipeRefreshLayout.OnRefreshListener {

    // Several methods cast these to HomepageRepositoryImpl, so any other HomeRepository
    // implementation makes those casts throw ClassCastException; both must be assigned before the
    // handlers run.
    lateinit var homepageRepository: HomeRepository
    lateinit var protectionRepository: ProtectionRepository
    var appContext: Context? = null
    // The view fields below are filled by HomeFragment.onViewChanged and nulled in its
    // onDestroyView; the !! dereferences throw if a handler runs without a view, which is why
    // several methods first check view == null.
    var cityView: TextView? = null
    var protectionWidget: ProtectionWidget? = null
    var shuttersWidget: ShuttersWidget? = null
    var fireWidget: FireWidget? = null
    var carbonWidget: CarbonWidget? = null
    var waterWidget: WaterWidget? = null
    var temperatureWidget: TemperatureWidget? = null
    var temperatureActivateLayout: WidgetFrameLayout? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var refreshView: View? = null
    var tileOrderLayout: LinearLayout? = null
    // When null, tile binding from homepage data is skipped and the security pass falls back to
    // updateWidgetVisibility.
    var homepageResponse: HomepageResponse? = null
    @JvmField
    var progressDialog: ProgressDialog? = null
    @JvmField
    var securitySystem: SecuritySystem? = null
    // Stays true until loadContent first runs; while true, onResume does not retry tiles that are
    // still waiting.
    var firstLoad: Boolean = true
    // While true, the swipe gesture is disabled and updateServiceWidgets skips the security pass;
    // only stopRefreshing and onResume set it back to false.
    var refreshing: Boolean = false
    // Stops updateServiceWidgets from queuing a second water-status call until onWaterConfReceived
    // clears it.
    var valveStateRequested: Boolean = false

    companion object {
        const val INITIAL_STATE = 0

        @JvmStatic
        fun getNetworkSale(): NetworkSale? {
            return LoginRepository.getNetworkSale()
        }
    }

    override fun onRefresh() {
        refreshing = true
        // Hides the retry view that showNetworkError shows, and disables the swipe so a second
        // pull cannot start until stopRefreshing enables it again.
        refreshView!!.setVisibility(View.GONE)
        swipeRefreshLayout!!.setEnabled(false)
        // With the top-alarm flag, the three security tiles show progress until the global status
        // arrives; without it they are hidden outright.
        if (FeatureFlags.isTopAlarmEnabled()) {
            apiClient.requestGlobalStatus()
            protectionWidget!!.showInProgress()
            shuttersWidget!!.showInProgress()
            waterWidget!!.showInProgress()
        } else {
            hideWidgets()
        }
        val client = apiClient
        // An expired session skips the homepage fetch; HomepageCallback receives the answer when
        // the call is sent.
        if (!client.isSessionExpired()) {
            client.apiService.getHomepage(EpsRequestManager.getSessionId())
                .enqueue(HomepageCallback(client))
        }
        apiClient.requestGlobalStatus()
        if (FeatureFlags.isLiveEnabled()) {
            apiClient.requestPrivateMode()
        }
        // A null loginInfo counts as not professional, so the temperature summary is requested
        // only for professional logins with the live flag on.
        val professional = EpsApplication.loginInfo
            ?.isProfessional ?: false
        if (professional) {
            if (FeatureFlags.isLiveEnabled()) {
                apiClient.requestTemperatureSummary()
            }
        }
        // The pull spinner is cleared at once and progress is shown on the tiles instead, while
        // the layout stays disabled until stopRefreshing.
        swipeRefreshLayout!!.setRefreshing(false)

        fireWidget!!.showInProgress()
        carbonWidget!!.showInProgress()
        temperatureWidget!!.showInProgress()

    }


    override fun getTitle(): String {
        return "Home"
    }

    // Fallback state for the three flag-gated security tiles: each shows "unavailable" when its
    // flag is on and is hidden when it is off; without top alarm all three are hidden.
    fun updateWidgetVisibility() {
        if (FeatureFlags.isTopAlarmEnabled()) {
            if (FeatureFlags.isTelesurveillanceEnabled()) {
                protectionWidget!!.showUnavailable()
            } else {
                protectionWidget!!.visibility = View.GONE
            }
            if (FeatureFlags.isGestionEauEnabled()) {
                waterWidget!!.showUnavailable()
            } else {
                waterWidget!!.visibility = View.GONE
            }
            if (FeatureFlags.isSouscriptionRideauEnabled()) {
                shuttersWidget!!.showUnavailable()
            } else {
                shuttersWidget!!.visibility = View.GONE
            }
        } else {
            hideWidgets()
        }
    }

    @Subscribe
    open fun onAllowShuttersToOpenEvent(event: AllowShuttersEvent) {
        // The dialog is dismissed and released first, so it closes even if the fragment is no
        // longer attached.
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
        // A null activity means the fragment is detached; the check must come first because
        // getContext()!! below would throw.
        if (activity != null) {
            (homepageRepository as HomepageRepositoryImpl).updateShuttersStateAllowOpenTemporarily()
            val shuttersState = (homepageRepository as HomepageRepositoryImpl).getShuttersState()
            if (shuttersState != null) {
                // The dialog gets the total shutter count: for example, 3 closed plus 2 opened
                // passes 5.
                val closed = shuttersState.closedShuttersCount
                val all = closed + shuttersState.openedShuttersCount // somme des volets
                DialogHelper.showShutterAllowanceDialog(
                    getContext()!!,
                    all,
                    DialogClickListener(this@HomeBaseFragment, 1, shuttersState)
                )
            }
        }
    }

    @Subscribe
    open fun onConfPosted(event: ConfPostedEvent) {
        // On success the screen reloads from the current data; on failure a new ErrorEvent with no
        // wsError goes to the error listener. Loading is hidden in both cases.
        if (!event.error) {
            loadContent()
        } else {
            getErrorListener().onError(ErrorEvent())
        }
        hideLoading()
    }

    @Subscribe
    open fun onError(event: ErrorEvent) {
        val error = event.wsError
        // Only this one error key, with top alarm on, is handled here; every other error is
        // ignored by this handler.
        if (error != null && "CONNAITRE_ETAT_IMPOSSIBLE".equals(error.key)
            && FeatureFlags.isTopAlarmEnabled()
        ) {
            var errorMessage: String? = null
            val key = error.key
            if (key != null) {
                errorMessage = UiStrings.getErrorMessage(key, requireContext())
            }
            // No text is found when the key is null or has no message, and then the tiles keep
            // their current state.
            if (errorMessage != null) {
                protectionWidget!!.setStateUnavailableWithMessage(errorMessage)
                waterWidget!!.setStateUnavailableWithMessage(errorMessage)
                shuttersWidget!!.setStateUnavailableWithMessage(errorMessage)
            }
        }
    }

    @Subscribe
    open fun onGlobalStatusReceived(event: GlobalStateEvent) {
        // On error the security tiles fall back to unavailable or hidden; on success they are
        // rebuilt only if homepage data is present.
        if (event.error) {
            updateWidgetVisibility()
            hideLoading()
        } else if (homepageResponse != null) {
            updateSecurityWidgets()
        }
        // Called on every answer, but it returns early while apiClient.statusRequested is still
        // true.
        stopRefreshing()
    }


    @Subscribe
    open fun onNetworkError(event: NetworkErrorEvent?) {
        showNetworkError()
    }

    @Subscribe
    open fun onPeeringStatusReceived(event: PeeringStatusEvent) {
        // si la requête n'a pas planté
        if (!event.error) {
            // Si la télésurveillance est active
            if (FeatureFlags.isTelesurveillanceEnabled()) {
                // on rafraichi les vignettes de télésurveillance
                protectionWidget!!.refreshCameras()
            }
        }
    }

    @Subscribe
    open fun onPollingTimedoutEvent(event: PollingTimedOutEvent?) {
        // A polling timeout ends the refresh first, then drops the security tiles to their
        // fallback state.
        stopRefreshing()
        updateWidgetVisibility()
    }

    override fun onResume() {
        super.onResume()
        // The activation tile and the temperature tile never show together. Flag on with the
        // feature shows the widget; flag off with the feature shows the activation tile; without
        // the feature both are hidden.
        temperatureActivateLayout!!.visibility = if (FeatureFlags.isTemperatureActivated()
            || !EpsApplication.hasFeature(Feature.TEMPERATURE, false)
        )
            View.GONE
        else
            View.VISIBLE

        temperatureWidget!!.visibility = if (FeatureFlags.isTemperatureActivated()
            && EpsApplication.hasFeature(Feature.TEMPERATURE, false)
        )
            View.VISIBLE
        else
            View.GONE

        // Runs only after the first loadContent. refreshing copies the pending-status flag, and a
        // single loadContent call is made if any tile is still waiting; every branch does the same
        // thing, so branch order does not matter.
        if (!firstLoad) {
            // on déclenche un rafraichissement si la page a planté
            refreshing = apiClient.statusRequested

            when {
                protectionWidget!!.waiting -> {
                    loadContent()
                }

                shuttersWidget!!.waiting -> {
                    loadContent()
                }

                waterWidget!!.waiting -> {
                    loadContent()
                }

                temperatureWidget!!.waiting -> {
                    loadContent()
                }

                carbonWidget!!.waiting -> {
                    loadContent()
                }

                fireWidget!!.waiting -> {
                    loadContent()
                }
            }
        }
        if (FeatureFlags.isTelesurveillanceEnabled()) {
            protectionWidget!!.refreshCameras()
        }
        // The swipe is enabled only when no status request is pending, so it matches refreshing.
        swipeRefreshLayout!!.setEnabled(!refreshing)

        // Status and the optional private-mode, camera and temperature-summary requests are sent
        // on every resume, first load included.
        apiClient.requestGlobalStatus()
        if (FeatureFlags.isLiveEnabled()) {
            apiClient.requestPrivateMode()
        }
        if (FeatureFlags.isLiveEnabled()) {
            apiClient.requestCameraList()
        }
        val professional = EpsApplication.loginInfo
            ?.isProfessional ?: false
        if (professional) {
            if (FeatureFlags.isLiveEnabled()) {
                apiClient.requestTemperatureSummary()
            }
        }
    }

    @Subscribe
    open fun onServicesStatesReceived(event: ServicesStatesEvent) {
        // faire le update des composants qui ont réussi à récupérer
        // pour les composants qui plantent faire un display error
        hideLoading()
        // A failed answer marks every tile unavailable through showNetworkError; in both cases
        // stopRefreshing runs last.
        if (!event.failed) {
            updateServiceWidgets()
        } else {
            showNetworkError()
        }
        stopRefreshing()
    }

    @Subscribe
    open fun onTempConfReceived(event: TempConfEvent) {
        if (!event.error) {
            // The summary is stored as JSON, or null when absent. updateServiceWidgets reads it
            // back with Gson, so it needs the same TemperatureSummary type.
            appPreferences.getTemperatureSummaryPref()
                .put(if (event.summary != null) Gson().toJson(event.summary) else null)
            // Rebinds only when homepage data exists, because updateServiceWidgets needs
            // homepageResponse to bind the temperature tile.
            if (homepageResponse != null) {
                updateServiceWidgets()
            }
        }
    }

    @Subscribe
    open fun onTempOutdoorReceived(event: TempOutdoorEvent) {
        if (!event.failed) {
            // Stored as JSON under "temperatureOutdoor", the key updateServiceWidgets reads. A
            // null outdoor value stores an empty string, and a failed event keeps the previous
            // value.
            SharedPreferencesCompat.apply(
                appPreferences.sharedPreferences.edit().putString(
                    "temperatureOutdoor",
                    if (event.temperatureOutdoor != null) Gson().toJson(event.temperatureOutdoor) else ""
                )
            )
        }
    }

    @Subscribe
    open fun onWaterConfReceived(event: WaterConfEvent) {
        hideLoading()
        // Clearing the flag lets the next updateServiceWidgets call request the water status
        // again.
        valveStateRequested = false
        val valveState = (homepageRepository as HomepageRepositoryImpl).getValveState2()
        if (!event.failed) {
            if (FeatureFlags.isGestionEauEnabled()) {
                // Needs a non-null homepageResponse, because its water section is dereferenced
                // with !!.
                waterWidget!!.bindWater(
                    this,
                    valveState,
                    homepageResponse!!.water,
                    -1L,
                    getNetworkSale()
                )
            }
        } else {
            // A failure marks the tile unavailable only when no valve state is cached, so a state
            // already known stays on screen.
            if (valveState == null) {
                waterWidget!!.showUnavailable()
            }
        }
    }

    fun loadContent() {
        // No tiles are touched while the fragment is detached or being removed, and firstLoad
        // stays true in that case.
        if (isDetached || isRemoving) {
            return
        }
        firstLoad = false
        if (homepageResponse != null) {
            updateServiceWidgets()
        }
        // With a known security system the tiles are rebuilt and the refresh ended. A mode still
        // in transition then sets refreshing again and disables the swipe, which overrides what
        // stopRefreshing just enabled.
        if (securitySystem != null) {
            updateSecurityWidgets()
            stopRefreshing()
            val state = securitySystem!!.mode
            if (state == SecuritySystem.State.OFF_IN_PROGRESS ||
                state == SecuritySystem.State.ON_IN_PROGRESS
            ) {
                refreshing = true
                swipeRefreshLayout!!.setEnabled(false)
            }
        } else if (!FeatureFlags.isTopAlarmEnabled()) {
            hideWidgets()
        }
    }

    fun showNetworkError() {
        // Security tiles go to their fallback first; fire, carbon and temperature are always
        // marked unavailable, shutters only when both top-alarm and the shutters flag are on. The
        // retry view stays until onRefresh hides it.
        updateWidgetVisibility()
        fireWidget!!.showUnavailable()
        carbonWidget!!.showUnavailable()
        if (FeatureFlags.isTopAlarmEnabled() && FeatureFlags.isSouscriptionRideauEnabled()) {
            shuttersWidget!!.showUnavailable()
        }
        temperatureWidget!!.showUnavailable()
        refreshView!!.visibility = View.VISIBLE
    }

    fun hideWidgets() {
        // This guard protects the !! below, since the widget fields are null once the view is
        // destroyed.
        if (isDetached || isRemoving || view == null) {
            return
        }
        protectionWidget!!.hideAll()
        waterWidget!!.hideAll()
        shuttersWidget!!.hideAll()
    }

    fun updateSecurityWidgets() {
        if (isDetached || isRemoving || view == null) {
            return
        }
        // With either piece of data missing, the tiles fall back to unavailable or hidden instead
        // of being bound.
        if (homepageResponse == null || securitySystem == null) {
            updateWidgetVisibility()
            return
        }
        if (FeatureFlags.isTelesurveillanceEnabled()) {
            // The labeled run lets return@applyProtection leave only the protection part, so water
            // and shutters below still run.
            run applyProtection@{
                val widget = protectionWidget!!
                val system = securitySystem
                val security = homepageResponse!!.security
                val sale = getNetworkSale()
                val currentState = widget.securityState
                // état déjà affiché : on le garde tant que le nouvel état est inconnu
                if (currentState != null) {
                    if (system == null) {
                        widget.listener = this
                        return@applyProtection
                    }
                    val mode = system.mode
                    if (mode == null || mode == SecuritySystem.State.UNKNOWN) {
                        widget.listener = this
                        return@applyProtection
                    }
                }
                // On the first display, an UNKNOWN mode shows the tile as unavailable rather than
                // binding a state.
                if (currentState == null && system != null && system.mode == SecuritySystem.State.UNKNOWN) {
                    widget.showUnavailable()
                    widget.listener = this
                } else {
                    // Otherwise the new mode, or OFF when there is no system, is stored on the
                    // widget and converted to a service state; the stored value is what the early
                    // returns above keep.
                    val newState = system?.mode ?: SecuritySystem.State.OFF
                    widget.securityState = newState
                    widget.showService(this, newState.toServiceState(), sale)
                    if (system != null) {
                        val procedure = Procedure.INFORMATION
                    }
                    // Issue, defective devices and active-alert status are shown only when the
                    // homepage has a security section.
                    if (security != null) {
                        widget.showIssue(
                            security.issue,
                            security.defectiveDevices,
                            widget.hasActiveAlert(security.lastAlert),
                            true,
                            true
                        )
                        widget.setSecurityAlert(security)
                    }
                    widget.refreshCameras()
                }
            }
        }

        // Si Gestion des eaux activé, on charge les widgets Eau
        val valveState = (homepageRepository as HomepageRepositoryImpl).getValveState2()
        // The water tile is bound only from a cached valve state; without one the tile keeps what
        // it showed.
        if (FeatureFlags.isGestionEauEnabled()) {
            if (valveState != null) {
                waterWidget!!.bindWater(
                    this,
                    valveState,
                    homepageResponse!!.water,
                    -1L,
                    getNetworkSale()
                )
            } // sinon ne rien faire
        }

        // Si rideaux activé, on charge les widgets volets
        if (FeatureFlags.isSouscriptionRideauEnabled()) {
            // Shutters are bound only when the homepage includes a shutter section; a null state
            // from the repository is passed through as is.
            if (homepageResponse!!.shutter != null) {
                shuttersWidget!!.bindShutters(
                    this,
                    (homepageRepository as HomepageRepositoryImpl).getShuttersState(),
                    homepageResponse!!.shutter,
                    getNetworkSale()
                )
            }
        }
    }

    fun updateServiceWidgets() {
        // Same detachment and view guard as the other update methods, since every widget below is
        // dereferenced with !!.
        if (isDetached || isRemoving || view == null) {
            return
        }
        if (homepageResponse != null) {
            // Si le support Incendie est activé, on charge le widget incendie
            if (homepageResponse!!.fire != null && homepageResponse!!.fire!!.state !== ServiceState.NONE) {
                fireWidget!!.bindFire(
                    this,
                    homepageResponse!!.fire,
                    getNetworkSale()
                )
            } else {
                fireWidget!!.visibility = View.GONE
            }
            // The carbon tile is bound only for logins that have the SOUSCRIPTION_DAACO feature.
            if (EpsApplication.hasFeature(Feature.SOUSCRIPTION_DAACO, false)) {
                carbonWidget!!.bindCarbon(
                    this,
                    homepageResponse!!.carbon,
                    getNetworkSale()
                )
            }
            // si Temperature activé, on charge le widget Temperature
            if (FeatureFlags.isTemperatureActivated()) {
                // The temperature tile combines homepage data with the JSON that
                // onTempConfReceived and onTempOutdoorReceived stored; each missing preference
                // becomes null.
                if (EpsApplication.hasFeature(Feature.TEMPERATURE, false)) {
                    val tempSummary = appPreferences.getTemperatureSummaryPref().getOr(null)
                    val outdoor = appPreferences.sharedPreferences
                        .getString("temperatureOutdoor", null)
                    temperatureWidget!!.bindTemperature(
                        this,
                        homepageResponse!!.temperature,
                        if (tempSummary != null) Gson().fromJson(tempSummary, TemperatureSummary::class.java) as TemperatureSummary else null,
                        if (outdoor != null) Gson().fromJson(outdoor, TemperatureOutdoor::class.java) else null,
                        getNetworkSale()
                    )
                }
            }

            // on charge le widget protection avec l'alerte de la télésurveillance
            protectionWidget!!.setSecurityAlert(homepageResponse!!.security)
            // Si télésurveillance activée, on rafraichit les vignettes
            if (FeatureFlags.isTelesurveillanceEnabled()) {
                protectionWidget!!.refreshCameras()
            }
            // on charge le widget Water avec la dernière alerte des eaux
            val homepageWater = homepageResponse!!.water
            // An alert is shown only when the homepage water section has a last alert; the
            // listener is set first so the tile can call back.
            if (homepageWater != null && homepageWater.lastAlert != null) {
                waterWidget!!.listener = this
                waterWidget!!.showAlert(Alert(homepageWater.lastAlert), true)
            }
            // lorsque l'état de la vanne est disponible dans la réponse de l'homepage,
            // on l'affiche directement
            if (homepageResponse!!.systemLastState != null) {
                // si télésurveillance activée avec une connexion autre que IP et sans dernière alerte,
                // on affiche le widget indisponible
                if (FeatureFlags.isTelesurveillanceEnabled()
                    && "IP" != EpsApplication.getParam(Param.TYPE_CONNEXION)) {
                    // A non-"IP" connection with no security section or no last alert marks the
                    // protection tile unavailable; this check runs in both branches.
                    if (homepageResponse!!.security == null || homepageResponse!!.security!!.lastAlert == null) {
                        protectionWidget!!.showUnavailable()
                    }
                }
                // A valve state in the homepage's last system state is bound directly, without
                // waiting for the water-status call.
                if (FeatureFlags.isGestionEauEnabled() && homepageResponse!!.systemLastState!!.valveState != null) {
                    waterWidget!!.bindWater(
                        this,
                        homepageResponse!!.systemLastState!!.valveState,
                        homepageResponse!!.water,
                        -1L,
                        getNetworkSale()
                    )
                }
            } else {
                // sinon même vérification pour le widget de télésurveillance
                if (FeatureFlags.isTelesurveillanceEnabled()
                    && "IP" != EpsApplication.getParam(Param.TYPE_CONNEXION)) {
                    if (homepageResponse!!.security == null || homepageResponse!!.security!!.lastAlert == null) {
                        protectionWidget!!.showUnavailable()
                    }
                }
            }
            // The water status is fetched at most once until onWaterConfReceived resets the flag.
            // The flag is set only when the call is actually queued, so an expired session leaves
            // it false and the next pass tries again.
            if (FeatureFlags.isGestionEauEnabled()) {
                if (!valveStateRequested) {
                    val client = apiClient
                    if (!client.isSessionExpired()) {
                        valveStateRequested = true
                        client.apiService.getWaterStatus(EpsRequestManager.getSessionId())
                            .enqueue(ValveStateCallback(client))
                    }
                }
            }
        }
        // The security pass runs only outside a refresh and with top alarm; during a refresh the
        // global status handler triggers it instead.
        if (!refreshing) {
            if (FeatureFlags.isTopAlarmEnabled()) {
                updateSecurityWidgets()
            }
        }
    }

    // Ends a refresh only when no status request is pending, so the disabled swipe stays in place
    // until the last status answer arrives.
    fun stopRefreshing() {
        if (isDetached || isRemoving || view == null) {
            return
        }
        if (apiClient.statusRequested) {
            return
        }
        refreshing = false
        swipeRefreshLayout!!.setEnabled(true)
        swipeRefreshLayout!!.setRefreshing(false)
    }
}
