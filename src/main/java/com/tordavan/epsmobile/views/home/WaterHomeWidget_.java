/*
 * Builds the home-screen water widget on WaterWidget by injecting its helpers and binding its
 * child views once the layout is inflated. The constructor stores the preference and API-client
 * fields and registers the widget with its own notifier while that notifier is briefly the current
 * one. The first onFinishInflate inflates view_home_widget and fires the notifier, which calls
 * onViewChanged. There the child views are looked up by id, click handlers go on the contact, test
 * and open buttons, and applySettings runs last. The open button reads the last valve state from
 * the home fragment held as listener and either asks for confirmation or sends an open command
 * directly.
 */
package com.tordavan.epsmobile.views.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.tordavan.epsmobile.features.home.data.model.ValveStateResponse;
import com.tordavan.epsmobile.models.global.ServiceState;
import com.tordavan.epsmobile.models.water.ValveAction;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.protection24.R;

import app.ui.AppPreferences;
import app.ui.DialogHelper;

import app.devicestest.HomeBaseFragment;

import home.widget.WaterWidget;

import activitybase.ConfirmClickListener;

import home.HomeRefreshListener;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class WaterHomeWidget_ extends WaterWidget
        implements HasViews, OnViewChangedListener {

    /**
     * Guards the one-time inflation; once true, repeat onFinishInflate calls only reach the
     * superclass.
     */
    public boolean inflated;
    /**
     * Private notifier whose listener is this widget; fired from onFinishInflate to start view
     * binding.
     */
    public final OnViewChangedNotifier injectionContext;

    /**
     * Only featureStatus and networkState are set here; the view fields stay unset until
     * onFinishInflate, so nothing here may touch them.
     */
    public WaterHomeWidget_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflated = false;
        injectionContext = new OnViewChangedNotifier();
        // this view's notifier is the current one while its dependencies are injected
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(injectionContext);
        // The static OnViewChangedNotifier.B is swapped for this view's own context and set back at the end, so
        // whatever value it held before construction is in place again afterwards.
        
        featureStatus = new AppPreferences(getContext());
        // Must sit between the two replaceNotifier calls: registration goes to the notifier
        // current at that moment, and only injectionContext is later fired by this widget.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        networkState = EpsApiClient.getInstance(getContext());
        // Restores the previously current notifier, undoing the swap made above.
        OnViewChangedNotifier.replaceNotifier(previousContext);
    }

    /**
     * Unchecked cast to the caller's expected type; a mismatched view class fails with
     * ClassCastException at the assigning statement, and a missing id returns null.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Invoked via injectionContext after inflation; binds the superclass fields by id, adds three
     * click handlers and then applies settings.
     */
    @Override
    public final void onViewChanged(HasViews viewFinder) {
        backgroundView = viewFinder.internalFindViewById(R.id.module_layout);
        actionArea = viewFinder.internalFindViewById(R.id.module_state_layout);
        icon = viewFinder.internalFindViewById(R.id.module_icon);
        titleText = viewFinder.internalFindViewById(R.id.module_title);
        issueArea = viewFinder.internalFindViewById(R.id.module_technical_layout);
        issueText = viewFinder.internalFindViewById(R.id.home_technical_text);
        alertContainer = viewFinder.internalFindViewById(R.id.module_alert_layout);
        solvedArea = viewFinder.internalFindViewById(R.id.module_alert_closed_layout);
        alertText = viewFinder.internalFindViewById(R.id.module_alert_text);
        temperatureValue = viewFinder.internalFindViewById(R.id.home_alert_big_label);
        temperatureUnit = viewFinder.internalFindViewById(R.id.home_alert_unity);
        detailArea = viewFinder.internalFindViewById(R.id.module_detail_layout);
        detailText = viewFinder.internalFindViewById(R.id.home_detail_big_label);
        subtitleText = viewFinder.internalFindViewById(R.id.home_detail_unity);
        detailSubtext = viewFinder.internalFindViewById(R.id.home_detail_label);
        TextView home_detail_label2 = (TextView) viewFinder.internalFindViewById(R.id.home_detail_label2);
        issueIcon = viewFinder.internalFindViewById(R.id.home_technical_image);
        enableArea = viewFinder.internalFindViewById(R.id.home_buttons_top_separator);
        indicator = viewFinder.internalFindViewById(R.id.home_buttons_bottom_separator);
        protectionToggle = viewFinder.internalFindViewById(R.id.module_total_button);
        technicalArea = viewFinder.internalFindViewById(R.id.home_action_buttons_bottom_separator);
        closedArea = viewFinder.internalFindViewById(R.id.open_button_top_separator);
        extraArea = viewFinder.internalFindViewById(R.id.open_button_bottom_separator);
        closedBadge = viewFinder.internalFindViewById(R.id.module_open_button);
        technicalBadge = viewFinder.internalFindViewById(R.id.module_contact_button);
        testBadge = viewFinder.internalFindViewById(R.id.module_test_button);
        stateText = viewFinder.internalFindViewById(R.id.module_state);
        loadingView = viewFinder.internalFindViewById(R.id.loading_text_view);
        progressBar = viewFinder.internalFindViewById(R.id.progress_bar);
        deviceArea = viewFinder.internalFindViewById(R.id.module_devices_layout);
        deviceBadge = viewFinder.internalFindViewById(R.id.module_device_chevron);
        deviceDetailArea = viewFinder.internalFindViewById(R.id.module_devices_top_separator);
        deviceText = viewFinder.internalFindViewById(R.id.module_devices_text);
        deviceCount = viewFinder.internalFindViewById(R.id.module_devices_text2);
        deviceIcon = viewFinder.internalFindViewById(R.id.module_devices_image);
        sensorGroup = viewFinder.internalFindViewById(R.id.module_camera_buttons_layout);
        sensorArea = viewFinder.internalFindViewById(R.id.module_camera_buttons_top_separator);
        sensorBadge = viewFinder.internalFindViewById(R.id.module_camera_buttons_separator);
        sensorText = viewFinder.internalFindViewById(R.id.module_camera_live_button);
        waterGroup = viewFinder.internalFindViewById(R.id.module_camera_live_button_background);
        waterText = viewFinder.internalFindViewById(R.id.module_camera_records_button);
        shutterGroup = viewFinder.internalFindViewById(R.id.module_camera_records_button_background);
        defectArea = viewFinder.internalFindViewById(R.id.module_technical_top_separator);
        waterArea = viewFinder.internalFindViewById(R.id.module_water_mode_layout);
        waterBadge = viewFinder.internalFindViewById(R.id.module_water_mode_text);
        shutterArea = viewFinder.internalFindViewById(R.id.module_outdoor_layout);
        shutterText = viewFinder.internalFindViewById(R.id.home_outdoor_unity);
        shutterBadge = viewFinder.internalFindViewById(R.id.home_outdoor_big_label);
        shutterIcon = viewFinder.internalFindViewById(R.id.home_outdoor_image);
        statusArea = viewFinder.internalFindViewById(R.id.module_unavailable_layout);
        unavailableText = viewFinder.internalFindViewById(R.id.module_unavailable_text_view);
        deviceList = viewFinder.internalFindViewById(R.id.recycler_view_module_detail);
        infoIcon = viewFinder.internalFindViewById(R.id.info_button);
        animationView = viewFinder.internalFindViewById(R.id.lottie_loader);
        // Buttons missing from the layout come back null, so their handlers are skipped instead of
        // failing.
        if (technicalBadge != null) {
            technicalBadge.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    WaterHomeWidget_.this.openWebCallBack();
                }
            });
        }
        if (testBadge != null) {
            testBadge.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    WaterHomeWidget_.this.openDetailScreen();
                }
            });
        }
        // Open button: nothing happens until the superclass listener is set, since a null listener
        // makes the click a no-op.
        if (closedBadge != null) {
            closedBadge.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    HomeRefreshListener refreshListener = WaterHomeWidget_.this.listener;
                    if (refreshListener != null) {
                        // Precondition: the listener must be a HomeBaseFragment; any other
                        // HomeRefreshListener makes this cast throw ClassCastException.
                        HomeBaseFragment homeFragment = (HomeBaseFragment) refreshListener;
                        ValveStateResponse valveState = null;
                        // With no system last state, valveState stays null and the click falls
                        // through to the direct open branch, so the valve opens with no dialog.
                        if (homeFragment.getHomepageResponse().getSystemLastState() != null) {
                            valveState = homeFragment.getHomepageResponse().getSystemLastState().getValveState();
                        }
                        // a forced-closed valve needs a confirmation before opening
                        if (valveState != null &&
                                valveState.getValveState() == ServiceState.FORCED_CLOSE) {
                            // Dialog texts come from the fragment's resources; the message is the
                            // two description strings joined by concat with no separator added.
                            String title = homeFragment.getString(R.string.ihm_config_eau_open_action);
                            String message = homeFragment.getString(R.string.ihm_config_eau_forced_open_desc1)
                                    .concat(homeFragment.getString(R.string.ihm_config_eau_forced_open_desc2));
                            String confirmLabel = homeFragment.getString(R.string.ihm_global_confirmer);
                            // The confirm button's handler is built with the code 8 and the
                            // fragment; this click itself sends no valve command on the dialog
                            // path.
                            ConfirmClickListener confirmClick = new ConfirmClickListener(8,
                                    homeFragment);
                            String cancelLabel = homeFragment.getString(R.string.cancel);
                            // Shows the confirmation on the fragment's activity; the cancel button
                            // gets a null listener, so cancelling triggers no call from this code.
                            DialogHelper.showConfirmDialog(
                                    homeFragment.getActivity(),
                                    title,
                                    message,
                                    false,
                                    confirmLabel,
                                    confirmClick, cancelLabel, null);
                        } else {
                            // Any state other than FORCED_CLOSE, or none, opens at once: the
                            // fragment's loading indicator is shown first, then
                            // setValveState(OPEN) is sent through its apiClient.
                            ValveAction action = ValveAction.OPEN;
                            homeFragment.showLoading();
                            homeFragment.apiClient.setValveState(action);
                        }
                    }
                }
            });
        }
        // Called after every lookup and listener so it sees bound view fields rather than nulls.
        applySettings();
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Inflating with this widget as root places the layout's children under it, which is
            // what lets internalFindViewById find them.
            View.inflate(getContext(), R.layout.view_home_widget, this);
            // Runs this widget's onViewChanged through the listener registered in the constructor,
            // with the widget as view finder.
            injectionContext.notifyViewChanged(this);
        }
        // Reached on every call, whether or not the inflation block ran.
        super.onFinishInflate();
    }
}
