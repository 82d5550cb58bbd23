package com.tordavan.epsmobile.features.securitycode;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Forwards the context-available event to inject on the activity given at construction.
 */
public final class SecurityCodeInjectCallback implements OnContextAvailableListener {
  public final SecurityCodeBaseActivity activity;

  public SecurityCodeInjectCallback(SecurityCodeBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
