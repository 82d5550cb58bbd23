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

import home.widget.FireWidget;

import viewinject.ViewFinder;
import viewinject.ViewInjectable;

/**
 * Home-screen widget built on FireWidget. It uses the same view_home_widget layout and the same
 * view fields as the other home widgets, inflated into itself once.
 */
public final class FireHomeWidget_ extends FireWidget implements ViewFinder, ViewInjectable {
    public boolean inflated = false;
    public final d_2 injector = new d_2(14);

    public FireHomeWidget_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Swap in this widget's notifier while injecting, then restore the previous one
        d_2 storedInjector = d_2.B;
        d_2.B = injector;

        // preferences is set while this widget's injector is installed and before d_2.f(this).
        // apiClient is not assigned here until after that call.
        preferences = new AppPreferences(getContext());
        d_2.f(this);
        apiClient = EpsApiClient.getInstance(getContext());
        // Restoring the saved value last means code that reads d_2.B after this constructor sees
        // what was there before.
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

        // Only buttons present in the layout get a listener. A missing contact or test button is
        // skipped without error.
        View view = contactButton;
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view2) {
                    FireHomeWidget_.this.openWebCallBack();
                }
            });
        }
        View view2 = testButton;
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view3) {
                    FireHomeWidget_.this.openDetailScreen();
                }
            });
        }

        // Kept after all field assignments and listener setup, so it runs with the bound views
        // already in place.
        applySettings();
    }

    @Override
    public final void onFinishInflate() {
        // Guarded so the layout is added to this widget only once even if onFinishInflate repeats.
        // The superclass call is made every time.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_home_widget, this);
            // Handed to the injector only after inflation, when the layout's children exist.
            injector.e(this);
        }
        super.onFinishInflate();
    }
}
