/*
 * Fragment base that wires Hilt injection into its fragment. The component manager is created
 * lazily, the context and the layout inflater are wrapped so the component is reachable from
 * views, and view models are built through Hilt's factory. A single injector call happens on the
 * first attach; the first context seen is wrapped and cached, and later context changes leave that
 * wrapper in place.
 */
package com.tordavan.epsmobile.features.signo.views.water.frost;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;


public abstract class SignoRuleWaterFrostEditFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Monitor used only to serialize creation of componentManager.
   */
  public final Object componentLock = new Object();

  /**
   * This field is volatile so that the check outside the lock sees a completely constructed
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Wrapper created once by ensureContextWrapper and returned by getContext for the rest of the
   * fragment's life.
   */
  public ContextWrapper contextWrapper;

  /**
   * Read from the Hilt flag when the wrapper is built; when it is true, getContext still returns
   * the wrapper after the base context goes null.
   */
  public boolean hasContextAttached;

  /**
   * Both onAttach overloads set this flag, so injection runs once.
   */
  public boolean injected = false;

  public SignoRuleWaterFrostEditFragmentBase() {
  }

  public SignoRuleWaterFrostEditFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * The first call creates the manager; the repeated null check inside the lock prevents a
   * duplicate when two threads race.
   */
  @Override
  public final Object generatedComponent() {
    // Created lazily with double-checked locking
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Returns null before attach instead of wrapping a null base context.
    if (super.getContext() == null && !hasContextAttached) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a Hilt wrapper context, so inflated views can reach this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models receive injected dependencies, and any others are created by the default
    // factory that is passed in.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    // Later calls leave the first wrapper in place, even if the base context has changed.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasContextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reattaching to a different activity than the one the cached wrapper came from throws
    // IllegalStateException; a null wrapper, on the first attach, always passes.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
    ensureContextWrapper();
    // On a reattach to the same activity the flag is already true, so injection is skipped.
    if (!injected) {
      injected = true;
      FrostFragmentInjector injector = (FrostFragmentInjector) generatedComponent();
      SignoRuleWaterFrostEditFragment fragment = (SignoRuleWaterFrostEditFragment) this;
      injector.injectFrostFragment();
    }
  }

  @Override
  public final void onAttach(Context context) {
    // The AndroidX super call also invokes the Activity overload when an activity is the host, and
    // the injected flag stops a second injection.
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      FrostFragmentInjector injector = (FrostFragmentInjector) generatedComponent();
      SignoRuleWaterFrostEditFragment fragment = (SignoRuleWaterFrostEditFragment) this;
      injector.injectFrostFragment();
    }
  }
}
