/*
 * Listener registered by PeeringActivityBase's constructor. When the activity's context becomes
 * available, it calls injectDependencies on that activity and ignores the Context argument.
 */
package com.tordavan.epsmobile.features.peering;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class PeeringActivityBaseInjector implements OnContextAvailableListener {
    public final PeeringActivityBase activity;
    public PeeringActivityBaseInjector(PeeringActivityBase activity) {
      this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context)  {
      activity.injectDependencies();
    }
}
