/*
 * Fragment base that wires Hilt dependency injection into the fragment. The component manager is
 * built lazily on first use, and both the fragment's context and its layout inflater are wrapped
 * so that views can reach the component. View models come from Hilt's factory. The injector runs
 * only on the first attach; ensureContextWrapper caches the first context it wraps, and every
 * later call reuses that wrapper.
 */
package com.tordavan.epsmobile.features.signo.views.water;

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


public abstract class SignoRuleWaterEditFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Lock guarding the one-time creation of componentManager.
   */
  public final Object componentLock = new Object();

  /**
   * This field is volatile so that the unlocked first check in generatedComponent sees a manager
   * that another thread has fully built.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Cached wrapper around the attached context; ensureContextWrapper sets it once, and getContext
   * returns it from then on.
   */
  public ContextWrapper contextWrapper;

  /**
   * Taken from the Hilt flag when the wrapper is made; when it is true, getContext keeps returning
   * the wrapper even after super.getContext() becomes null.
   */
  public boolean hasContextAttached;

  /**
   * Set by both onAttach overloads, so the injector is called on the first attach only.
   */
  public boolean injected = false;

  public SignoRuleWaterEditFragmentBase() {
  }

  public SignoRuleWaterEditFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Returns the component, building the manager on the first call; the second null check inside
   * the lock stops two racing threads from each creating one.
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
    // Before attach, super.getContext() is null, so this returns null without building a wrapper
    // around a null context.
    if (super.getContext() == null && !hasContextAttached) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a Hilt wrapper context so that views inflated for this fragment can
    // reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that Hilt view models get injected dependencies; other view
    // models go to the factory passed in.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    // Only the first call creates the wrapper; later calls keep it even if super.getContext()
    // changes.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasContextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when the fragment is reattached to a different activity than
    // the one its cached wrapper was made for; a null wrapper means this is the first attach, so
    // the check passes.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
    ensureContextWrapper();
    // A reattach to the same activity skips injection, because the flag is already set.
    if (!injected) {
      injected = true;
      WaterFragmentInjector injector = (WaterFragmentInjector) generatedComponent();
      SignoRuleWaterEditFragment fragment = (SignoRuleWaterEditFragment) this;
      injector.injectWaterFragment();
    }
  }

  @Override
  public final void onAttach(Context context) {
    // On an AndroidX Fragment, super.onAttach(context) also calls the Activity overload when an
    // activity hosts the fragment, so the injected flag keeps injection to one run.
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      WaterFragmentInjector injector = (WaterFragmentInjector) generatedComponent();
      SignoRuleWaterEditFragment fragment = (SignoRuleWaterEditFragment) this;
      injector.injectWaterFragment();
    }
  }
}
