package com.tordavan.epsmobile.features.signo.views;

import callback.CallbackListener;

/**
 * Registered by the base activity's constructor; calls injectActivity when a context is available.
 */
public final class SignoPushMigrationInjectCallback implements CallbackListener {
  public final SignoPushMigrationBaseActivity activity;

  public SignoPushMigrationInjectCallback(SignoPushMigrationBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable() {
    activity.injectActivity();
  }
}
