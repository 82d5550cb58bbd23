/*
 * Activity base that injects the biometric enrollment screen as soon as a context is available,
 * through a listener that each constructor registers.
 */
package com.tordavan.epsmobile.features.login.biometrics;

import com.tordavan.epsmobile.features.common.views.EpsActivity;
import com.tordavan.protection24.R;

public abstract class BiometricEnrollmentBaseActivity extends EpsActivity {
  public boolean injected13 = false;

  public BiometricEnrollmentBaseActivity() {
    addOnContextAvailableListener(new BiometricEnrollmentCallback(BiometricEnrollmentBaseActivity.this));
  }

  @Override
  public final void inject() {
    // injected13 keeps this to one run; the cast requires the instance to be a
    // BiometricEnrollmentActivity.
    if(!injected13) {
      injected13 = true;
      ((BiometricsActivityEntryPoint) generatedComponent()).injectBiometricEnrollmentActivity((BiometricEnrollmentActivity) this);
    }
  }

  // The layout argument is ignored; this screen always uses its own layout.
  public BiometricEnrollmentBaseActivity(int contentLayoutId) {
    super(R.layout.activity_enrollment_biometric);
    addOnContextAvailableListener(new BiometricEnrollmentCallback(BiometricEnrollmentBaseActivity.this));
  }
}
