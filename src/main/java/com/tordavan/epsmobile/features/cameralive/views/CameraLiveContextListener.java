package com.tordavan.epsmobile.features.cameralive.views;

import callback.CallbackListener;

/**
 * Forwards context availability to inject. Repeat callbacks are absorbed by its hasInjected check.
 */
public final class CameraLiveContextListener implements CallbackListener {
    public final CameraLiveActivityBase activity;

    public CameraLiveContextListener(CameraLiveActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable() {
        activity.inject();
    }
}
