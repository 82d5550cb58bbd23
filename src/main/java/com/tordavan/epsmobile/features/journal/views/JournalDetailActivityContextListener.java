/*
 * Calls inject() on the stored activity when its context becomes available; the context argument
 * is not used.
 */
package com.tordavan.epsmobile.features.journal.views;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class JournalDetailActivityContextListener implements OnContextAvailableListener {
    public final JournalDetailActivityBase activity;

    public JournalDetailActivityContextListener(JournalDetailActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
