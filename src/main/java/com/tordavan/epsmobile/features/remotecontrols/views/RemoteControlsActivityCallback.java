package com.tordavan.epsmobile.features.remotecontrols.views;

import callbacks.CallbackListener;

public final class RemoteControlsActivityCallback implements CallbackListener {
   public final RemoteControlsActivityBase activity;

   public RemoteControlsActivityCallback(RemoteControlsActivityBase activity) {
      this.activity = activity;
   }

   @Override
   public final void onReady() {
      // inject() checks its own flag, so repeated onReady calls inject once.
      this.activity.inject();
   }
}
