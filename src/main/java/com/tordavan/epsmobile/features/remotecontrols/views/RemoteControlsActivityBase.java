/*
 * Makes an EpsActivity subclass request Hilt injection when its context becomes available. Each
 * constructor registers a RemoteControlsActivityCallback that calls inject, and the injected flag
 * limits injection to one run per instance.
 */
package com.tordavan.epsmobile.features.remotecontrols.views;

import com.tordavan.epsmobile.features.common.views.EpsActivity;

public abstract class RemoteControlsActivityBase extends EpsActivity {
   public boolean injected;

   public RemoteControlsActivityBase() {
      this.injected = false;
      this.addOnContextAvailableListener(new RemoteControlsActivityCallback(this));
   }

   // Always uses the remote controls layout; the given id is not used.
   public RemoteControlsActivityBase(int contentLayoutId) {
      super(com.tordavan.protection24.R.layout.activity_remote_controls);
      this.injected = false;
      this.addOnContextAvailableListener(new RemoteControlsActivityCallback(this));
   }

   @Override
   public final void inject() {
      // The flag is set first, so a repeated callback does nothing.
      if (!this.injected) {
         this.injected = true;
         RemoteControlsActivityInjector entryPoint = (RemoteControlsActivityInjector) this.generatedComponent();
         // Instances must be RemoteControlsActivity, or this cast throws ClassCastException.
         RemoteControlsActivity activity = (RemoteControlsActivity) this;
         entryPoint.injectRemoteControlsActivity();
      }

   }
}
