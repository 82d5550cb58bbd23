/*
 * Defers injection of the biometric-enabling configuration activity until a context is available,
 * registering the same listener from both constructors. When it fires, inject casts the generated
 * component to EnableBiometricsActivityInjector and calls it once.
 */
package com.tordavan.epsmobile.features.settings.enablebiometrics.views;

import com.tordavan.epsmobile.features.common.views.EpsActivity;

public abstract class ConfigurationEnableBiometricBaseActivity extends EpsActivity {
  public boolean injected = false;

  public ConfigurationEnableBiometricBaseActivity() {
    // Injection runs once a context becomes available.
    addOnContextAvailableListener(new ConfigurationEnableBiometricInjectCallback(this));
  }

  /**
   * Sets the activity_conf_enable_biometric layout through the superclass, then registers the
   * injection listener just like the no-argument constructor.
   */
  public ConfigurationEnableBiometricBaseActivity(int contentLayoutId) {
    super(com.tordavan.protection24.R.layout.activity_conf_enable_biometric);
    addOnContextAvailableListener(new ConfigurationEnableBiometricInjectCallback(this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      EnableBiometricsActivityInjector injector = (EnableBiometricsActivityInjector) generatedComponent();
      ConfigurationEnableBiometricActivity activity = (ConfigurationEnableBiometricActivity) this;
      injector.injectConfigurationEnableBiometricActivity();
    }
  }
}
