package com.tordavan.epsmobile.features.securitycode;

import callback.CallbackListener;

/**
 * Forwards the context-available event to injectActivity on the activity given at construction.
 */
public final class SecurityCodeInjectCallback implements CallbackListener {
  public final SecurityCodeBaseActivity activity;

  public SecurityCodeInjectCallback(SecurityCodeBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable() {
    activity.injectActivity();
  }
}
