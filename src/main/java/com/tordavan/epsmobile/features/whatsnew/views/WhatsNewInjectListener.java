package com.tordavan.epsmobile.features.whatsnew.views;

import d.b_2;

/**
 * Runs the owning activity's inject() when a() is called back.
 */
public final class WhatsNewInjectListener implements b_2 {
    public final WhatsNewBaseActivity activity;

    public WhatsNewInjectListener(WhatsNewBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.inject();
    }
}
