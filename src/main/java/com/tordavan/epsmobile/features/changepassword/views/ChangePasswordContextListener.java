package com.tordavan.epsmobile.features.changepassword.views;

import callback.CallbackListener;

/**
 * Triggers injection when the activity's context becomes available. inject ignores every call
 * after the first.
 */
public final class ChangePasswordContextListener implements CallbackListener {
    public final ChangePasswordActivityBase activity;

    public ChangePasswordContextListener(ChangePasswordActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable() {
        activity.inject();
    }
}
