/*
 * Biometric login fragment layer with a fixed layout. It keeps its own context wrapper, readiness
 * flag and injection flag beside those of BaseLoginFragment, and overrides getContext, inject and
 * both onAttach overloads as final. Each attach runs the parent's attach, builds the wrapper, then
 * injects through BiometricLoginFragmentInjector once.
 */
package com.tordavan.epsmobile.features.login.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;


import com.tordavan.epsmobile.features.login.BaseLoginFragment;
import com.tordavan.protection24.R;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBiometricLoginFragment extends BaseLoginFragment {

  public ContextWrapper componentContext2;

  /**
   * Set on the first wrap from the Hilt flag; it decides whether getContext answers once
   * super.getContext() is null.
   */
  public boolean isContextReady2;

  public boolean injected14 = false;

  public HiltBiometricLoginFragment() {
    super(R.layout.login_biometric_fragment);
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !isContextReady2) {
      return null;
    }
    initComponentContext2();
    return componentContext2;
  }

  private void initComponentContext2() {
    if (componentContext2 == null) {
      Context parentContext = super.getContext();
      componentContext2 =
          FragmentComponentManager.createContextWrapper(parentContext, this);
      isContextReady2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void inject() {
    // injected14 makes repeat calls no-ops, however often the attach path reaches this method.
    if (!injected14) {
      injected14 = true;
      ((BiometricLoginFragmentInjector) generatedComponent()).injectBiometricLoginFragment((BiometricLoginFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext2();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get a wrapper built around the inflater and this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @SuppressWarnings("deprecation")
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when componentContext2 already wraps a different activity than the one now attaching.
    Preconditions.checkState(
        componentContext2 == null || FragmentComponentManager.findActivity(componentContext2) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext2();
    inject();
  }
}
