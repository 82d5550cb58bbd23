package com.tordavan.epsmobile.features.startup;

import listener.CallbackListener;

/**
 * Calls inject() on a StartupActivityBase, which resolves to its final override.
 */
public final class StartupBaseActivityCallback implements CallbackListener {
    public final StartupActivityBase activity;

    public StartupBaseActivityCallback(StartupActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onInjectionRequested() {
        this.activity.inject();
    }
}
