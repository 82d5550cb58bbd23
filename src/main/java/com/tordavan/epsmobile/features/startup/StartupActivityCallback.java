package com.tordavan.epsmobile.features.startup;

import listener.CallbackListener;

/**
 * Calls inject() on the activity. The call is virtual, so a subclass override is what runs.
 */
public final class StartupActivityCallback implements CallbackListener {
    public final StartupComponentActivityBase activity;

    public StartupActivityCallback(StartupComponentActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onInjectionRequested() {
        activity.inject();
    }
}
