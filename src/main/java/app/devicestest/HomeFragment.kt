/*
 * Concrete home screen: inflates fragment_home, fills the base fragment's view fields through the
 * AndroidAnnotations view notifier, and starts the first load. onCreate installs this fragment's
 * own notifier around super.onCreate and registers itself as listener. onViewCreated then notifies
 * it, so onViewChanged finds the views, observes local homepage and security-system data, orders
 * and shows the tiles, calls loadContent and requests the outdoor temperature. Otto looks up
 * @Subscribe methods on the registered object's own class, so each bus handler is re-declared here
 * and delegates to the base. onDestroyView drops all view references.
 */
package app.devicestest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import org.androidannotations.api.view.OnViewChangedNotifier
import androidx.lifecycle.asLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import helpers.ActivityHelper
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
import app.ui.AppPreferences
import activitybase.ValveStateObserver
import app.theme.FeatureFlags
import home.widget.CarbonWidget
import home.widget.FireWidget
import home.widget.ProtectionWidget
import home.widget.ShuttersWidget
import home.widget.TemperatureWidget
import home.widget.WaterWidget
import home.widget.WidgetFrameLayout
import org.androidannotations.api.view.HasViews
import fragments.TopLevelFragment
import org.androidannotations.api.view.OnViewChangedListener
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.features.home.NetworkHelper
import com.tordavan.epsmobile.features.home.data.HomepageRepositoryImpl
import com.tordavan.epsmobile.features.home.data.model.Service
import com.tordavan.epsmobile.features.login.domain.model.Feature
import com.tordavan.epsmobile.features.login.domain.model.Param
import com.tordavan.epsmobile.features.protection.data.ProtectionRepositoryImpl
import com.tordavan.epsmobile.network.EpsApiClient
import com.tordavan.epsmobile.network.EpsRequestManager
import com.tordavan.epsmobile.network.TemperatureOutdoorCallback
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.getString
import com.squareup.otto.Subscribe

/**
 * Resolves a string resource id through the imported getString extension.
 */
private fun Int.toLocalizedString(): String = getString(this)
/**
 * Passes param and default unchanged to LoginInfoAccessor, so callers can compare against a
 * fallback such as null.
 */
private fun EpsApplication.Companion.getParamOrDefault(param: Param, default: String?) =
        EpsApplication.LoginInfoAccessor.getParamOrDefault(param, default)
private fun EpsApplication.Companion.hasFeature(feature: Feature, default: Boolean) =
        EpsApplication.LoginInfoAccessor.hasFeature(feature, default)

class HomeFragment : ReminderFragment(), HasViews, OnViewChangedListener, TopLevelFragment {

    // A notifier private to this fragment: listeners registered while it is installed are notified
    // by onViewCreated.
    val contentHolder = OnViewChangedNotifier()
    // Source for internalFindViewById. It is null before onCreateView and after onDestroyView, and
    // then every lookup returns null.
    var rootView: View? = null

    init {
        HashMap<String, Any>()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : View?> internalFindViewById(id: Int): T {
        return rootView?.findViewById<View>(id) as T
    }

    // Runs from onViewCreated, so viewLifecycleOwner exists and the two LiveData observers
    // registered below stop with the view. Homepage rows go to HomepageObserver and
    // security-system rows to ValveStateObserver.
    override fun onViewChanged(finder: HasViews) {
        cityView = finder.internalFindViewById<TextView?>(R.id.home_city)
        protectionWidget = finder.internalFindViewById<ProtectionWidget?>(R.id.home_widget_protection)
        shuttersWidget = finder.internalFindViewById<ShuttersWidget?>(R.id.home_widget_shutters)
        fireWidget = finder.internalFindViewById<FireWidget?>(R.id.home_widget_fire)
        carbonWidget = finder.internalFindViewById<CarbonWidget?>(R.id.home_widget_carbon)
        waterWidget = finder.internalFindViewById<WaterWidget?>(R.id.home_widget_water)
        temperatureWidget = finder.internalFindViewById<TemperatureWidget?>(R.id.home_widget_temperature)
        temperatureActivateLayout =
            finder.internalFindViewById<WidgetFrameLayout?>(R.id.home_widget_temperature_activate)
        swipeRefreshLayout = finder.internalFindViewById<SwipeRefreshLayout?>(R.id.swipe_refresh_layout)
        refreshView = finder.internalFindViewById<View?>(R.id.home_layout_refresh)
        tileOrderLayout = finder.internalFindViewById<LinearLayout?>(R.id.tile_order_layout)
        // Chargement de la page d'accueil
        val image = finder.internalFindViewById<ImageView>(R.id.home_layout_refresh_image)
        val text = finder.internalFindViewById<TextView>(R.id.home_layout_refresh_text)

        // Tapping the retry view that showNetworkError shows starts the same refresh as a pull.
        refreshView?.setOnClickListener { onRefresh() }
        hideLoading()

        (homepageRepository as HomepageRepositoryImpl).database.observeHomepage()
            .asLiveData()
            .observe(
                viewLifecycleOwner,
                HomepageObserver(this@HomeFragment, 1)
            )

        (protectionRepository as ProtectionRepositoryImpl)
            .localDataSource
            .observeSystemFlow()
            .asLiveData()
            .observe(
                viewLifecycleOwner, ValveStateObserver(2, this@HomeFragment)
            )

        // The base class handles the pull through onRefresh.
        swipeRefreshLayout!!.setOnRefreshListener(this)
        // on affiche le nom du site
        val selectedLoginInfo = EpsApplication.loginInfo
        // The site label is the login's siteName, then a professional or private default string,
        // then an empty string when nobody is logged in.
        val street = if (selectedLoginInfo != null) {
            if (selectedLoginInfo.siteName != null) {
                selectedLoginInfo.siteName
            } else {
                val stringRes =
                    if (selectedLoginInfo.isProfessional) {
                        R.string.ihm_global_nom_site_pro
                    } else {
                        R.string.ihm_global_nom_site_particulier
                    }
                stringRes.toLocalizedString()
            }
        } else {
            ""
        }
        cityView!!.text = street
        // On gère les ordres d'affichage des widgets selon les priorités
        // Si un ordre est défini, on affiche les vignettes dans le bon ordre; sinon laisser l'ordre par défaut

        val orderArray = NetworkHelper.getServiceList(requireContext())
        // With a non-empty service list, the layout is cleared and the listed tiles are re-added
        // in list order. Unknown services and tiles missing from the list are dropped, and the
        // activation tile always goes last. For example, [WATER, FIRE] yields water, fire,
        // activation tile.
        if (orderArray.size > 0) {
            tileOrderLayout!!.removeAllViews()
            var l = 0
            while (l < orderArray.size) {
                when (orderArray[l]) {
                    Service.FIRE -> tileOrderLayout!!.addView(fireWidget)
                    Service.DAACO -> tileOrderLayout!!.addView(carbonWidget)
                    Service.WATER -> tileOrderLayout!!.addView(waterWidget)
                    Service.SHUTTERS -> tileOrderLayout!!.addView(shuttersWidget)
                    Service.TEMPERATURE -> {
                        tileOrderLayout!!.addView(temperatureWidget)
                    }
                    else -> {

                    }
                }
                l++
            }
            tileOrderLayout!!.addView(temperatureActivateLayout)
        }

        // affichage des volets et incendie si l'information du support est présente.
        if (FeatureFlags.isSouscriptionRideauEnabled()) {
            shuttersWidget!!.visibility = View.VISIBLE
        } else {
            shuttersWidget!!.visibility = View.GONE
        }
        // The fire tile shows only when the parameter is exactly "1"; a missing parameter, with
        // null as default, hides it.
        if (EpsApplication.getParamOrDefault(Param.SOUSCRIPTION_INCENDIE, null) == "1") {
            fireWidget!!.visibility = View.VISIBLE
        } else {
            fireWidget!!.visibility = View.GONE
        }
        // Display DAACO widget
        if (EpsApplication.hasFeature(Feature.SOUSCRIPTION_DAACO, false)) {
            carbonWidget!!.visibility = View.VISIBLE
        } else {
            carbonWidget!!.visibility = View.GONE
        }
        // Display Water widget only if gestion des eaux is available
        if (FeatureFlags.isGestionEauEnabled()) {
            waterWidget!!.visibility = View.VISIBLE
        } else {
            waterWidget!!.visibility = View.GONE
        }
        // Starts in the refreshing state when homepage data is already cached, so
        // updateServiceWidgets inside loadContent skips the security pass; loadContent can end it
        // through stopRefreshing.
        refreshing = if (homepageResponse != null) true else false
        loadContent()
        // The outdoor temperature is requested only with the temperature flag on and a live
        // session; TemperatureOutdoorCallback handles the answer.
        if (FeatureFlags.isTemperatureActivated()) {
            val client = apiClient
            if (!client.isSessionExpired()) {
                client.apiService
                    .getTemperatureOutdoor(EpsRequestManager.getSessionId())
                    .enqueue(
                        TemperatureOutdoorCallback(client)
                    )
            }
        }
    }

    @Subscribe
    override fun onAllowShuttersToOpenEvent(event: AllowShuttersEvent) {
        super.onAllowShuttersToOpenEvent(event)
    }

    @Subscribe
    override fun onConfPosted(event: ConfPostedEvent) {
        super.onConfPosted(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The previous the current notifier value is restored after super.onCreate, so contentHolder is installed
        // only for this setup.
        val saveCC = OnViewChangedNotifier.replaceNotifier(contentHolder)
        // These are assigned before super.onCreate so they exist when the parent's onCreate runs;
        // activity!! throws if the fragment is not attached.
        appPreferences = AppPreferences(activity!!)
        OnViewChangedNotifier.registerOnViewChangedListener(this)
        apiClient = EpsApiClient.getInstance(activity)
        activityHelper = ActivityHelper.getEventBus(activity)
        super.onCreate(savedInstanceState)
        // The saved notifier goes back only after super.onCreate, so only this setup registers
        // into contentHolder.
        OnViewChangedNotifier.replaceNotifier(saveCC)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The parent's view is used when it provides one; otherwise fragment_home is inflated
        // without attaching it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        if (rootView == null) rootView = inflater.inflate(R.layout.fragment_home, container, false)
        return rootView!!
    }

    override fun onDestroyView() {
        // Every view field is cleared, and the base update methods then return early because the
        // view is null.
        super.onDestroyView()
        rootView = null
        cityView = null
        protectionWidget = null
        shuttersWidget = null
        fireWidget = null
        carbonWidget = null
        waterWidget = null
        temperatureWidget = null
        temperatureActivateLayout = null
        swipeRefreshLayout = null
        refreshView = null
        tileOrderLayout = null
    }

    @Subscribe
    override fun onError(event: ErrorEvent) {
        super.onError(event)
    }

    @Subscribe
    override fun onGlobalStatusReceived(event: GlobalStateEvent) {
        super.onGlobalStatusReceived(event)
    }

    @Subscribe
    override fun onNetworkError(event: NetworkErrorEvent?) {
        super.onNetworkError(event)
    }

    @Subscribe
    override fun onPeeringStatusReceived(event: PeeringStatusEvent) {
        super.onPeeringStatusReceived(event)
    }

    @Subscribe
    override fun onPollingTimedoutEvent(event: PollingTimedOutEvent?) {
        super.onPollingTimedoutEvent(event)
    }

    @Subscribe
    override fun onServicesStatesReceived(event: ServicesStatesEvent) {
        super.onServicesStatesReceived(event)
    }

    @Subscribe
    override fun onTempConfReceived(event: TempConfEvent) {
        super.onTempConfReceived(event)
    }

    @Subscribe
    override fun onTempOutdoorReceived(event: TempOutdoorEvent) {
        super.onTempOutdoorReceived(event)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fires onViewChanged on this fragment now that the view exists and rootView is set.
        contentHolder.notifyViewChanged(this)
    }



    @Subscribe
    override fun onWaterConfReceived(event: WaterConfEvent) {
        super.onWaterConfReceived(event)
    }


}
