/*
 * Forwards each context-available callback to the WhatsNewBaseActivity it holds, ignoring the
 * Context; that activity's constructor registers it, and inject() skips repeat calls.
 */
package com.tordavan.epsmobile.features.whatsnew.views;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class WhatsNewInjectListener implements OnContextAvailableListener {
    public final WhatsNewBaseActivity activity;

    public WhatsNewInjectListener(WhatsNewBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
