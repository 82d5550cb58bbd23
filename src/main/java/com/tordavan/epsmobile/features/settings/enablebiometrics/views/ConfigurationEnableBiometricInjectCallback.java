package com.tordavan.epsmobile.features.settings.enablebiometrics.views;

import callback.CallbackListener;

/**
 * Registered by both base activity constructors; triggers injectActivity once a context is
 * available.
 */
public final class ConfigurationEnableBiometricInjectCallback implements CallbackListener {
  public final ConfigurationEnableBiometricBaseActivity activity;

  public ConfigurationEnableBiometricInjectCallback(ConfigurationEnableBiometricBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable() {
    activity.injectActivity();
  }
}
