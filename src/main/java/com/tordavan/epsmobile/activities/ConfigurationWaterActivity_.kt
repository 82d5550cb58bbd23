/*
 * Configures a water valve from one screen. It binds views into fields of BaseWaterConfigActivity,
 * wires clicks that open, close, force-open, inhibit or disinhibit the valve, and sends a water
 * price typed into an edit field. Creation follows a set order: onCreate installs viewInjector as
 * the notifier, sets the network client and event bus, runs the base onCreate, restores the
 * previous notifier, then sets the layout. Setting the layout makes viewInjector call
 * onViewChanged, which looks up the views and attaches listeners. Valve state comes from the
 * repository's flow, observed as lifecycle-bound LiveData, while network results arrive as bus
 * events that the annotated overrides hand to the base class.
 */
package com.tordavan.epsmobile.activities

import activitybase.BaseWaterConfigActivity
import activitybase.ValveForcedOpenListener
import activitybase.ValveInhibitListener
import activitybase.ValveStateObserver
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import org.androidannotations.api.view.OnViewChangedNotifier as d_2
import androidx.lifecycle.asLiveData
import com.squareup.otto.Subscribe as ObservesEvent
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.analytics.trackScreen
import com.tordavan.epsmobile.features.home.data.HomepageRepositoryImpl
import com.tordavan.epsmobile.features.login.domain.model.Feature
import com.tordavan.epsmobile.models.water.CloseType
import com.tordavan.epsmobile.models.water.ValveAction
import com.tordavan.epsmobile.models.water.ValveSensorState
import com.tordavan.epsmobile.models.water.WaterPricePost
import com.tordavan.epsmobile.network.EpsApiClient
import com.tordavan.epsmobile.network.EpsRequestManager
import com.tordavan.epsmobile.network.SetDeviceNameCallback as WaterPricePostCallback
import com.tordavan.protection24.R
import app.ui.DialogHelper
import events.ConfPostedEvent
import events.ErrorEvent
import events.LogoutEvent
import events.NetworkErrorEvent
import events.PollingTimedOutEvent
import events.WaterPricePostedEvent
import helpers.ActivityHelper
import androidx.core.app.ActivityCompat
import org.androidannotations.api.view.HasViews as ViewFinder
import org.androidannotations.api.view.OnViewChangedListener as ViewInjectable
import java.util.HashMap

/**
 * Implements both the view-finder and the view-changed listener interfaces, so it is at once the
 * source of views and the receiver of the change notice.
 */
class ConfigurationWaterActivity_ : BaseWaterConfigActivity(), ViewFinder, ViewInjectable {
    /**
     * Holds the listeners registered during onCreate. Each setContentView overload notifies it,
     * which then calls onViewChanged with this activity as the finder.
     */
    val viewInjector: d_2 = d_2()

    init {
        HashMap<Any, Any>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Register this activity for view injection while the base class is created
        val previousNotifier = d_2.replaceNotifier(viewInjector)
        // This registration lands in viewInjector only because it has just been made the current
        // notifier.
        d_2.registerOnViewChangedListener(this)
        // networkClient and eventBus are assigned before the base onCreate, so they are already
        // set when it runs.
        networkClient = EpsApiClient.getInstance(this)
        eventBus = ActivityHelper.getEventBus(this)
        super.onCreate(savedInstanceState)
        // Puts back the earlier notifier so that registrations made later elsewhere do not go into
        // this activity's viewInjector.
        d_2.replaceNotifier(previousNotifier)
        // Must follow the view-injection setup, because this call triggers onViewChanged, which
        // fills the view fields; they stay unbound until it returns.
        setContentView(R.layout.activity_conf_water)
    }

    /**
     * Each setContentView overload calls viewInjector.notifyViewChanged(this) after the base call, so every way of
     * setting the content reaches it.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        viewInjector.notifyViewChanged(this)
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        viewInjector.notifyViewChanged(this)
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        viewInjector.notifyViewChanged(this)
    }

    /**
     * Binds fields by id, then attaches listeners and sets the initial visibility and text. An id
     * missing from the layout gives null, which the nullable locals below check before adding a
     * listener.
     */
    override fun onViewChanged(finder: ViewFinder) {
        titleView = finder.internalFindViewById(R.id.toolbar_title)
        openSwitch = finder.internalFindViewById(R.id.config_water_switch)
        closeSwitch = finder.internalFindViewById(R.id.config_leak_switch)
        pricePanel = finder.internalFindViewById(R.id.config_water_leak_layout)
        priceInput = finder.internalFindViewById(R.id.config_water_price_edit_text)
        stateText = finder.internalFindViewById(R.id.config_water_average_conso)
        statusLabel = finder.internalFindViewById(R.id.config_water_valve_status)
        valueLabel = finder.internalFindViewById(R.id.config_water_leak_status)
        unitLabel = finder.internalFindViewById(R.id.config_water_activation_status)
        chartLayout = finder.internalFindViewById(R.id.config_water_activation_layout)
        progressView = finder.internalFindViewById(R.id.conf_water_error_layout)
        errorText = finder.internalFindViewById(R.id.conf_water_error_text_view)
        toolbar = finder.internalFindViewById(R.id.toolbar)
        configView = finder.internalFindViewById(R.id.conf_water_hidable_layout)
        emptyView = finder.internalFindViewById(R.id.water_conso_layout)
        val config_water_valve_layout_k24: View? = finder.internalFindViewById(R.id.config_water_valve_layout)
        if (config_water_valve_layout_k24 != null) {
            config_water_valve_layout_k24.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // A checked open switch means the valve is treated as open, so the click sends
                    // a close request behind a progress dialog.
                    if (openSwitch.isChecked) {
                        showProgressDialog(null, null)
                        networkClient.setValveState(ValveAction.CLOSE)
                    } else {
                        val lastConf = valveState
                        // Opening after a security close caused by a leak needs confirmation
                        // through ValveForcedOpenListener; Cancel passes no listener. Example:
                        // securityClosed true with type LEAK shows the dialog, while
                        // securityClosed true with any other type opens at once and tracks the
                        // screen.
                        if (lastConf.securityClosed && lastConf.valveSecurityCloseType === CloseType.LEAK) {
                            DialogHelper.showConfirmDialog(
                                this@ConfigurationWaterActivity_,
                                getString(R.string.ihm_config_eau_open_action),
                                getString(R.string.ihm_config_eau_forced_open_desc1)
                                    + getString(R.string.ihm_config_eau_forced_open_desc2),
                                false,
                                getString(R.string.ihm_global_confirmer),
                                ValveForcedOpenListener(this@ConfigurationWaterActivity_),
                                getString(R.string.cancel),
                                null
                            )
                        } else {
                            showProgressDialog(null, null)
                            networkClient.setValveState(ValveAction.OPEN)
                            trackScreen("WaterActivation")
                        }
                    }
                }
            })
        }
        val config_water_leak_layout_k24: View? = pricePanel
        if (config_water_leak_layout_k24 != null) {
            config_water_leak_layout_k24.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Inhibiting leak protection is confirmed first through ValveInhibitListener,
                    // but turning it back on sends DISINHIBIT directly with no dialog.
                    if (closeSwitch.isChecked) {
                        DialogHelper.showConfirmDialog(
                            this@ConfigurationWaterActivity_,
                            getString(R.string.ihm_config_fuites_popup),
                            getString(R.string.ihm_config_fuites_popup_desc),
                            false,
                            getString(R.string.ihm_global_confirmer),
                            ValveInhibitListener(this@ConfigurationWaterActivity_),
                            getString(R.string.cancel),
                            null
                        )
                    } else {
                        sendValveState(ValveSensorState.DISINHIBIT)
                        trackScreen("WaterActivation")
                    }
                }
            })
        }
        val config_water_activation_layout_k24: View? = chartLayout
        if (config_water_activation_layout_k24 != null) {
            config_water_activation_layout_k24.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                }
            })
        }
        val water_conso_layout_k24: View? = emptyView
        if (water_conso_layout_k24 != null) {
            water_conso_layout_k24.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // A negative request code such as -1 means startActivityForResult delivers no
                    // result back, so this acts as a plain launch of WaterActivity_.
                    val intent = Intent(this@ConfigurationWaterActivity_, WaterActivity_::class.java)
                    ActivityCompat.startActivityForResult(this@ConfigurationWaterActivity_, intent, -1, null)
                }
            })
        }
        val config_water_price_edit_text_k24: EditText? = priceInput
        if (config_water_price_edit_text_k24 != null) {
            config_water_price_edit_text_k24.setOnEditorActionListener(object :
                TextView.OnEditorActionListener {
                override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // Only the Done action on a non-empty field is handled; other actions and
                    // empty text do nothing here.
                    if (actionId == EditorInfo.IME_ACTION_DONE
                        && view != null
                        && view.length() != 0
                    ) {
                        // Parsing uses Kotlin float syntax, so "2.50" gives 2.5 and is sent as
                        // "2.5". "2,50" gives null and, like 0 or a negative value, shows the
                        // empty-price message.
                        val price = view.text.toString().toFloatOrNull()
                        if (price != null && !(price <= 0f)) {
                            val client = networkClient
                            val priceText = price.toString()
                            // The request is enqueued only while the session is not expired, and
                            // WaterPricePostCallback handles its response. The progress dialog,
                            // keyboard hiding and focus clearing below run in both cases.
                            if (!client.isSessionExpired()) {
                                client.apiService.setWaterPrice(WaterPricePost(priceText, EpsRequestManager.getSessionId()))
                                    .enqueue(WaterPricePostCallback(client, priceText))
                            }
                            showProgressDialog(null, null)
                            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(view.windowToken, 0)
                            view.clearFocus()
                        } else {
                            DialogHelper.showDialog(
                                this@ConfigurationWaterActivity_,
                                getString(R.string.info),
                                getString(R.string.watercontrollersettings_emptyprice_message),
                                true,
                                getString(R.string.general_ok),
                                null
                            )
                        }
                    }
                    // Returning true consumes every editor action, including ones that were not
                    // handled above.
                    return true
                }
            })
        }
        setupToolbar(toolbar, -1)
        // The error and chart areas start hidden, and the consumption row is shown only when the
        // logged-in account has the CONSO_EAU feature.
        progressView.visibility = View.GONE
        chartLayout.visibility = View.GONE
        emptyView.visibility =
            if (EpsApplication.LoginInfoAccessor.hasFeature(Feature.CONSO_EAU, false)) View.VISIBLE else View.GONE
        // A dash is shown until the observer below supplies state. The repository must be a
        // HomepageRepositoryImpl for the cast to succeed, and the flow is observed as LiveData
        // tied to this activity's lifecycle.
        stateText.text = "-"
        (repository as HomepageRepositoryImpl)
            .getValveStateFlow()
            .asLiveData()
            .observe(this, ValveStateObserver(0, this))
    }

    /**
     * Unchecked cast where the caller's expected type decides T, so a field of the wrong view type
     * fails with a ClassCastException at run time rather than at compile time. An id that is not
     * in the layout gives null.
     */
    override fun <T : View?> internalFindViewById(id: Int): T = findViewById<View>(id) as T

    companion object {
        const val DEFAULT_STATE: Int = 0

    }

    /**
     * These overrides only delegate to the base class. They put the subscribe annotation on this
     * class's own methods, which is where Otto looks for handlers when this activity is registered
     * on the bus.
     */
    @ObservesEvent
    override fun onConfPosted(event: ConfPostedEvent) {
        super.onConfPosted(event)
    }

    @ObservesEvent
    override fun onError(event: ErrorEvent) {
        super.onError(event)
    }

    @ObservesEvent
    override fun onLogout(event: LogoutEvent) {
        super.onLogout(event)
    }

    @ObservesEvent
    override fun onNetworkError(event: NetworkErrorEvent) {
        super.onNetworkError(event)
    }

    @ObservesEvent
    override fun onPollingTimedoutEvent(event: PollingTimedOutEvent) {
        super.onPollingTimedoutEvent(event)
    }

    /**
     * The result event for a posted water price arrives here and goes straight to the base
     * handler.
     */
    @ObservesEvent
    override fun onWaterPricePosted(event: WaterPricePostedEvent) {
        super.onWaterPricePosted(event)
    }
}
