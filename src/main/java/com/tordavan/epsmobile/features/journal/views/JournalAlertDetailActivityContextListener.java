package com.tordavan.epsmobile.features.journal.views;

import callbacks.CallbackListener;

/**
 * Calls inject() when the context becomes available. Repeats are ignored by the activity's flag.
 */
public final class JournalAlertDetailActivityContextListener implements CallbackListener {
    public final JournalAlertDetailActivityBase activity;

    public JournalAlertDetailActivityContextListener(JournalAlertDetailActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable() {
        activity.inject();
    }
}
