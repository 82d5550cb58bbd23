/*
 * Activity base over StartupActivity that registers a context-available callback and, on the first
 * inject call, runs the injector's injectStartup.
 */
package com.tordavan.epsmobile.features.startup;

public abstract class StartupActivityBase extends StartupActivity {
  /**
   * Marks that injection has run, so repeated inject calls do nothing.
   */
  public boolean injected27 = false;

  public StartupActivityBase() {
    super();
    addOnContextAvailableListener(new StartupBaseActivityCallback(this));
  }

  @Override
  public final void inject() {
    if (!injected27) {
      injected27 = true;
      StartupChildActivityInjector injector = (StartupChildActivityInjector) generatedComponent();
      StartupActivity_ activity = (StartupActivity_) this;
      injector.injectStartup();
    }
  }
}
