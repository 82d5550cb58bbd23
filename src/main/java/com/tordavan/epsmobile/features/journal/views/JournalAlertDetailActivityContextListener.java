/*
 * Calls inject() on the stored activity when its context becomes available; the supplied context
 * is not used.
 */
package com.tordavan.epsmobile.features.journal.views;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class JournalAlertDetailActivityContextListener implements OnContextAvailableListener {
    public final JournalAlertDetailActivityBase activity;

    public JournalAlertDetailActivityContextListener(JournalAlertDetailActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
