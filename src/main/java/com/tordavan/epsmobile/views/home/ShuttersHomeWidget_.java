/*
 * Produces a home-screen tile on top of ShuttersWidget. The constructor assigns two inherited
 * fields and registers the widget with its own injector. onFinishInflate later inflates
 * view_home_widget once and fires that injector, which calls onViewChanged. That method binds each
 * inherited view field by id and wires three buttons: contact and test forward to inherited
 * actions, and the total button opens a confirmation dialog through the inherited listener, which
 * must be a HomeBaseFragment. It ends with applySettings, so views stay null until inflation has
 * run.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.protection24.R;

import app.devicestest.HomeBaseFragment;

import app.ui.AppPreferences;

import activitybase.DialogClickListener;

import home.HomeRefreshListener;

import home.widget.ShuttersWidget;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class ShuttersHomeWidget_ extends ShuttersWidget implements HasViews, OnViewChangedListener {
    /**
     * Flipped to true on the first onFinishInflate and never reset, so the layout and bindings
     * happen at most once.
     */
    public boolean inflated = false;
    /**
     * Per-widget notifier. It gets this widget as its listener in the constructor and is fired
     * from onFinishInflate.
     */
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public ShuttersHomeWidget_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Swap in this widget's notifier while injecting, then restore the previous one
        OnViewChangedNotifier storedInjector = OnViewChangedNotifier.replaceNotifier(injector);
        

        // preferences is set while this widget's injector is installed and before OnViewChangedNotifier.registerOnViewChangedListener(this).
        // apiClient is only assigned after that call.
        featureStatus = new AppPreferences(getContext());
        // Adds the widget to the notifier installed right now, which the swap makes this widget's
        // injector. Doing this after the restore would leave onViewChanged unreachable from this
        // widget's inflation.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        networkState = EpsApiClient.getInstance(getContext());
        // The saved value goes back last, so later readers of OnViewChangedNotifier.B see the value from before this
        // constructor.
        OnViewChangedNotifier.replaceNotifier(storedInjector);
    }

    /**
     * Wraps findViewById, returning null for an id not in the tree. The unchecked cast defers any
     * type mismatch to a ClassCastException at the caller's assignment.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Invoked with root being this widget once onFinishInflate has attached the layout. A field
     * stays null when its id is not in the layout.
     */
    @Override
    public final void onViewChanged(HasViews root) {
        backgroundView = root.internalFindViewById(R.id.module_layout);
        actionArea = root.internalFindViewById(R.id.module_state_layout);
        icon = root.internalFindViewById(R.id.module_icon);
        titleText = root.internalFindViewById(R.id.module_title);
        issueArea = root.internalFindViewById(R.id.module_technical_layout);
        issueText = root.internalFindViewById(R.id.home_technical_text);
        alertContainer = root.internalFindViewById(R.id.module_alert_layout);
        solvedArea = root.internalFindViewById(R.id.module_alert_closed_layout);
        alertText = root.internalFindViewById(R.id.module_alert_text);
        temperatureValue = root.internalFindViewById(R.id.home_alert_big_label);
        temperatureUnit = root.internalFindViewById(R.id.home_alert_unity);
        detailArea = root.internalFindViewById(R.id.module_detail_layout);
        detailText = root.internalFindViewById(R.id.home_detail_big_label);
        subtitleText = root.internalFindViewById(R.id.home_detail_unity);
        detailSubtext = root.internalFindViewById(R.id.home_detail_label);
        TextView home_detail_label2 = (TextView) root.internalFindViewById(R.id.home_detail_label2);
        issueIcon = root.internalFindViewById(R.id.home_technical_image);
        enableArea = root.internalFindViewById(R.id.home_buttons_top_separator);
        indicator = root.internalFindViewById(R.id.home_buttons_bottom_separator);
        protectionToggle = root.internalFindViewById(R.id.module_total_button);
        technicalArea = root.internalFindViewById(R.id.home_action_buttons_bottom_separator);
        closedArea = root.internalFindViewById(R.id.open_button_top_separator);
        extraArea = root.internalFindViewById(R.id.open_button_bottom_separator);
        closedBadge = root.internalFindViewById(R.id.module_open_button);
        technicalBadge = root.internalFindViewById(R.id.module_contact_button);
        testBadge = root.internalFindViewById(R.id.module_test_button);
        stateText = root.internalFindViewById(R.id.module_state);
        loadingView = root.internalFindViewById(R.id.loading_text_view);
        progressBar = root.internalFindViewById(R.id.progress_bar);
        deviceArea = root.internalFindViewById(R.id.module_devices_layout);
        deviceBadge = root.internalFindViewById(R.id.module_device_chevron);
        deviceDetailArea = root.internalFindViewById(R.id.module_devices_top_separator);
        deviceText = root.internalFindViewById(R.id.module_devices_text);
        deviceCount = root.internalFindViewById(R.id.module_devices_text2);
        deviceIcon = root.internalFindViewById(R.id.module_devices_image);
        sensorGroup = root.internalFindViewById(R.id.module_camera_buttons_layout);
        sensorArea = root.internalFindViewById(R.id.module_camera_buttons_top_separator);
        sensorBadge = root.internalFindViewById(R.id.module_camera_buttons_separator);
        sensorText = root.internalFindViewById(R.id.module_camera_live_button);
        waterGroup = root.internalFindViewById(R.id.module_camera_live_button_background);
        waterText = root.internalFindViewById(R.id.module_camera_records_button);
        shutterGroup = root.internalFindViewById(R.id.module_camera_records_button_background);
        defectArea = root.internalFindViewById(R.id.module_technical_top_separator);
        waterArea = root.internalFindViewById(R.id.module_water_mode_layout);
        waterBadge = root.internalFindViewById(R.id.module_water_mode_text);
        shutterArea = root.internalFindViewById(R.id.module_outdoor_layout);
        shutterText = root.internalFindViewById(R.id.home_outdoor_unity);
        shutterBadge = root.internalFindViewById(R.id.home_outdoor_big_label);
        shutterIcon = root.internalFindViewById(R.id.home_outdoor_image);
        statusArea = root.internalFindViewById(R.id.module_unavailable_layout);
        unavailableText = root.internalFindViewById(R.id.module_unavailable_text_view);
        deviceList = root.internalFindViewById(R.id.recycler_view_module_detail);
        infoIcon = root.internalFindViewById(R.id.info_button);
        animationView = root.internalFindViewById(R.id.lottie_loader);

        // Wired only if module_contact_button is present. A tap runs the inherited
        // openWebCallBack.
        View view = technicalBadge;
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view2) {
                    ShuttersHomeWidget_.this.openWebCallBack();
                }
            });
        }
        // The same guard applies to module_test_button, whose tap runs the inherited
        // openDetailScreen.
        View view2 = testBadge;
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view3) {
                    ShuttersHomeWidget_.this.openDetailScreen();
                }
            });
        }
        // Clicking total does nothing when listener is null or the fragment has no activity.
        // No dialog is shown in either case.
        View view3 = protectionToggle;
        if (view3 != null) {
            view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view4) {
                    // listener is read when the button is tapped, not when it is bound, so a
                    // listener assigned after inflation still takes effect.
                    HomeRefreshListener eventListener = ShuttersHomeWidget_.this.listener;
                    if (eventListener != null) {
                        // The listener must be a HomeBaseFragment. Any other HomeRefreshListener
                        // makes this cast throw ClassCastException on tap.
                        Fragment homeFragment = (HomeBaseFragment) eventListener;
                        if (homeFragment.getActivity() != null) {
                            // The fragment's attached activity, not the widget's own context, is
                            // used to build the dialog.
                            MaterialAlertDialogBuilder deleteDialog = new MaterialAlertDialogBuilder(homeFragment.getActivity());
                            deleteDialog.setTitle(R.string.ihm_toul_open_title);
                            deleteDialog.setMessage(R.string.ihm_toul_open_desc);
                            // Because the negative button has a null listener, tapping cancel only
                            // dismisses the dialog.
                            deleteDialog.setNegativeButton(homeFragment.getString(R.string.cancel), null);
                            String string = homeFragment.getString(R.string.ihm_toul_prog_auth);
                            DialogClickListener clickListener = new DialogClickListener(2, homeFragment);
                            // The ihm_toul_prog_auth label and a DialogClickListener built from 2
                            // and the fragment make the positive button. It must be in place
                            // before show() is called.
                            deleteDialog.setPositiveButton(string, clickListener);
                            deleteDialog.show();
                        }
                    }
                }
            });
        }

        // Runs after the three click bindings, so applySettings works on fully bound views and on
        // the fields set in the constructor.
        applySettings();
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // With this as parent, the inflated children join the widget directly.
            // notifyViewChanged must follow inflation, or the lookups would return null.
            View.inflate(getContext(), R.layout.view_home_widget, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
