/*
 * Subclass of PeeringActivity that registers its own context listener. It replaces
 * injectDependencies so that a PeeringActivity_ is injected through a separate component, guarded
 * by its own once-only flag.
 */
package com.tordavan.epsmobile.features.peering;

public abstract class PeeringActivityInjectedBase extends PeeringActivity {
    public PeeringActivityInjectedBase() {
      super();
      addOnContextAvailableListener(new PeeringActivityInjector(this));
    }

    public boolean injected16 = false;
    @Override
    public final void injectDependencies() {
      if (!injected16) {
        injected16 = true;
        ((PeeringActivityInjectedComponent) generatedComponent()).injectGeneratedActivity(((PeeringActivity_) this));
      }
    }
}
