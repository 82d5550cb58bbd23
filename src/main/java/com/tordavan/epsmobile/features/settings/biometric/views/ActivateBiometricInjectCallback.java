/*
 * Context-available listener that calls inject on the activate-biometric base activity it was
 * built with; the activity decides whether injection still needs to run.
 */
package com.tordavan.epsmobile.features.settings.biometric.views;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivateBiometricInjectCallback implements OnContextAvailableListener {
  public final ActivateBiometricBaseActivity activity;

  public ActivateBiometricInjectCallback(ActivateBiometricBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
