/*
 * Activity base that owns the Hilt activity component. A context-available callback registered in
 * the constructor triggers inject, which builds the component lazily and runs the injector once.
 * onCreate takes the manager's saved-state holder and seeds it with view-model creation extras
 * while it is invalid, and onDestroy clears that holder.
 */
package com.tordavan.epsmobile.features.startup;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui2.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class StartupComponentActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
  public final Object componentLock = new Object();

  /**
   * This field is volatile so that the unlocked checks see a fully constructed manager.
   */
  public volatile ActivityComponentManager componentManager;

  public boolean injected = false;

  /**
   * Stays null unless onCreate found that the application is a component manager.
   */
  public SavedStateHandleHolder componentHolder;

  public StartupComponentActivityBase() {
    super();
    // Registered in the constructor, before any lifecycle call, so injection can run when the
    // context becomes available.
    addOnContextAvailableListener(new com.tordavan.epsmobile.features.startup.StartupActivityCallback(this));
  }

  @Override
  public final Object generatedComponent() {
    // Created lazily with double-checked locking
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public void inject() {
    // Later context-available calls find the flag set and return without injecting.
    if (!injected) {
      injected = true;
      StartupActivityInjector injector = (StartupActivityInjector) generatedComponent();
      StartupActivity activity = (StartupActivity) this;
      injector.injectStartupActivity();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models get injected dependencies; other view models go to the default factory
    // passed in.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // When the application is not a component manager, this block is skipped and componentHolder stays
    // null, which onDestroy checks for.
    if (getApplication() instanceof GeneratedComponentManager) {
      // Repeats the double-checked creation, in case no component has been built yet.
      if (componentManager == null) {
        synchronized (componentLock) {
          if (componentManager == null) {
            componentManager = new ActivityComponentManager(this);
          }
        }
      }
      this.componentHolder = componentManager.getSavedStateHandleHolder();
      // Extras are set only while the holder reports itself invalid; a valid holder keeps the
      // extras it already has.
      if (componentHolder.isInvalid()) {
        componentHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (componentHolder != null) {
      // The null check covers the case where onCreate skipped the holder setup because the
      // application was not a component manager.
      componentHolder.clear();
    }
  }
}
