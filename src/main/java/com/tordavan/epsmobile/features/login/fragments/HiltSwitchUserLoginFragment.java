/*
 * Connects the switch-user login fragment, an EpsBaseFragment that always uses
 * R.layout.recycler_fragment_wrap, to Hilt. It lazily builds one FragmentComponentManager, wraps
 * the host context and inflater, and routes view models through Hilt's factory. On either onAttach
 * overload it builds the wrapper, then casts the component to SwitchUserLoginFragmentInjector and
 * injects itself once.
 */
package com.tordavan.epsmobile.features.login.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.tordavan.protection24.R;
import com.tordavan.tools.controls.EpsBaseFragment;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltSwitchUserLoginFragment extends EpsBaseFragment implements GeneratedComponentManager<Object> {
  public ContextWrapper componentContext;

  /**
   * Starts false and is set from the Hilt flag on the first wrap; it decides whether getContext
   * answers after detach.
   */
  public boolean isContextReady;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Keeps the injection to one run per instance across both onAttach overloads.
   */
  public boolean injected = false;

  public HiltSwitchUserLoginFragment() {
    super(R.layout.recycler_fragment_wrap);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field builds at most one manager, even across
    // threads.
    if (componentManager == null) {
      synchronized ((componentLock)) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Before attach this gives null, because no host context exists and isContextReady is still
    // false.
    if (super.getContext() == null && !isContextReady) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initComponentContext() {
    if (componentContext == null) {
      // Only the first call builds the wrapper; later calls leave it bound to that first parent
      // context.
      Context parentContext = super.getContext();
      componentContext =
          FragmentComponentManager.createContextWrapper(parentContext, this);
      isContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    if (!injected) {
      injected = true;
      ((SwitchUserLoginFragmentInjector) generatedComponent()).injectSwitchUserLoginFragment((SwitchUserLoginFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated from this fragment's layout get a context wrapper that carries the fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @SuppressWarnings("deprecation")
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if the stored wrapper already belongs to a different activity than the one attaching.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    if (!injected) {
      injected = true;
      ((SwitchUserLoginFragmentInjector) generatedComponent()).injectSwitchUserLoginFragment((SwitchUserLoginFragment) this);
    }
  }
}
