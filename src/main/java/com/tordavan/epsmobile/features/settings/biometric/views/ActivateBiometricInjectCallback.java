package com.tordavan.epsmobile.features.settings.biometric.views;

import callback.CallbackListener;

/**
 * Registered by the base activity's constructor; calls injectActivity once a context is available.
 */
public final class ActivateBiometricInjectCallback implements CallbackListener {
  public final ActivateBiometricBaseActivity activity;

  public ActivateBiometricInjectCallback(ActivateBiometricBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable() {
    activity.injectActivity();
  }
}
