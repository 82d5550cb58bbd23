/*
 * Passes the context-available callback on to BaseEpsComponentActivity.inject(); that activity's
 * no-argument constructor registers one of these listeners.
 */
package com.tordavan.epsmobile.features.common.views;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class EpsComponentActivityContextListener implements OnContextAvailableListener {
    public final BaseEpsComponentActivity activity;

    public EpsComponentActivityContextListener(BaseEpsComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Repeat callbacks do nothing, since inject() checks its injected flag first.
        activity.inject();
    }
}
