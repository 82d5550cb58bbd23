/*
 * Calls inject on the rule edit base activity it was built with whenever the context-available
 * event fires.
 */
package com.tordavan.epsmobile.features.signo.views;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SignoRuleEditInjectCallback implements OnContextAvailableListener {
  public final SignoRuleEditBaseActivity activity;

  public SignoRuleEditInjectCallback(SignoRuleEditBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
