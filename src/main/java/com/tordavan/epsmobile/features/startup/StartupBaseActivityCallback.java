/*
 * Context-available listener that calls inject on a StartupActivityBase when the activity's
 * context becomes ready.
 */
package com.tordavan.epsmobile.features.startup;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class StartupBaseActivityCallback implements OnContextAvailableListener {
    public final StartupActivityBase activity;

    public StartupBaseActivityCallback(StartupActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // May fire more than once; the injected27 flag makes every call after the first a no-op.
        this.activity.inject();
    }
}
