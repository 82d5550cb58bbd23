/*
 * Base login fragment, built with a given layout, that connects a fragment to Hilt. It lazily
 * creates one FragmentComponentManager and wraps the host context and the layout inflater in Hilt
 * context wrappers. It routes view models through Hilt's factory and injects itself once on
 * attach. Either onAttach overload builds the wrapper before inject runs, and inject casts the
 * component to BaseLoginFragmentInjector and this to BaseLoginFragment.
 */
package com.tordavan.epsmobile.features.login;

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

public abstract class HiltLoginBaseFragment extends Fragment implements GeneratedComponentManager<Object> {

  public ContextWrapper componentContext;

  /**
   * Set from the Hilt flag when the wrapper is first built; when true, getContext keeps returning
   * the wrapper after super.getContext() turns null.
   */
  public boolean isContextReady;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public HiltLoginBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Left non-final, so a subclass may replace it. Both onAttach overloads call it, and the
   * injected flag stops a second run when both fire for one attach.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((BaseLoginFragmentInjector) generatedComponent()).injectBaseLoginFragment((BaseLoginFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field: at most one manager is built even if two
    // threads race to this point.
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
  public Context getContext() {
    // Before the first attach this returns null, since there is no host context and isContextReady
    // starts false.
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
    // The wrapper is built once and never reset, so later calls keep the first one.
    if (componentContext == null) {
      Context parentContext = super.getContext();
      componentContext =
          FragmentComponentManager.createContextWrapper(parentContext, this);
      isContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws if the fragment is attached again to another activity, because componentContext still
    // wraps the first one.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }
}
