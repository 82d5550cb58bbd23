package com.tordavan.epsmobile.features.signo.views;

import callback.CallbackListener;

/**
 * Forwards the context-available event to injectActivity on the given activity.
 */
public final class SignoRuleEditInjectCallback implements CallbackListener {
  public final SignoRuleEditBaseActivity activity;

  public SignoRuleEditInjectCallback(SignoRuleEditBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable() {
    activity.injectActivity();
  }
}
