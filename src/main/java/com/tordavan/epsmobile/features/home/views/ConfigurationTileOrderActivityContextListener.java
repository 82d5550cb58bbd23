/*
 * Forwards the context-available callback to inject() on the activity it was built with; the
 * supplied context itself is not used.
 */
package com.tordavan.epsmobile.features.home.views;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ConfigurationTileOrderActivityContextListener implements OnContextAvailableListener {
    public final ConfigurationTileOrderActivityBase activity;

    public ConfigurationTileOrderActivityContextListener(ConfigurationTileOrderActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
