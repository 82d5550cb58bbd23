/*
 * Context-available listener that triggers the sponsorship activity base's one-time injection.
 */
package com.tordavan.epsmobile.features.sponsorship.views;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SponsorshipFormActivityCallback implements OnContextAvailableListener {
    public final SponsorshipFormActivityBase activity;

    public SponsorshipFormActivityCallback(SponsorshipFormActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Calls inject every time a context becomes available; the injected26 flag turns repeated
        // calls into no-ops.
        this.activity.inject();
    }
}
