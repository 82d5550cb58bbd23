package com.tordavan.epsmobile.views.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import org.androidannotations.api.view.OnViewChangedNotifier;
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

/**
 * Home-screen widget built on ShuttersWidget. Besides the shared bindings, its total button opens
 * a confirmation dialog through the hosting fragment.
 */
public final class ShuttersHomeWidget_ extends ShuttersWidget implements HasViews, OnViewChangedListener {
    public boolean inflated = false;
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public ShuttersHomeWidget_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Swap in this widget's notifier while injecting, then restore the previous one
        OnViewChangedNotifier storedInjector = OnViewChangedNotifier.replaceNotifier(injector);
        

        // preferences is set while this widget's injector is installed and before OnViewChangedNotifier.registerOnViewChangedListener(this).
        // apiClient is only assigned after that call.
        preferences = new AppPreferences(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        apiClient = EpsApiClient.getInstance(getContext());
        // The saved value goes back last, so later readers of OnViewChangedNotifier.B see the value from before this
        // constructor.
        OnViewChangedNotifier.replaceNotifier(storedInjector);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews root) {
        moduleLayout = root.internalFindViewById(R.id.module_layout);
        moduleStateLayout = root.internalFindViewById(R.id.module_state_layout);
        moduleIcon = (ImageView) root.internalFindViewById(R.id.module_icon);
        moduleTitle = (TextView) root.internalFindViewById(R.id.module_title);
        moduleTechnicalLayout = root.internalFindViewById(R.id.module_technical_layout);
        technicalText = (TextView) root.internalFindViewById(R.id.home_technical_text);
        moduleAlertLayout = root.internalFindViewById(R.id.module_alert_layout);
        moduleAlertClosedLayout = root.internalFindViewById(R.id.module_alert_closed_layout);
        moduleAlertText = (TextView) root.internalFindViewById(R.id.module_alert_text);
        alertBigLabel = (TextView) root.internalFindViewById(R.id.home_alert_big_label);
        alertUnity = (TextView) root.internalFindViewById(R.id.home_alert_unity);
        moduleDetailLayout = root.internalFindViewById(R.id.module_detail_layout);
        detailBigLabel = (TextView) root.internalFindViewById(R.id.home_detail_big_label);
        detailUnity = (TextView) root.internalFindViewById(R.id.home_detail_unity);
        detailLabel = (TextView) root.internalFindViewById(R.id.home_detail_label);
        TextView home_detail_label2 = (TextView) root.internalFindViewById(R.id.home_detail_label2);
        technicalImage = (ImageView) root.internalFindViewById(R.id.home_technical_image);
        buttonsTopSeparator = root.internalFindViewById(R.id.home_buttons_top_separator);
        buttonsBottomSeparator = root.internalFindViewById(R.id.home_buttons_bottom_separator);
        totalButton = (TextView) root.internalFindViewById(R.id.module_total_button);
        actionButtonsBottomSeparator = root.internalFindViewById(R.id.home_action_buttons_bottom_separator);
        openButtonTopSeparator = root.internalFindViewById(R.id.open_button_top_separator);
        openButtonBottomSeparator = root.internalFindViewById(R.id.open_button_bottom_separator);
        openButton = (TextView) root.internalFindViewById(R.id.module_open_button);
        contactButton = (TextView) root.internalFindViewById(R.id.module_contact_button);
        testButton = (TextView) root.internalFindViewById(R.id.module_test_button);
        moduleState = (TextView) root.internalFindViewById(R.id.module_state);
        loadingTextView = (TextView) root.internalFindViewById(R.id.loading_text_view);
        progressBar = (ProgressBar) root.internalFindViewById(R.id.progress_bar);
        devicesLayout = root.internalFindViewById(R.id.module_devices_layout);
        deviceChevron = root.internalFindViewById(R.id.module_device_chevron);
        devicesTopSeparator = root.internalFindViewById(R.id.module_devices_top_separator);
        devicesText = (TextView) root.internalFindViewById(R.id.module_devices_text);
        devicesText2 = (TextView) root.internalFindViewById(R.id.module_devices_text2);
        devicesImage = (ImageView) root.internalFindViewById(R.id.module_devices_image);
        cameraButtonsLayout = (ViewGroup) root.internalFindViewById(R.id.module_camera_buttons_layout);
        cameraButtonsTopSeparator = root.internalFindViewById(R.id.module_camera_buttons_top_separator);
        cameraButtonsSeparator = root.internalFindViewById(R.id.module_camera_buttons_separator);
        cameraLiveButton = (TextView) root.internalFindViewById(R.id.module_camera_live_button);
        cameraLiveButtonBackground = (ViewGroup) root.internalFindViewById(R.id.module_camera_live_button_background);
        cameraRecordsButton = (TextView) root.internalFindViewById(R.id.module_camera_records_button);
        cameraRecordsButtonBackground = (ViewGroup) root.internalFindViewById(R.id.module_camera_records_button_background);
        technicalTopSeparator = root.internalFindViewById(R.id.module_technical_top_separator);
        waterModeLayout = root.internalFindViewById(R.id.module_water_mode_layout);
        waterModeText = (TextView) root.internalFindViewById(R.id.module_water_mode_text);
        outdoorLayout = root.internalFindViewById(R.id.module_outdoor_layout);
        outdoorUnity = (TextView) root.internalFindViewById(R.id.home_outdoor_unity);
        outdoorBigLabel = (TextView) root.internalFindViewById(R.id.home_outdoor_big_label);
        outdoorImage = (ImageView) root.internalFindViewById(R.id.home_outdoor_image);
        unavailableLayout = root.internalFindViewById(R.id.module_unavailable_layout);
        unavailableTextView = (TextView) root.internalFindViewById(R.id.module_unavailable_text_view);
        moduleDetailRecyclerView = (RecyclerView) root.internalFindViewById(R.id.recycler_view_module_detail);
        infoButton = (ImageView) root.internalFindViewById(R.id.info_button);
        lottieLoader = (LottieAnimationView) root.internalFindViewById(R.id.lottie_loader);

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
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
