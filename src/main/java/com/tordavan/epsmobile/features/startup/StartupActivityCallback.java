/*
 * Context-available listener that calls inject on a StartupComponentActivityBase once its context
 * is ready.
 */
package com.tordavan.epsmobile.features.startup;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class StartupActivityCallback implements OnContextAvailableListener {
    public final StartupComponentActivityBase activity;

    public StartupActivityCallback(StartupComponentActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Because inject is public and not final, this runs whichever override the activity's
        // class supplies.
        activity.inject();
    }
}
