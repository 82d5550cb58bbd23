/*
 * Contract the activate-biometric activity casts its generated component to before injecting.
 */
package com.tordavan.epsmobile.features.settings.biometric.views;

public interface BiometricSettingsActivityInjector {
  void injectActivateBiometricActivity();
}
