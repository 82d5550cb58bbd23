/*
 * Context-available callback that forwards to the activity's inject(). The activity is held from
 * construction so the callback can reach it later.
 */
package com.tordavan.epsmobile.features.cameralive.views;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class CameraLiveContextListener implements OnContextAvailableListener {
    public final CameraLiveActivityBase activity;

    public CameraLiveContextListener(CameraLiveActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
