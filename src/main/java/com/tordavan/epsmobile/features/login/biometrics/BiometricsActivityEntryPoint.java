/*
 * BiometricEnrollmentBaseActivity casts its component to this in inject, passing itself.
 */
package com.tordavan.epsmobile.features.login.biometrics;

public interface BiometricsActivityEntryPoint {
    void injectBiometricEnrollmentActivity(BiometricEnrollmentActivity target);
}
