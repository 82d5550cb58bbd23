package com.tordavan.epsmobile.features.startup;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui2.BaseActivity;
import component.ActivityComponentManager;
import component.ComponentHolder;
import util.provider.Provider;
import viewmodel.ViewModelFactories;

/**
 * Base startup activity. It supplies the activity component and gives the component holder the
 * view-model creation extras while the activity lives.
 */
public abstract class StartupComponentActivityBase extends BaseActivity implements Provider {
  public final Object componentLock = new Object();

  public volatile ActivityComponentManager componentManager;

  public boolean injected = false;

  public ComponentHolder componentHolder;

  public StartupComponentActivityBase() {
    super();
    addCallback(new com.tordavan.epsmobile.features.startup.StartupActivityCallback(this));
  }

  @Override
  public final Object provide() {
    // Created lazily with double-checked locking
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.provide();
  }

  /**
   * Guarded by the flag, so repeated callbacks inject only once. Subclasses may override this
   * method.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      StartupActivityInjector injector = (StartupActivityInjector) provide();
      StartupActivity activity = (StartupActivity) this;
      injector.inject();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // When the application is not a Provider, this block is skipped and componentHolder stays
    // null, which onDestroy checks for.
    if (getApplication() instanceof Provider) {
      if (componentManager == null) {
        // Same double-checked creation as provide(), so both paths share one manager.
        synchronized (componentLock) {
          if (componentManager == null) {
            componentManager = new ActivityComponentManager(this);
          }
        }
      }
      this.componentHolder = componentManager.getComponentHolder();
      // Extras are stored only when the holder is initialized.
      if (componentHolder.isInitialized()) {
        componentHolder.extras = getDefaultViewModelCreationExtras();
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (componentHolder != null) {
      // Cleared on destroy so the holder no longer refers to this activity's extras.
      componentHolder.extras = null;
    }
  }
}
