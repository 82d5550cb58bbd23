package com.tordavan.epsmobile.features.login.biometrics;

/**
 * BiometricEnrollmentBaseActivity casts the object from b() to this type.
 */
public interface BiometricEnrollmentActivityInjector {
    void inject(BiometricEnrollmentActivity BiometricEnrollmentActivity);
}
