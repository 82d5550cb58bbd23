package com.tordavan.epsmobile.features.peering;

import callbacks.CallbackListener;

/**
 * This is a virtual call, so a subclass override of injectDependencies runs in its place.
 */
public final class PeeringActivityBaseInjector implements CallbackListener {
    public final PeeringActivityBase activity;
    public PeeringActivityBaseInjector(PeeringActivityBase activity) {
      this.activity = activity;
    }

    @Override
    public final void onCallback()  {
      activity.injectDependencies();
    }
}
