/*
 * Listener built with the configuration activity; when the context becomes available it calls
 * inject, whose flag keeps repeat events from injecting again.
 */
package com.tordavan.epsmobile.features.settings.enablebiometrics.views;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ConfigurationEnableBiometricInjectCallback implements OnContextAvailableListener {
  public final ConfigurationEnableBiometricBaseActivity activity;

  public ConfigurationEnableBiometricInjectCallback(ConfigurationEnableBiometricBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
