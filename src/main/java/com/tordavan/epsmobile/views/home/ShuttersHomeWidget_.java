package com.tordavan.epsmobile.views.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.compose.runtime.d_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.protection24.R;

import app.devicestest.HomeBaseFragment;

import app.ui.AppPreferences;

import activitybase.DialogClickListener;

import listener.HomeRefreshListener;

import home.widget.ShuttersWidget;

import dialog.DialogBuilder;

import viewinject.ViewFinder;
import viewinject.ViewInjectable;

/**
 * Home-screen widget built on ShuttersWidget. Besides the shared bindings, its total button opens
 * a confirmation dialog through the hosting fragment.
 */
public final class ShuttersHomeWidget_ extends ShuttersWidget implements ViewFinder, ViewInjectable {
    public boolean inflated = false;
    public final d_2 injector = new d_2(14);

    public ShuttersHomeWidget_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Swap in this widget's notifier while injecting, then restore the previous one
        d_2 storedInjector = d_2.B;
        d_2.B = injector;

        // preferences is set while this widget's injector is installed and before d_2.f(this).
        // apiClient is only assigned after that call.
        preferences = new AppPreferences(getContext());
        d_2.f(this);
        apiClient = EpsApiClient.getInstance(getContext());
        // The saved value goes back last, so later readers of d_2.B see the value from before this
        // constructor.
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

        // Each listener is attached only when its button was found, so a layout lacking one of
        // them still binds.
        View view = contactButton;
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view2) {
                    ShuttersHomeWidget_.this.openWebCallBack();
                }
            });
        }
        View view2 = testButton;
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view3) {
                    ShuttersHomeWidget_.this.openDetailScreen();
                }
            });
        }
        // Clicking total does nothing when widgetListener is null or the fragment has no activity.
        // No dialog is shown in either case.
        View view3 = totalButton;
        if (view3 != null) {
            view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view4) {
                    HomeRefreshListener eventListener = ShuttersHomeWidget_.this.widgetListener;
                    if (eventListener != null) {
                        // widgetListener must be a HomeBaseFragment. Any other HomeRefreshListener
                        // makes this cast throw ClassCastException on click.
                        Fragment homeFragment = (HomeBaseFragment) eventListener;
                        if (homeFragment.getActivity() != null) {
                            DialogBuilder deleteDialog = new DialogBuilder(homeFragment.getActivity());
                            deleteDialog.setTitle(R.string.ihm_toul_open_title);
                            deleteDialog.setMessage(R.string.ihm_toul_open_desc);
                            // The cancel button gets a null listener and has no action of its own
                            // here.
                            deleteDialog.setNegativeButton(homeFragment.getString(R.string.cancel), null);
                            String string = homeFragment.getString(R.string.ihm_toul_prog_auth);
                            DialogClickListener clickListener = new DialogClickListener(2, homeFragment);
                            // The ihm_toul_prog_auth label and a DialogClickListener built from 2
                            // and the fragment are written straight into the builder's params.
                            // They must be in place before show() is called.
                            AlertController.b_2 params = deleteDialog.params;
                            params.g = string;
                            params.h = clickListener;
                            deleteDialog.show();
                        }
                    }
                }
            });
        }

        // Runs last, after all three listeners are attached and every field is assigned.
        applySettings();
    }

    @Override
    public final void onFinishInflate() {
        // The layout is inflated into this widget only on the first call. super.onFinishInflate
        // runs on every call.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_home_widget, this);
            // Handed to the injector only after inflation, when the layout's children exist.
            injector.e(this);
        }
        super.onFinishInflate();
    }
}
