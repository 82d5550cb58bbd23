/*
 * Contract the biometric validation fragment casts its Hilt component to.
 */
package com.tordavan.epsmobile.features.security.biometricValidation.views;

public interface BiometricValidationFragmentInjector {
  void injectBiometricValidationFragment();
}
