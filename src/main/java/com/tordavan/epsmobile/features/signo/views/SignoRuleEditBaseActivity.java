/*
 * Defers injection of the signo rule edit activity until a context is available; either
 * constructor registers the listener, and inject casts the generated component to
 * SignoRuleEditActivityInjector once.
 */
package com.tordavan.epsmobile.features.signo.views;

import com.tordavan.epsmobile.features.common.views.EpsActivity;

public abstract class SignoRuleEditBaseActivity extends EpsActivity {
  public boolean injected = false;

  public SignoRuleEditBaseActivity() {
    // Injection runs once a context becomes available.
    addOnContextAvailableListener(new SignoRuleEditInjectCallback(this));
  }

  /**
   * Uses the activity_signo_rule_edit layout through the superclass before registering the
   * listener.
   */
  public SignoRuleEditBaseActivity(int contentLayoutId) {
    super(com.tordavan.protection24.R.layout.activity_signo_rule_edit);
    addOnContextAvailableListener(new SignoRuleEditInjectCallback(this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      SignoRuleEditActivityInjector injector = (SignoRuleEditActivityInjector) generatedComponent();
      SignoRuleEditActivity activity = (SignoRuleEditActivity) this;
      injector.injectSignoRuleEditActivity();
    }
  }
}
