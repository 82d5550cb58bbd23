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

import home.widget.FireWidget;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

/**
 * Home-screen widget built on FireWidget. It uses the same view_home_widget layout and the same
 * view fields as the other home widgets, inflated into itself once.
 */
public final class FireHomeWidget_ extends FireWidget implements HasViews, OnViewChangedListener {
    public boolean inflated = false;
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public FireHomeWidget_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Swap in this widget's notifier while injecting, then restore the previous one
        OnViewChangedNotifier storedInjector = OnViewChangedNotifier.replaceNotifier(injector);
        

        // preferences is set while this widget's injector is installed and before OnViewChangedNotifier.registerOnViewChangedListener(this).
        // apiClient is not assigned here until after that call.
        preferences = new AppPreferences(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        apiClient = EpsApiClient.getInstance(getContext());
        // Restoring the saved value last means code that reads OnViewChangedNotifier.B after this constructor sees
        // what was there before.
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
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
