/*
 * Builds a home-screen temperature widget on top of TemperatureWidget by injecting its helpers and
 * wiring its child views in two phases. The constructor sets the preference and API-client fields
 * and registers the widget as a listener on its own notifier, which is made the current one only
 * for that span. When inflation finishes, onFinishInflate adds the view_home_widget layout once
 * and fires that notifier, which calls onViewChanged. onViewChanged looks up the child views by
 * id, attaches the contact and test click handlers, and finally calls applySettings. The
 * superclass view fields are therefore populated only after the first onFinishInflate, not by the
 * constructor.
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
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.protection24.R;

import app.ui.AppPreferences;

import home.widget.TemperatureWidget;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

/**
 * Supplies the HasViews lookup and the OnViewChangedListener callback that fill the superclass
 * fields; its single constructor takes the (Context, AttributeSet) pair used when a view is
 * created from XML.
 */
public final class TemperatureHomeWidget_ extends TemperatureWidget
        implements HasViews, OnViewChangedListener {

    /**
     * Set true on the first onFinishInflate so the layout is inflated and the views bound only
     * once; a later call skips straight to super.onFinishInflate().
     */
    public boolean inflated;
    /**
     * Notifier owned by this widget, holding the widget itself as listener; onFinishInflate fires
     * it after the layout is attached.
     */
    public final OnViewChangedNotifier injectionContext;

    public TemperatureHomeWidget_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflated = false;
        injectionContext = new OnViewChangedNotifier();
        // this view's notifier is the current one while its dependencies are injected
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(injectionContext);
        // The static OnViewChangedNotifier.B is swapped for this view's own context and set back at the end, so
        // whatever value it held before construction is in place again afterwards.
        
        featureStatus = new AppPreferences(getContext());
        // Registration targets whichever notifier is current, which here is injectionContext;
        // outside the replaceNotifier pair the widget would land on the previous notifier and
        // onFinishInflate's notifyViewChanged would not reach it.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        networkState = EpsApiClient.getInstance(getContext());
        // Puts back the notifier that was current before this constructor, so code running
        // afterwards sees the one it had installed.
        OnViewChangedNotifier.replaceNotifier(previousContext);
    }

    /**
     * The cast is unchecked and T comes from the caller's target type, so an id bound to a view of
     * another class throws ClassCastException at the assignment in onViewChanged, not here; an id
     * absent from the hierarchy yields null.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Reached through injectionContext once the layout is attached; fills the superclass view
     * fields from ids in view_home_widget, then wires clicks and applies settings.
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
        // findViewById returns null for an id the inflated layout lacks, so each click handler is
        // attached only when its button exists.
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
        // Runs after all lookups and listeners so it works on bound view fields; on the first pass
        // those fields are still null before this point.
        applySettings();
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Inflates with this widget as root, so the layout's children are added directly under
            // it and this widget's findViewById finds them.
            View.inflate(getContext(), R.layout.view_home_widget, this);
            // Dispatches to the listener registered in the constructor, that is this widget's
            // onViewChanged, passing the widget as the HasViews finder.
            injectionContext.notifyViewChanged(this);
        }
        // Called on every invocation, including those where the inflated guard skips the block.
        super.onFinishInflate();
    }
}
