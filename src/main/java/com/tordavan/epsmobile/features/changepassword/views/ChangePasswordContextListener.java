/*
 * Forwards the context-available event to the change password activity's inject(), which does the
 * one-time injection.
 */
package com.tordavan.epsmobile.features.changepassword.views;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ChangePasswordContextListener implements OnContextAvailableListener {
    public final ChangePasswordActivityBase activity;

    public ChangePasswordContextListener(ChangePasswordActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
