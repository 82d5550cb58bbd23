/*
 * Passes the context-available callback on to BaseEpsActivity.inject(); each BaseEpsActivity
 * constructor registers one of these listeners.
 */
package com.tordavan.epsmobile.features.common.views;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class EpsActivityContextListener implements OnContextAvailableListener {
    public final BaseEpsActivity activity;

    public EpsActivityContextListener(BaseEpsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Repeat callbacks do nothing, since inject() checks its injected flag first.
        activity.inject();
    }
}
