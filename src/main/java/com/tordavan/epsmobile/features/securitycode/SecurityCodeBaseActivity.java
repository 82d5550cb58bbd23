/*
 * Defers member injection of the security code activity until the context-available event, through
 * a listener registered at construction, and passes itself to the generated component at most
 * once.
 */
package com.tordavan.epsmobile.features.securitycode;

import com.tordavan.epsmobile.features.common.views.EpsComponentActivity;

public abstract class SecurityCodeBaseActivity extends EpsComponentActivity {
  public boolean injected = false;

  public SecurityCodeBaseActivity() {
    // Injection runs once a context becomes available.
    addOnContextAvailableListener(new SecurityCodeInjectCallback(this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((SecurityCodeActivityInjector) generatedComponent()).injectSecurityCodeActivity((SecurityCodeActivity) this);
    }
  }
}
