/*
 * Fragment base that connects its fragment to Hilt. The manager is built lazily, the context and
 * the layout inflater are both wrapped so views can reach the component, and view models are made
 * through Hilt's factory. Injection happens on the first attach only; the first context wrapped by
 * ensureContextWrapper is cached, and later calls reuse it unchanged.
 */
package com.tordavan.epsmobile.features.sponsorship.views;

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


public abstract class SponsorshipFormFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Lock object used only while componentManager is being created.
   */
  public final Object componentLock = new Object();

  /**
   * Because this field is volatile, the first null check outside the lock sees a fully built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * ensureContextWrapper builds this wrapper once, and getContext hands it out afterwards.
   */
  public ContextWrapper contextWrapper;

  /**
   * Comes from the Hilt flag at wrapper creation; when it is true, getContext keeps returning the
   * wrapper after the base context becomes null.
   */
  public boolean hasContextAttached;

  /**
   * Set by either onAttach overload, so the injector is called a single time.
   */
  public boolean injected = false;

  public SponsorshipFormFragmentBase() {
  }

  public SponsorshipFormFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * The manager is made on first call; checking null again inside the lock keeps two threads from
   * each creating one.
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
    // Returns null while the fragment is unattached rather than wrapping a null context.
    if (super.getContext() == null && !hasContextAttached) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a Hilt wrapper context so that views it inflates can reach the
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory: Hilt view models get injected dependencies, and all others fall
    // to the factory supplied here.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    // The wrapper is built only when absent, so a later change in the base context does not
    // replace it.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasContextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when the new activity differs from the one behind the cached
    // wrapper; a null wrapper, on the first attach, passes.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
    ensureContextWrapper();
    // After the first attach the flag is true, so reattaching to the same activity does not inject
    // again.
    if (!injected) {
      injected = true;
      SponsorshipFormFragmentInjector injector = (SponsorshipFormFragmentInjector) generatedComponent();
      SponsorshipFormFragment fragment = (SponsorshipFormFragment) this;
      injector.injectSponsorshipFormFragment();
    }
  }

  @Override
  public final void onAttach(Context context) {
    // Calling super.onAttach(context) on an AndroidX Fragment also runs the Activity overload when
    // an activity hosts it, and the flag keeps injection to one run.
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      SponsorshipFormFragmentInjector injector = (SponsorshipFormFragmentInjector) generatedComponent();
      SponsorshipFormFragment fragment = (SponsorshipFormFragment) this;
      injector.injectSponsorshipFormFragment();
    }
  }
}
