package com.tordavan.epsmobile.features.home.views;

import callbacks.CallbackListener;

/**
 * Forwards onContextAvailable to the activity. inject() itself ignores repeat calls.
 */
public final class ConfigurationTileOrderActivityContextListener implements CallbackListener {
    public final ConfigurationTileOrderActivityBase activity;

    public ConfigurationTileOrderActivityContextListener(ConfigurationTileOrderActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable() {
        activity.inject();
    }
}
