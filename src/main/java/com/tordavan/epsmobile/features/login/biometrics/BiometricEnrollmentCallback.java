/*
 * Listener that calls inject on the activity it was built with each time a context becomes
 * available; the activity's own flag limits the effect to one run.
 */
package com.tordavan.epsmobile.features.login.biometrics;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class BiometricEnrollmentCallback implements OnContextAvailableListener {
    public final BiometricEnrollmentBaseActivity activity;

    public BiometricEnrollmentCallback(BiometricEnrollmentBaseActivity biometricEnrollmentActivity) {
        this.activity = biometricEnrollmentActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
