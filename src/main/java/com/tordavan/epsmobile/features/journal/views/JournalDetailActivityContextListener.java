package com.tordavan.epsmobile.features.journal.views;

import callbacks.CallbackListener;

/**
 * Calls inject() when the context becomes available. The activity's flag ignores repeat calls.
 */
public final class JournalDetailActivityContextListener implements CallbackListener {
    public final JournalDetailActivityBase activity;

    public JournalDetailActivityContextListener(JournalDetailActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable() {
        activity.inject();
    }
}
