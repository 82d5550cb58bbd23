/*
 * Builds a home-screen tile on top of CarbonWidget. The constructor sets two inherited fields and
 * registers the widget with its own injector. Later, onFinishInflate inflates view_home_widget
 * into the widget and fires that injector. The injector then calls onViewChanged, which looks up
 * each inherited view field by id through internalFindViewById, attaches handlers to the contact
 * and test buttons, and ends with applySettings. Construction must finish before inflation, and
 * the view fields stay null until onFinishInflate has run.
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

import home.widget.CarbonWidget;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class CarbonHomeWidget_ extends CarbonWidget implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate and never reset, so a repeated call cannot inflate the
     * layout a second time and duplicate its children.
     */
    public boolean inflated = false;
    /**
     * One notifier per widget. It gets this widget as its listener in the constructor and is fired
     * only from onFinishInflate.
     */
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public CarbonHomeWidget_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Swap in this widget's notifier while injecting, then restore the previous one
        OnViewChangedNotifier storedInjector = OnViewChangedNotifier.replaceNotifier(injector);
        

        // preferences is assigned before OnViewChangedNotifier.registerOnViewChangedListener(this) runs, while the swapped-in injector is
        // active. apiClient is only assigned after that call, so this constructor has not set it
        // yet during the call.
        featureStatus = new AppPreferences(getContext());
        // Adds this widget to whichever notifier is currently installed, which the swap above
        // makes the widget's own injector. If registration came after the restore, it would not
        // reach this injector, and onFinishInflate's notifyViewChanged would never call
        // onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        networkState = EpsApiClient.getInstance(getContext());
        // The previous value is put back last, so code that reads OnViewChangedNotifier.B after this constructor
        // sees the earlier value again, not this widget's injector.
        OnViewChangedNotifier.replaceNotifier(storedInjector);
    }

    /**
     * Delegates to findViewById, so it returns null when the inflated tree has no view with that
     * id. Because the cast is unchecked, a type mismatch shows up as a ClassCastException where
     * the caller stores the result, not here.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Runs when onFinishInflate fires the injector, with root being this widget and the layout
     * already attached. Every lookup goes through root, and any id missing from the layout leaves
     * its field null.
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

        // The contact button gets a handler only if the layout holds module_contact_button. A tap
        // forwards to the inherited openWebCallBack.
        View view = technicalBadge;
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view2) {
                    CarbonHomeWidget_.this.openWebCallBack();
                }
            });
        }
        // The same guard applies to module_test_button, whose tap forwards to the inherited
        // openDetailScreen.
        View view2 = testBadge;
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view3) {
                    CarbonHomeWidget_.this.openDetailScreen();
                }
            });
        }

        // Called last, so every view field above, plus the featureStatus and networkState set in
        // the constructor, are already in place when settings are applied.
        applySettings();
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Passing this as root attaches the view_home_widget children directly to the widget.
            // The notify call must come after it, because lookups made before inflation would all
            // return null.
            View.inflate(getContext(), R.layout.view_home_widget, this);
            injector.notifyViewChanged(this);
        }
        // super.onFinishInflate runs on every call, including repeated calls that skip inflation.
        super.onFinishInflate();
    }
}
