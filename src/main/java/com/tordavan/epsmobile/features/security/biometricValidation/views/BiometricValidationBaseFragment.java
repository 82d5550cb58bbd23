/*
 * Lets Hilt inject the biometric validation fragment and gives it a component-aware context. On
 * attach it wraps the host context, checks that a cached wrapper belongs to the same activity, and
 * injects once through a lazily created component. getContext, the layout inflater and the default
 * view model factory all use that same component manager and wrapper.
 */
package com.tordavan.epsmobile.features.security.biometricValidation.views;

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


public abstract class BiometricValidationBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Set from a Hilt flag when the wrapper is built; if true, getContext keeps returning the
   * wrapper after the framework context is gone.
   */
  public boolean hiltContextReady;

  /**
   * Created on first use by generatedComponent; volatile so other threads see it only once it is
   * fully built.
   */
  public volatile FragmentComponentManager componentManager;

  public ContextWrapper contextWrapper;

  // Guards the lazy creation of the component manager.
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public BiometricValidationBaseFragment() {
  }

  public BiometricValidationBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the outer check skips the lock once the manager is built, and the
    // inner one stops two threads from creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Before attach the framework context is null and the flag is false, so null is returned
    // instead of wrapping nothing.
    if (super.getContext() == null && !hiltContextReady) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The cached wrapper must belong to the same activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    // The casts require the component to implement BiometricValidationFragmentInjector and this
    // object to be a BiometricValidationFragment.
    if (!injected) {
      injected = true;
      BiometricValidationFragmentInjector injector = (BiometricValidationFragmentInjector) generatedComponent();
      BiometricValidationFragment fragment = (BiometricValidationFragment) this;
      injector.injectBiometricValidationFragment();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      BiometricValidationFragmentInjector injector = (BiometricValidationFragmentInjector) generatedComponent();
      BiometricValidationFragment fragment = (BiometricValidationFragment) this;
      injector.injectBiometricValidationFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get a wrapper over the inflater's context that is tied to this fragment,
    // so they reach the same component as the fragment.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
