/*
 * Registers a listener at construction so that, once a context exists, the activity casts its
 * generated component to BiometricSettingsActivityInjector and injects the activate-biometric
 * activity.
 */
package com.tordavan.epsmobile.features.settings.biometric.views;

import com.tordavan.epsmobile.features.common.views.EpsComponentActivity;

public abstract class ActivateBiometricBaseActivity extends EpsComponentActivity {
  public boolean injected = false;

  public ActivateBiometricBaseActivity() {
    // Injection runs once a context becomes available.
    addOnContextAvailableListener(new ActivateBiometricInjectCallback(this));
  }

  @Override
  public final void inject() {
    // The flag makes every later inject call a no-op.
    if (!injected) {
      injected = true;
      BiometricSettingsActivityInjector injector = (BiometricSettingsActivityInjector) generatedComponent();
      ActivateBiometricActivity activity = (ActivateBiometricActivity) this;
      injector.injectActivateBiometricActivity();
    }
  }
}
