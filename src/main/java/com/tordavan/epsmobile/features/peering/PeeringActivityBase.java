package com.tordavan.epsmobile.features.peering;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import factories.ViewModelFactories;
import managers.ActivityComponentManager;
import managers.ComponentHolder;
import util.provider.Provider;
import app.ui2.BaseActivity;

/**
 * Activity base that builds its component manager lazily and keeps view model creation extras for
 * the activity's lifetime.
 */
public abstract class PeeringActivityBase extends BaseActivity implements Provider {
    public ComponentHolder extrasHolder;

    public PeeringActivityBase() {
      super();
      addOnContextAvailableListener(new PeeringActivityBaseInjector(this));
    }

    public boolean injected = false;
    /**
     * The flag makes repeated context callbacks inject only once, and subclasses may replace this
     * method.
     */
    public void injectDependencies() {
      if (!injected) {
        injected = true;
        ((PeeringActivityComponent) provide()).injectPeeringActivity(((PeeringActivity) this));
      }
    }

    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    @Override
    public final Object provide() {
        // This uses the same double-checked locking as onCreate, so whichever runs first creates
        // the single manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.provide();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are wired only when the application itself implements Provider.
        if (getApplication() instanceof Provider) {
            if (componentManager == null) {
                synchronized (componentLock) {
                    if (componentManager == null) {
                        componentManager = new ActivityComponentManager(this);
                    }
                }
            }
            extrasHolder = componentManager.getComponentHolder();
            // Extras are filled only when the holder asks for them.
            if (extrasHolder.needsExtras()) {
                extrasHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The field is read once, and the extras are cleared after destroy so the holder does not
        // keep them past this activity.
        ComponentHolder extrasHolder = this.extrasHolder;
        if (extrasHolder != null) {
            extrasHolder.extras = null;
        }
    }
}
