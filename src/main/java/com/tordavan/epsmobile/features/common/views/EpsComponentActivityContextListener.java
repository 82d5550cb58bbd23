package com.tordavan.epsmobile.features.common.views;

import listeners.CallbackListener;

/**
 * Forwards the context-available callback to BaseEpsComponentActivity.inject(), which ignores any
 * call after the first.
 */
public final class EpsComponentActivityContextListener implements CallbackListener {
    public final BaseEpsComponentActivity activity;

    public EpsComponentActivityContextListener(BaseEpsComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallback() {
        activity.inject();
    }
}
