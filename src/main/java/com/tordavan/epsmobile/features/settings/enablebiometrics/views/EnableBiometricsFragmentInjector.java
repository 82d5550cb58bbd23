/*
 * Contract the biometric configuration fragment casts its Hilt component to.
 */
package com.tordavan.epsmobile.features.settings.enablebiometrics.views;

public interface EnableBiometricsFragmentInjector {
  void injectEnableBiometricsFragment();
}
