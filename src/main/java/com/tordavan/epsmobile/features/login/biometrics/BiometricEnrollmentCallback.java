package com.tordavan.epsmobile.features.login.biometrics;

/**
 * Registered by both BiometricEnrollmentBaseActivity constructors; a() only forwards to the
 * activity's inject().
 */
public final class BiometricEnrollmentCallback implements d.b_2 {
    public final BiometricEnrollmentBaseActivity activity;

    public BiometricEnrollmentCallback(BiometricEnrollmentBaseActivity biometricEnrollmentActivity) {
        this.activity = biometricEnrollmentActivity;
    }

    @Override
    public final void a() {
        activity.inject();
    }
}
