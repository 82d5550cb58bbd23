package com.tordavan.epsmobile.features.sponsorship.views;

import listener.CallbackListener;

/**
 * Forwards the injection request to the activity, whose inject() acts only once.
 */
public final class SponsorshipFormActivityCallback implements CallbackListener {
    public final SponsorshipFormActivityBase activity;

    public SponsorshipFormActivityCallback(SponsorshipFormActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onInjectionRequested() {
        this.activity.inject();
    }
}
