package com.tordavan.epsmobile.features.common.views;

import listeners.CallbackListener;

/**
 * Forwards the context-available callback to BaseEpsActivity.inject(), which ignores any call
 * after the first.
 */
public final class EpsActivityContextListener implements CallbackListener {
    public final BaseEpsActivity activity;

    public EpsActivityContextListener(BaseEpsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallback() {
        activity.inject();
    }
}
