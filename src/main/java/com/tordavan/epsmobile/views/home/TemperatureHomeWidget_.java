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

import app.ui.AppPreferences_;

import home.widget.TemperatureWidget;

import binding.ViewFinder;
import binding.ViewInjectable;

/**
 * A TemperatureWidget that inflates view_home_widget into itself, binds the child views by id and
 * wires the contact and test buttons.
 */
public final class TemperatureHomeWidget_ extends TemperatureWidget
        implements ViewFinder, ViewInjectable {

    public boolean inflated;
    public final d_2 injectionContext;

    /**
     * Sets the superclass fields preferences and networkState; the view fields stay unset until
     * bindViews runs on the inflated layout.
     */
    public TemperatureHomeWidget_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflated = false;
        injectionContext = new d_2(14);
        // this view's notifier is the current one while its dependencies are injected
        d_2 previousContext = d_2.B;
        // The static d_2.B is swapped for this view's own context and set back at the end, so
        // whatever value it held before construction is in place again afterwards.
        d_2.B = injectionContext;
        preferences = new AppPreferences_(getContext());
        d_2.f(this);
        networkState = EpsApiClient.getInstance(getContext());
        d_2.B = previousContext;
    }

    @Override
    public final void bindViews(ViewFinder viewFinder) {
        backgroundView = viewFinder.findView(R.id.module_layout);
        actionArea = viewFinder.findView(R.id.module_state_layout);
        icon = (ImageView) viewFinder.findView(R.id.module_icon);
        titleText = (TextView) viewFinder.findView(R.id.module_title);
        issueArea = viewFinder.findView(R.id.module_technical_layout);
        issueText = (TextView) viewFinder.findView(R.id.home_technical_text);
        alertContainer = viewFinder.findView(R.id.module_alert_layout);
        solvedArea = viewFinder.findView(R.id.module_alert_closed_layout);
        alertText = (TextView) viewFinder.findView(R.id.module_alert_text);
        temperatureValue = (TextView) viewFinder.findView(R.id.home_alert_big_label);
        temperatureUnit = (TextView) viewFinder.findView(R.id.home_alert_unity);
        detailArea = viewFinder.findView(R.id.module_detail_layout);
        detailText = (TextView) viewFinder.findView(R.id.home_detail_big_label);
        TextView detail_unity = (TextView) viewFinder.findView(R.id.home_detail_unity);
        subtitleText = detail_unity;
        detailSubtext = (TextView) viewFinder.findView(R.id.home_detail_label);
        TextView deviceText = (TextView) viewFinder.findView(R.id.home_detail_label2);
        issueIcon = (ImageView) viewFinder.findView(R.id.home_technical_image);
        enableArea = viewFinder.findView(R.id.home_buttons_top_separator);
        stateText = viewFinder.findView(R.id.home_buttons_bottom_separator);
        helpText = (TextView) viewFinder.findView(R.id.module_total_button);
        technicalArea = viewFinder.findView(R.id.home_action_buttons_bottom_separator);
        closedArea = viewFinder.findView(R.id.open_button_top_separator);
        settingsArea = viewFinder.findView(R.id.open_button_bottom_separator);
        TextView module_open_button = (TextView) viewFinder.findView(R.id.module_open_button);
        closedBadge = module_open_button;
        technicalBadge = (TextView) viewFinder.findView(R.id.module_contact_button);
        testBadge = (TextView) viewFinder.findView(R.id.module_test_button);
        TextView module_state = (TextView) viewFinder.findView(R.id.module_state);
        infoArea = module_state;
        loadingText = (TextView) viewFinder.findView(R.id.loading_text_view);
        progressBar = (ProgressBar) viewFinder.findView(R.id.progress_bar);
        chevron = viewFinder.findView(R.id.module_devices_layout);
        statusIndicator = viewFinder.findView(R.id.module_device_chevron);
        detailEnd = viewFinder.findView(R.id.module_devices_top_separator);
        subtitleField = (TextView) viewFinder.findView(R.id.module_devices_text);
        countText = (TextView) viewFinder.findView(R.id.module_devices_text2);
        wrenchIcon = (ImageView) viewFinder.findView(R.id.module_devices_image);
        waterButtons = (ViewGroup) viewFinder.findView(R.id.module_camera_buttons_layout);
        defectBottom = viewFinder.findView(R.id.module_camera_buttons_top_separator);
        waterMode = viewFinder.findView(R.id.module_camera_buttons_separator);
        waterTheme = (TextView) viewFinder.findView(R.id.module_camera_live_button);
        waterGround = (ViewGroup) viewFinder.findView(R.id.module_camera_live_button_background);
        shutterText = (TextView) viewFinder.findView(R.id.module_camera_records_button);
        shutterBackground = (ViewGroup) viewFinder.findView(R.id.module_camera_records_button_background);
        defectTop = viewFinder.findView(R.id.module_technical_top_separator);
        shutterMode = viewFinder.findView(R.id.module_water_mode_layout);
        shutterIcon = (TextView) viewFinder.findView(R.id.module_water_mode_text);
        waterMeter = viewFinder.findView(R.id.module_outdoor_layout);
        waterMeterText = (TextView) viewFinder.findView(R.id.home_outdoor_unity);
        waterMeterBadge = (TextView) viewFinder.findView(R.id.home_outdoor_big_label);
        waterMeterIcon = (ImageView) viewFinder.findView(R.id.home_outdoor_image);
        unavailableArea = viewFinder.findView(R.id.module_unavailable_layout);
        unavailableTextView = (TextView) viewFinder.findView(R.id.module_unavailable_text_view);
        deviceList = (RecyclerView) viewFinder.findView(R.id.recycler_view_module_detail);
        infoIcon = (ImageView) viewFinder.findView(R.id.info_button);
        animationView = (LottieAnimationView) viewFinder.findView(R.id.lottie_loader);
        if (technicalBadge != null) {
            technicalBadge.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    TemperatureHomeWidget_.this.openWebCallBack();
                }
            });
        }
        if (testBadge != null) {
            testBadge.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    TemperatureHomeWidget_.this.openDetailScreen();
                }
            });
        }
        // Runs last, once every field is assigned and both listeners are set.
        applySettings();
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_home_widget, this);
            // Runs only after the layout's views are children of this view.
            injectionContext.e(this);
        }
        // Reached on every call, including repeats that skip inflation.
        super.onFinishInflate();
    }
}
