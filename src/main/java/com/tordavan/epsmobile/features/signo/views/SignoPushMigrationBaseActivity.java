/*
 * Hooks injection of the signo push migration activity to the context-available event through a
 * listener added in the constructor; inject then casts the generated component to
 * SignoPushMigrationActivityInjector, once.
 */
package com.tordavan.epsmobile.features.signo.views;

import com.tordavan.epsmobile.features.common.views.EpsComponentActivity;

public abstract class SignoPushMigrationBaseActivity extends EpsComponentActivity {
  public boolean injected = false;

  public SignoPushMigrationBaseActivity() {
    // Injection runs once a context becomes available.
    addOnContextAvailableListener(new SignoPushMigrationInjectCallback(this));
  }

  @Override
  public final void inject() {
    // The guard keeps a second event from injecting again.
    if (!injected) {
      injected = true;
      SignoPushMigrationActivityInjector injector = (SignoPushMigrationActivityInjector) generatedComponent();
      SignoPushMigrationActivity activity = (SignoPushMigrationActivity) this;
      injector.injectSignoPushMigrationActivity();
    }
  }
}
