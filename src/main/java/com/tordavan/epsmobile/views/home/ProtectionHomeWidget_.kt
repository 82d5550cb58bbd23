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
import androidx.compose.runtime.d_2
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
import r.p_2
import zg.a_2
import zg.b_2

class ProtectionHomeWidget_(context: Context, attrs: AttributeSet?) : InjectableProtectionWidget(context, attrs), a_2, b_2 {
    var inflated = false;val viewNotifier = d_2(14)

    init {
        // Injected fields are registered with this widget's notifier, then the previous one is restored
        val _origNotifier = d_2.B
        d_2.B = viewNotifier
        // preferences and apiClient are assigned while this widget's notifier is current, around
        // the d_2.f(this) call.
        preferences = AppPreferences(getContext())
        d_2.f(this)
        apiClient = EpsApiClient.getInstance(getContext())
        // d_2.B is shared, so the previous value is put back once injection is done. Only
        // registrations made between the swap and here go to this widget's notifier.
        d_2.B = _origNotifier
    }

    override fun onFinishInflate() {
        // The flag makes inflation and the viewNotifier.e(this) call happen once, even if
        // onFinishInflate runs again. The super call still runs every time.
        if (inflated == false)  {
            inflated = true
            View.inflate(getContext(), R.layout.view_home_widget, this)
            viewNotifier.e(this)
        }
        super.onFinishInflate()
    }

    /**
     * Each lookup may return null, so every field stays nullable. Listeners are attached only to
     * views that were found. An id bound to a view of another type throws ClassCastException at
     * the cast.
     */
    override fun e(finder: a_2) {
        moduleLayout = finder.d(ViewIds.module_layout)
        moduleStateLayout = finder.d(ViewIds.module_state_layout)
        moduleIcon = finder.d(ViewIds.module_icon)
                as ImageView?
        moduleTitle = finder.d(ViewIds.module_title)
                as TextView?
        moduleTechnicalLayout = finder.d(ViewIds.module_technical_layout)
        homeTechnicalText = finder.d(ViewIds.home_technical_text)
                as TextView?
        moduleAlertLayout = finder.d(ViewIds.module_alert_layout)
        moduleAlertClosedLayout = finder.d(ViewIds.module_alert_closed_layout)
        moduleAlertText = finder.d(ViewIds.module_alert_text)
                as TextView?
        homeAlertBigLabel = finder.d(ViewIds.home_alert_big_label)
                as TextView?
        homeAlertUnity = finder.d(ViewIds.home_alert_unity)
                as TextView?
        moduleDetailLayout = finder.d(ViewIds.module_detail_layout)
        homeDetailBigLabel = finder.d(ViewIds.home_detail_big_label)
                as TextView?
        homeDetailUnity = finder.d(ViewIds.home_detail_unity)
                as TextView?
        homeDetailLabel = finder.d(ViewIds.home_detail_label)
                as TextView?
        val detailLabel2 = finder.d(ViewIds.home_detail_label2)
            as TextView?
        homeTechnicalImage = finder.d(ViewIds.home_technical_image)
                as ImageView?
        homeButtonsTopSeparator = finder.d(ViewIds.home_buttons_top_separator)
        homeButtonsBottomSeparator = finder.d(ViewIds.home_buttons_bottom_separator)
        moduleTotalButton = finder.d(ViewIds.module_total_button)
                as TextView?
        homeActionButtonsBottomSeparator = finder.d(ViewIds.home_action_buttons_bottom_separator)
        openButtonTopSeparator = finder.d(ViewIds.open_button_top_separator)
        openButtonBottomSeparator = finder.d(ViewIds.open_button_bottom_separator)
        moduleOpenButton = finder.d(ViewIds.module_open_button)
                as TextView?
        moduleContactButton = finder.d(ViewIds.module_contact_button)
                as TextView?
        moduleTestButton = finder.d(ViewIds.module_test_button)
                as TextView?
        moduleState = finder.d(ViewIds.module_state)
                as TextView?
        loadingTextView = finder.d(ViewIds.loading_text_view)
                as TextView?
        progressBar = finder.d(ViewIds.progress_bar)
                as ProgressBar?
        moduleDevicesLayout = finder.d(ViewIds.module_devices_layout)
        moduleDeviceChevron = finder.d(ViewIds.module_device_chevron)
        moduleDevicesTopSeparator = finder.d(ViewIds.module_devices_top_separator)
        moduleDevicesText = finder.d(ViewIds.module_devices_text)
                as TextView?
        moduleDevicesText2 = finder.d(ViewIds.module_devices_text2)
                as TextView?
        moduleDevicesImage = finder.d(ViewIds.module_devices_image)
                as ImageView?
        moduleCameraButtonsLayout = finder.d(ViewIds.module_camera_buttons_layout)
                as ViewGroup?
        moduleCameraButtonsTopSeparator = finder.d(ViewIds.module_camera_buttons_top_separator)
        moduleCameraButtonsSeparator = finder.d(ViewIds.module_camera_buttons_separator)
        moduleCameraLiveButton = finder.d(ViewIds.module_camera_live_button)
                as TextView?
        moduleCameraLiveButtonBackground = finder.d(ViewIds.module_camera_live_button_background)
                as ViewGroup?
        moduleCameraRecordsButton = finder.d(ViewIds.module_camera_records_button)
                as TextView?
        moduleCameraRecordsButtonBackground = finder.d(ViewIds.module_camera_records_button_background)
                as ViewGroup?
        moduleTechnicalTopSeparator = finder.d(ViewIds.module_technical_top_separator)
        moduleWaterModeLayout = finder.d(ViewIds.module_water_mode_layout)
        moduleWaterModeText = finder.d(ViewIds.module_water_mode_text)
                as TextView?
        moduleOutdoorLayout = finder.d(ViewIds.module_outdoor_layout)
        homeOutdoorUnity = finder.d(ViewIds.home_outdoor_unity)
                as TextView?
        homeOutdoorBigLabel = finder.d(ViewIds.home_outdoor_big_label)
                as TextView?
        homeOutdoorImage = finder.d(ViewIds.home_outdoor_image)
                as ImageView?
        moduleUnavailableLayout = finder.d(ViewIds.module_unavailable_layout)
        moduleUnavailableTextView = finder.d(ViewIds.module_unavailable_text_view)
                as TextView?
        recyclerViewModuleDetail = finder.d(ViewIds.recycler_view_module_detail)
                as RecyclerView?
        infoButton = finder.d(ViewIds.info_button)
                as ImageView?
        lottieLoader = finder.d(ViewIds.lottie_loader)
                as LottieAnimationView?
        val view_contact_button = moduleContactButton
        if (view_contact_button != null) {
            view_contact_button.setOnClickListener(OnClickListener {
                onContactButtonClicked()
            })
        }
        val view_test_button = moduleTestButton
        if (view_test_button != null) {
            view_test_button.setOnClickListener(OnClickListener {
                onTestButtonClicked()
            })
        }
        val view_total_button = moduleTotalButton
        if (view_total_button != null) {
            view_total_button.setOnClickListener(OnClickListener {
                // The enable and disable screens start from this widget's own context. The
                // requirements screen must start from the host activity, whose launcher returns
                // the result.
                val context = context
                var canDisableDirectly: Boolean
                // Enabling needs no extra check, so an OFF state opens the enable flow
                // immediately. Any other state counts as a request to disable.
                if (protectionState == SecuritySystem.State.OFF) {
                    trackClick("MES")
                    context.startActivity(ChangeProtectionActivity.newIntent(context, ChangeProtectionActivity.Mode.ENABLE))
                }
                else {
                    trackClick("MHS")
                    val peeringStatus = PeeringHelper.getPeeringStatus(preferences)
                    // Video-only builds may always disable directly. Otherwise every condition
                    // must hold: peering status AUTH, p_2.c(...).a(15) returning 0, and an
                    // encrypted password stored for the current login name. If any fails,
                    // disabling goes through the security requirements screen.
                    if (EpsApplication.isVideoOnly()) {
                        canDisableDirectly = true
                    }
                    else {
                        canDisableDirectly = peeringStatus == PeeringStatus.AUTH && p_2.c(AppComponent.get()).a(15) == 0 && biometricsHelper.hasEncryptedPassword(
                            EpsApplication.getLoginName())

                    }
                    if (canDisableDirectly) {
                        context.startActivity(ChangeProtectionActivity.newIntent(context, ChangeProtectionActivity.Mode.DISABLE))
                    }
                    else {
                        // Opens the device security requirements from the hosting activity
                        val listener = widgetListener
                        // With no listener set, the tap only records the tracking event and opens
                        // nothing.
                        if (listener != null) {
                            // The extra tells the requirements screen it was opened from the
                            // disable-protection path.
                            val bundle = Bundle().apply { putBoolean("EXTRA_FROM_DISABLE_PROTECTION_FEATURE", true) }
                            // This assumes the listener is a HomeBaseFragment whose
                            // activityContext is a HomeActivity. Anything else throws
                            // ClassCastException on tap.
                            val hostContext = (listener as HomeBaseFragment).activityContext
                            val i = DeviceSecurityRequirementsActivity.newIntent(hostContext, true, bundle)
                            (hostContext as HomeActivity).protectionResultLauncher.a(i, null)
                        }
                    }
                }
            })
        }
        // afterViews runs only after every lookup and click listener is in place. The looked-up
        // views may still be null there.
        afterViews()
    }
}
