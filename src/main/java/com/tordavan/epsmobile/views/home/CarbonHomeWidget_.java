package com.tordavan.epsmobile.views.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.runtime.d_2;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.protection24.R;

import app.ui.AppPreferences;

import home.widget.CarbonWidget;

import viewinject.ViewFinder;
import viewinject.ViewInjectable;

/**
 * Home-screen widget built on CarbonWidget. The first time it finishes inflating, it inflates
 * view_home_widget into itself and binds that layout's views into the inherited fields.
 */
public final class CarbonHomeWidget_ extends CarbonWidget implements ViewFinder, ViewInjectable {
    public boolean inflated = false;
    public final d_2 injector = new d_2(14);

    public CarbonHomeWidget_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Swap in this widget's notifier while injecting, then restore the previous one
        d_2 storedInjector = d_2.B;
        d_2.B = injector;

        // preferences is assigned before d_2.f(this) runs, while the swapped-in injector is
        // active. apiClient is only assigned after that call, so this constructor has not set it
        // yet during the call.
        preferences = new AppPreferences(getContext());
        d_2.f(this);
        apiClient = EpsApiClient.getInstance(getContext());
        // The previous value is put back last, so code that reads d_2.B after this constructor
        // sees the earlier value again, not this widget's injector.
        d_2.B = storedInjector;
    }

    @Override
    public final void bindViews(ViewFinder root) {
        moduleLayout = root.findView(R.ViewIds.module_layout);
        moduleStateLayout = root.findView(R.ViewIds.module_state_layout);
        moduleIcon = (ImageView) root.findView(R.ViewIds.module_icon);
        moduleTitle = (TextView) root.findView(R.ViewIds.module_title);
        moduleTechnicalLayout = root.findView(R.ViewIds.module_technical_layout);
        technicalText = (TextView) root.findView(R.ViewIds.home_technical_text);
        moduleAlertLayout = root.findView(R.ViewIds.module_alert_layout);
        moduleAlertClosedLayout = root.findView(R.ViewIds.module_alert_closed_layout);
        moduleAlertText = (TextView) root.findView(R.ViewIds.module_alert_text);
        alertBigLabel = (TextView) root.findView(R.ViewIds.home_alert_big_label);
        alertUnity = (TextView) root.findView(R.ViewIds.home_alert_unity);
        moduleDetailLayout = root.findView(R.ViewIds.module_detail_layout);
        detailBigLabel = (TextView) root.findView(R.ViewIds.home_detail_big_label);
        detailUnity = (TextView) root.findView(R.ViewIds.home_detail_unity);
        detailLabel = (TextView) root.findView(R.ViewIds.home_detail_label);
        TextView home_detail_label2 = (TextView) root.findView(R.ViewIds.home_detail_label2);
        technicalImage = (ImageView) root.findView(R.ViewIds.home_technical_image);
        buttonsTopSeparator = root.findView(R.ViewIds.home_buttons_top_separator);
        buttonsBottomSeparator = root.findView(R.ViewIds.home_buttons_bottom_separator);
        totalButton = (TextView) root.findView(R.ViewIds.module_total_button);
        actionButtonsBottomSeparator = root.findView(R.ViewIds.home_action_buttons_bottom_separator);
        openButtonTopSeparator = root.findView(R.ViewIds.open_button_top_separator);
        openButtonBottomSeparator = root.findView(R.ViewIds.open_button_bottom_separator);
        openButton = (TextView) root.findView(R.ViewIds.module_open_button);
        contactButton = (TextView) root.findView(R.ViewIds.module_contact_button);
        testButton = (TextView) root.findView(R.ViewIds.module_test_button);
        moduleState = (TextView) root.findView(R.ViewIds.module_state);
        loadingTextView = (TextView) root.findView(R.ViewIds.loading_text_view);
        progressBar = (ProgressBar) root.findView(R.ViewIds.progress_bar);
        devicesLayout = root.findView(R.ViewIds.module_devices_layout);
        deviceChevron = root.findView(R.ViewIds.module_device_chevron);
        devicesTopSeparator = root.findView(R.ViewIds.module_devices_top_separator);
        devicesText = (TextView) root.findView(R.ViewIds.module_devices_text);
        devicesText2 = (TextView) root.findView(R.ViewIds.module_devices_text2);
        devicesImage = (ImageView) root.findView(R.ViewIds.module_devices_image);
        cameraButtonsLayout = (ViewGroup) root.findView(R.ViewIds.module_camera_buttons_layout);
        cameraButtonsTopSeparator = root.findView(R.ViewIds.module_camera_buttons_top_separator);
        cameraButtonsSeparator = root.findView(R.ViewIds.module_camera_buttons_separator);
        cameraLiveButton = (TextView) root.findView(R.ViewIds.module_camera_live_button);
        cameraLiveButtonBackground = (ViewGroup) root.findView(R.ViewIds.module_camera_live_button_background);
        cameraRecordsButton = (TextView) root.findView(R.ViewIds.module_camera_records_button);
        cameraRecordsButtonBackground = (ViewGroup) root.findView(R.ViewIds.module_camera_records_button_background);
        technicalTopSeparator = root.findView(R.ViewIds.module_technical_top_separator);
        waterModeLayout = root.findView(R.ViewIds.module_water_mode_layout);
        waterModeText = (TextView) root.findView(R.ViewIds.module_water_mode_text);
        outdoorLayout = root.findView(R.ViewIds.module_outdoor_layout);
        outdoorUnity = (TextView) root.findView(R.ViewIds.home_outdoor_unity);
        outdoorBigLabel = (TextView) root.findView(R.ViewIds.home_outdoor_big_label);
        outdoorImage = (ImageView) root.findView(R.ViewIds.home_outdoor_image);
        unavailableLayout = root.findView(R.ViewIds.module_unavailable_layout);
        unavailableTextView = (TextView) root.findView(R.ViewIds.module_unavailable_text_view);
        moduleDetailRecyclerView = (RecyclerView) root.findView(R.ViewIds.recycler_view_module_detail);
        infoButton = (ImageView) root.findView(R.ViewIds.info_button);
        lottieLoader = (LottieAnimationView) root.findView(R.ViewIds.lottie_loader);

        // Listeners are attached only to buttons that were found. A layout without the contact or
        // test button still binds, and that button just stays inert.
        View view = contactButton;
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view2) {
                    CarbonHomeWidget_.this.openWebCallBack();
                }
            });
        }
        View view2 = testButton;
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view3) {
                    CarbonHomeWidget_.this.openDetailScreen();
                }
            });
        }

        // Runs last, after every field above is assigned and both listeners are attached. Moving
        // it earlier would let it see unbound fields.
        applySettings();
    }

    @Override
    public final void onFinishInflate() {
        // The flag stops the layout from being inflated into this widget a second time if
        // onFinishInflate runs again. super.onFinishInflate still runs on every call.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_home_widget, this);
            // The injector receives this widget only after the layout's children have been added
            // to it.
            injector.e(this);
        }
        super.onFinishInflate();
    }
}
