/*
 * Prepares the signo rules list fragment, built on EpsBaseFragment with the
 * fragment_signo_rules_list layout, for Hilt injection. It shares one lazily built component
 * manager between injection, the default view model factory and the layout inflater, and one
 * cached context wrapper between getContext and attach. Injection happens on the first attach,
 * cast through SignoFragmentInjector, and never repeats.
 */
package com.tordavan.epsmobile.features.signo.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import com.tordavan.protection24.R;
import com.tordavan.tools.controls.EpsBaseFragment;


public abstract class SignoRulesListBaseFragment extends EpsBaseFragment implements GeneratedComponentManager<Object> {
  /**
   * Created on the first attach from the host context and kept for the fragment's lifetime;
   * onAttach(Activity) rejects a different activity.
   */
  public ContextWrapper contextWrapper;

  public boolean hiltContextReady;

  /**
   * Read without the lock in generatedComponent; volatile makes that read see a fully built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  // Guards the lazy creation of the component manager.
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public SignoRulesListBaseFragment() {
    super(R.layout.fragment_signo_rules_list);
  }

  @Override
  public final Object generatedComponent() {
    // Example: two threads both see null, one takes the lock and builds the manager, and the other
    // then finds it set and builds nothing.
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
    // Returns null only while there is no framework context and the flag was never set to true.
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
    // Setting the flag before the injector call means injection is not attempted again on a later
    // attach, even if this one failed.
    if (!injected) {
      injected = true;
      SignoFragmentInjector injector = (SignoFragmentInjector) generatedComponent();
      SignoRulesListFragment fragment = (SignoRulesListFragment) this;
      injector.injectSignoFragment();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      SignoFragmentInjector injector = (SignoFragmentInjector) generatedComponent();
      SignoRulesListFragment fragment = (SignoRulesListFragment) this;
      injector.injectSignoFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call clones the parent inflater with a fresh wrapper tied to this fragment.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
