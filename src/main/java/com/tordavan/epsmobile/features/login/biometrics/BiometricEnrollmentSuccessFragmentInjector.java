/*
 * HiltBiometricEnrollmentSuccessFragment casts its component to this and injects itself once on
 * attach.
 */
package com.tordavan.epsmobile.features.login.biometrics;

public interface BiometricEnrollmentSuccessFragmentInjector {
    void injectBiometricEnrollmentSuccessFragment(BiometricEnrollmentSuccessFragment target);
}
