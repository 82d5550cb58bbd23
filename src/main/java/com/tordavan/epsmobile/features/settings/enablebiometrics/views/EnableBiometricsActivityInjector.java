/*
 * Contract the configuration activity's generated component is cast to for injection.
 */
package com.tordavan.epsmobile.features.settings.enablebiometrics.views;

public interface EnableBiometricsActivityInjector {
  void injectConfigurationEnableBiometricActivity();
}
