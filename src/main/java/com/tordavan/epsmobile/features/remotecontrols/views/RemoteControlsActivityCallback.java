/*
 * Forwards the context-available event to RemoteControlsActivityBase.inject and ignores the
 * context. The base registers one of these callbacks so that injection runs during activity
 * creation.
 */
package com.tordavan.epsmobile.features.remotecontrols.views;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class RemoteControlsActivityCallback implements OnContextAvailableListener {
   public final RemoteControlsActivityBase activity;

   public RemoteControlsActivityCallback(RemoteControlsActivityBase activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      this.activity.inject();
   }
}
