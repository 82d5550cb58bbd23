/*
 * Wires Hilt into the biometric-enabling configuration fragment: a context wrapper, a view model
 * factory and a layout inflater all tie to one lazily created component manager. The first attach
 * builds the wrapper, then casts the component to EnableBiometricsFragmentInjector and injects
 * once; onAttach(Activity) with a different activity fails the precondition check.
 */
package com.tordavan.epsmobile.features.settings.enablebiometrics.views;

import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tordavan.protection24.R;


public abstract class ConfigurationEnableBiometricBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * True only if the Hilt flag check at wrapper creation says so; then getContext still answers
   * after the framework context is cleared.
   */
  public boolean hiltContextReady;

  public volatile FragmentComponentManager componentManager;

  public ContextWrapper contextWrapper;

  // Guards the lazy creation of the component manager.
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public ConfigurationEnableBiometricBaseFragment() {
  }

  /**
   * Hands Fragment the layout resource fragment_conf_enable_biometric as its content view.
   */
  public ConfigurationEnableBiometricBaseFragment(int contentLayoutId) {
    super(R.layout.fragment_conf_enable_biometric);
  }

  @Override
  public final Object generatedComponent() {
    // Only the first caller to take the lock creates the manager; later calls skip locking and
    // reuse it.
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
    // Returns null when there is no framework context and no flag set, which is the state before
    // the first attach.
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
    // Acts only while no wrapper exists, so the first attach fixes both the wrapper and the flag.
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
    // Setting the flag first means a failed injection is not retried on a later attach.
    if (!injected) {
      injected = true;
      EnableBiometricsFragmentInjector injector = (EnableBiometricsFragmentInjector) generatedComponent();
      ConfigurationEnableBiometricFragment fragment = (ConfigurationEnableBiometricFragment) this;
      injector.injectEnableBiometricsFragment();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      EnableBiometricsFragmentInjector injector = (EnableBiometricsFragmentInjector) generatedComponent();
      ConfigurationEnableBiometricFragment fragment = (ConfigurationEnableBiometricFragment) this;
      injector.injectEnableBiometricsFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The returned inflater wraps the parent inflater's context with this fragment, so the views
    // it inflates get a context tied to this fragment.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
