/*
 * Shows a tile inflated from view_temperature_activate whose tap opens
 * TemperatureDiscoverActivity_. The constructor only registers the widget with its own injector.
 * onFinishInflate inflates the layout once and fires that injector, and its onViewChanged wires
 * the tap.
 */
package com.tordavan.epsmobile.views.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedNotifier;

import com.tordavan.epsmobile.activities.TemperatureDiscoverActivity_;
import com.tordavan.protection24.R;

import home.widget.WidgetFrameLayout;

import androidx.core.app.ActivityCompat;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class TemperatureActivateHomeWidget_ extends WidgetFrameLayout implements HasViews, OnViewChangedListener {
    /**
     * Guards onFinishInflate so the layout is inflated and the click wired at most once.
     */
    public boolean inflated = false;
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public TemperatureActivateHomeWidget_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Swap in this widget's notifier while injecting, then restore the previous one
        OnViewChangedNotifier storedInjector = OnViewChangedNotifier.replaceNotifier(injector);
        

        // Registration must come before the restore, while this widget's injector is the installed
        // one.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(storedInjector);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews root) {
        // If the layout lacks discover_temp_tile, the lookup returns null and the tile gets no
        // click handler.
        View findViewById = root.internalFindViewById(R.id.discover_temp_tile);
        if (findViewById != null) {
            findViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = TemperatureActivateHomeWidget_.this.getContext();
                    Intent intent = new Intent(context, TemperatureDiscoverActivity_.class);
                    // Inside an Activity, the launch goes through ActivityCompat with request code
                    // -1. A negative code requests no result, so it behaves like a plain start.
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        ActivityCompat.startActivityForResult(activity, intent, -1, null);
                    } else {
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_temperature_activate, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
