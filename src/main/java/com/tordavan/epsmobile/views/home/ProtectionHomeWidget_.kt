/*
 * Builds the home-screen protection widget on the AndroidAnnotations HasViews and
 * OnViewChangedListener pattern. The constructor sets featureStatus and networkState while the
 * widget's own notifier is current, and registers the widget with it. onFinishInflate then
 * inflates the layout once and fires that notifier, which calls onViewChanged. onViewChanged binds
 * every child view, attaches the button listeners and ends with applySettings. The protection
 * toggle either opens ChangeProtectionActivity to enable protection, or decides between disabling
 * directly and going through the device security requirements screen, based on the build type,
 * peering status, biometrics and the stored password.
 */
package com.tordavan.epsmobile.views.home

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import activitybase.HomeActivity
import org.androidannotations.api.view.OnViewChangedNotifier
import androidx.biometric.BiometricManager
import androidx.recyclerview.widget.RecyclerView
import app.devicestest.HomeBaseFragment
import app.ui.AppPreferences
import app.ui.PeeringHelper
import com.airbnb.lottie.LottieAnimationView
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.analytics.trackClick
import com.tordavan.epsmobile.core.model.PeeringStatus
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import com.tordavan.epsmobile.features.protection.view.ChangeProtectionActivity
import com.tordavan.epsmobile.features.security.DeviceSecurityRequirementsActivity
import com.tordavan.epsmobile.network.EpsApiClient
import com.tordavan.protection24.R
import com.tordavan.protection24.R.id as ViewIds
import home.widget.InjectableProtectionWidget
import application.ApplicationBase as AppComponent
import org.androidannotations.api.view.HasViews
import org.androidannotations.api.view.OnViewChangedListener

/** The activity hosting the dashboard fragment (a HomeActivity). */
private val HomeBaseFragment.activityContext: android.content.Context get() = requireActivity()

class ProtectionHomeWidget_(context: Context, attrs: AttributeSet?) : InjectableProtectionWidget(context, attrs), HasViews, OnViewChangedListener {
    // inflated keeps the inflation step to a single run, and viewNotifier holds the listeners
    // registered during init until inflation fires them.
    var inflated = false;val viewNotifier = OnViewChangedNotifier()

    init {
        // Injected fields are registered with this widget's notifier, then the previous one is restored
        val _origNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier)
        // preferences and apiClient are assigned while this widget's notifier is current, around
        // the registration.
        featureStatus = AppPreferences(getContext())
        // This registration is what makes the later notifyViewChanged(this) reach onViewChanged on
        // this widget.
        OnViewChangedNotifier.registerOnViewChangedListener(this)
        networkState = EpsApiClient.getInstance(getContext())
        // The current notifier is shared, so the previous value is put back once injection is done. Only
        // registrations made between the swap and here go to this widget's notifier.
        OnViewChangedNotifier.replaceNotifier(_origNotifier)
    }

    override fun onFinishInflate() {
        // The flag makes inflation and the viewNotifier.notifyViewChanged(this) call happen once, even if
        // onFinishInflate runs again. The super call still runs every time.
        if (inflated == false)  {
            inflated = true
            // The layout is inflated with this widget as its parent, so the lookups in
            // onViewChanged find these children through findViewById.
            View.inflate(getContext(), R.layout.view_home_widget, this)
            // Must come after inflation, or the lookups in onViewChanged would run before the
            // child views exist and every field would get null.
            viewNotifier.notifyViewChanged(this)
        }
        super.onFinishInflate()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : View?> internalFindViewById(id: Int): T = findViewById<View>(id) as T

    override fun onViewChanged(finder: HasViews) {
        // Each lookup stores the matching child, or null if the id is not in the inflated layout.
        // Field names do not always follow the ids; for example, temperatureValue comes from
        // home_alert_big_label and sensorText from module_camera_live_button.
        backgroundView = finder.internalFindViewById(ViewIds.module_layout)
        actionArea = finder.internalFindViewById(ViewIds.module_state_layout)
        icon = finder.internalFindViewById(ViewIds.module_icon)
        titleText = finder.internalFindViewById(ViewIds.module_title)
        issueArea = finder.internalFindViewById(ViewIds.module_technical_layout)
        issueText = finder.internalFindViewById(ViewIds.home_technical_text)
        alertContainer = finder.internalFindViewById(ViewIds.module_alert_layout)
        solvedArea = finder.internalFindViewById(ViewIds.module_alert_closed_layout)
        alertText = finder.internalFindViewById(ViewIds.module_alert_text)
        temperatureValue = finder.internalFindViewById(ViewIds.home_alert_big_label)
        temperatureUnit = finder.internalFindViewById(ViewIds.home_alert_unity)
        detailArea = finder.internalFindViewById(ViewIds.module_detail_layout)
        detailText = finder.internalFindViewById(ViewIds.home_detail_big_label)
        subtitleText = finder.internalFindViewById(ViewIds.home_detail_unity)
        detailSubtext = finder.internalFindViewById(ViewIds.home_detail_label)
        val detailLabel2 = finder.internalFindViewById<TextView>(ViewIds.home_detail_label2)
        issueIcon = finder.internalFindViewById(ViewIds.home_technical_image)
        enableArea = finder.internalFindViewById(ViewIds.home_buttons_top_separator)
        indicator = finder.internalFindViewById(ViewIds.home_buttons_bottom_separator)
        protectionToggle = finder.internalFindViewById(ViewIds.module_total_button)
        technicalArea = finder.internalFindViewById(ViewIds.home_action_buttons_bottom_separator)
        closedArea = finder.internalFindViewById(ViewIds.open_button_top_separator)
        extraArea = finder.internalFindViewById(ViewIds.open_button_bottom_separator)
        closedBadge = finder.internalFindViewById(ViewIds.module_open_button)
        technicalBadge = finder.internalFindViewById(ViewIds.module_contact_button)
        testBadge = finder.internalFindViewById(ViewIds.module_test_button)
        stateText = finder.internalFindViewById(ViewIds.module_state)
        loadingView = finder.internalFindViewById(ViewIds.loading_text_view)
        progressBar = finder.internalFindViewById(ViewIds.progress_bar)
        deviceArea = finder.internalFindViewById(ViewIds.module_devices_layout)
        deviceBadge = finder.internalFindViewById(ViewIds.module_device_chevron)
        deviceDetailArea = finder.internalFindViewById(ViewIds.module_devices_top_separator)
        deviceText = finder.internalFindViewById(ViewIds.module_devices_text)
        deviceCount = finder.internalFindViewById(ViewIds.module_devices_text2)
        deviceIcon = finder.internalFindViewById(ViewIds.module_devices_image)
        sensorGroup = finder.internalFindViewById(ViewIds.module_camera_buttons_layout)
        sensorArea = finder.internalFindViewById(ViewIds.module_camera_buttons_top_separator)
        sensorBadge = finder.internalFindViewById(ViewIds.module_camera_buttons_separator)
        sensorText = finder.internalFindViewById(ViewIds.module_camera_live_button)
        waterGroup = finder.internalFindViewById(ViewIds.module_camera_live_button_background)
        waterText = finder.internalFindViewById(ViewIds.module_camera_records_button)
        shutterGroup = finder.internalFindViewById(ViewIds.module_camera_records_button_background)
        defectArea = finder.internalFindViewById(ViewIds.module_technical_top_separator)
        waterArea = finder.internalFindViewById(ViewIds.module_water_mode_layout)
        waterBadge = finder.internalFindViewById(ViewIds.module_water_mode_text)
        shutterArea = finder.internalFindViewById(ViewIds.module_outdoor_layout)
        shutterText = finder.internalFindViewById(ViewIds.home_outdoor_unity)
        shutterBadge = finder.internalFindViewById(ViewIds.home_outdoor_big_label)
        shutterIcon = finder.internalFindViewById(ViewIds.home_outdoor_image)
        statusArea = finder.internalFindViewById(ViewIds.module_unavailable_layout)
        unavailableText = finder.internalFindViewById(ViewIds.module_unavailable_text_view)
        deviceList = finder.internalFindViewById(ViewIds.recycler_view_module_detail)
        infoIcon = finder.internalFindViewById(ViewIds.info_button)
        animationView = finder.internalFindViewById(ViewIds.lottie_loader)
        // The field is copied to a local so that the null check and setOnClickListener use the
        // same reference; a view missing from the layout simply gets no listener.
        val view_contact_button = technicalBadge
        if (view_contact_button != null) {
            view_contact_button.setOnClickListener(OnClickListener {
                openWebCallBack()
            })
        }
        val view_test_button = testBadge
        if (view_test_button != null) {
            view_test_button.setOnClickListener(OnClickListener {
                openDetailScreen()
            })
        }
        // The toggle listener reads securityState at tap time, not at binding time, so it follows
        // later state changes.
        val view_total_button = protectionToggle
        if (view_total_button != null) {
            view_total_button.setOnClickListener(OnClickListener {
                // This is the widget's View context, used to start either ChangeProtectionActivity
                // mode.
                val context = context
                var canDisableDirectly: Boolean
                // Only the OFF state leads to enabling; every other state takes the disable path.
                if (securityState == SecuritySystem.State.OFF) {
                    // The enable and disable paths report the click under different codes.
                    trackClick("MES")
                    context.startActivity(ChangeProtectionActivity.IntentFactory.newIntent(context, ChangeProtectionActivity.Mode.ENABLE))
                }
                else {
                    trackClick("MHS")
                    val peeringStatus = PeeringHelper.getPeeringStatus(featureStatus)
                    // Video-only builds may always disable directly. Otherwise every condition
                    // must hold: peering status AUTH, strong biometrics available, and an
                    // encrypted password stored for the current login name. If any fails,
                    // disabling goes through the security requirements screen.
                    if (EpsApplication.LoginInfoAccessor.isVideoOnly()) {
                        canDisableDirectly = true
                    }
                    else {
                        // The && chain stops at the first false condition. For example, a peering
                        // status other than AUTH skips the BiometricManager query and the password
                        // lookup, and canDisableDirectly is false.
                        canDisableDirectly = peeringStatus == PeeringStatus.AUTH && BiometricManager.from(AppComponent.get()).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS && biometricsHelper.hasEncryptedPassword(
                            EpsApplication.LoginInfoAccessor.getLoginName())

                    }
                    if (canDisableDirectly) {
                        // The direct path opens the change screen in DISABLE mode without the
                        // requirements screen.
                        context.startActivity(ChangeProtectionActivity.IntentFactory.newIntent(context, ChangeProtectionActivity.Mode.DISABLE))
                    }
                    else {
                        // Opens the device security requirements from the hosting activity
                        val listener = this@ProtectionHomeWidget_.listener
                        // With no listener set, the tap does nothing beyond the click already
                        // reported.
                        if (listener != null) {
                            val bundle = Bundle().apply { putBoolean("EXTRA_FROM_DISABLE_PROTECTION_FEATURE", true) }
                            // This requires the listener to be a HomeBaseFragment; any other type
                            // throws ClassCastException.
                            val hostContext = (listener as HomeBaseFragment).activityContext
                            // The bundle flag tells the requirements screen that it was opened
                            // from disabling protection. The intent is launched through the host's
                            // protectionResultLauncher, so the host must be a HomeActivity and
                            // receives the result.
                            val i = DeviceSecurityRequirementsActivity.IntentFactory.newIntent(hostContext, true, bundle)
                            (hostContext as HomeActivity).protectionResultLauncher.launch(i, null)
                        }
                    }
                }
            })
        }
        // applySettings runs only after every lookup and click listener is in place. The looked-up
        // views may still be null there.
        applySettings()
    }
}
