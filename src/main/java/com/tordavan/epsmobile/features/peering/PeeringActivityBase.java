/*
 * Activity base that wires Hilt into the peering activity. The constructor registers a listener
 * that calls injectDependencies once the context is available, and that method injects the
 * PeeringActivity through the lazily created activity component. If the application is a
 * GeneratedComponentManager, onCreate also builds the component manager and seeds its
 * SavedStateHandleHolder with the default ViewModel creation extras. onDestroy clears that holder.
 */
package com.tordavan.epsmobile.features.peering;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import app.ui2.BaseActivity;

public abstract class PeeringActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder extrasHolder;

    public PeeringActivityBase() {
      super();
      addOnContextAvailableListener(new PeeringActivityBaseInjector(this));
    }

    /**
     * Guards injectDependencies so that repeated context callbacks do not inject twice;
     * PeeringActivityInjectedBase overrides that method with its own flag.
     */
    public boolean injected = false;
    public void injectDependencies() {
      if (!injected) {
        injected = true;
        ((PeeringActivityComponent) generatedComponent()).injectPeeringActivity(((PeeringActivity) this));
      }
    }

    /**
     * Volatile because generatedComponent and onCreate read it outside componentLock and check it
     * again inside, so only one manager is created.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is set up only when the application manages a generated component; otherwise
        // extrasHolder stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            if (componentManager == null) {
                synchronized (componentLock) {
                    if (componentManager == null) {
                        componentManager = new ActivityComponentManager(this);
                    }
                }
            }
            extrasHolder = componentManager.getSavedStateHandleHolder();
            // Extras are seeded only while the holder reports itself invalid, so a holder that
            // already carries extras is left as it is.
            if (extrasHolder.isInvalid()) {
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Copied to a local so that the null check and the clear call use the same reference.
        SavedStateHandleHolder extrasHolder = this.extrasHolder;
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }
}
