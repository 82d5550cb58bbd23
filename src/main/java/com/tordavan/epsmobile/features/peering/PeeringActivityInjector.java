/*
 * Listener added by PeeringActivityInjectedBase's constructor. Once the context is available, it
 * calls injectDependencies on that activity; the Context argument is not used.
 */
package com.tordavan.epsmobile.features.peering;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class PeeringActivityInjector implements OnContextAvailableListener {
    public final PeeringActivityInjectedBase activity;
    public PeeringActivityInjector(PeeringActivityInjectedBase activity) {
      this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context)  {
      activity.injectDependencies();
    }
}
