package com.tordavan.epsmobile.features.security.biometricValidation.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.v_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import components.ComponentManager;
import components.ComponentWrappers;
import contextfix.ContextUtils;
import factories.ViewModelFactories;
import util.provider.Provider;

/**
 * Builds its component lazily, wraps its context and injects once on first attach.
 */
public abstract class BiometricValidationBaseFragment extends Fragment implements Provider {
  public boolean hiltContextReady;

  public volatile ComponentManager componentManager;

  public ComponentWrappers.FragmentContextWrapper contextWrapper;

  // Guards the lazy creation of the component manager.
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public BiometricValidationBaseFragment() {
  }

  public BiometricValidationBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object provide() {
    // Double-checked lock; the volatile field makes the unlocked read see a fully built manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ComponentManager(this);
        }
      }
    }
    return componentManager.getComponent();
  }

  @Override
  public final Context getContext() {
    // Without a host context or the flag it acts detached; with the flag set, the cached wrapper
    // outlives detach.
    if (super.getContext() == null && !hiltContextReady) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = new ComponentWrappers.FragmentContextWrapper(super.getContext(), this);
      // Set only here, so it reflects the first context attached.
      hiltContextReady = ContextUtils.isGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The cached wrapper must belong to the same activity.
    v_2.U(contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    // Injects once per instance, across reattaches and both onAttach overloads.
    if (!injected) {
      injected = true;
      BiometricValidationFragmentInjector injector = (BiometricValidationFragmentInjector) provide();
      BiometricValidationFragment fragment = (BiometricValidationFragment) this;
      injector.injectBiometricValidationFragment();
    }
  }

  @Override
  public final void onAttach(Context context) {
    // super.onAttach(context) may call onAttach(Activity), which then injects first.
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      BiometricValidationFragmentInjector injector = (BiometricValidationFragmentInjector) provide();
      BiometricValidationFragment fragment = (BiometricValidationFragment) this;
      injector.injectBiometricValidationFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // A fresh wrapper per inflater, so inflated views see the wrapped context.
    return layoutInflater.cloneInContext(new ComponentWrappers.FragmentContextWrapper(layoutInflater, this));
  }
}
