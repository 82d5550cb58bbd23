package com.tordavan.epsmobile.features.peering;

import callbacks.CallbackListener;

/**
 * Calls the final injectDependencies override once a context becomes available.
 */
public final class PeeringActivityInjector implements CallbackListener {
    public final PeeringActivityInjectedBase activity;
    public PeeringActivityInjector(PeeringActivityInjectedBase activity) {
      this.activity = activity;
    }

    @Override
    public final void onCallback()  {
      activity.injectDependencies();
    }
}
