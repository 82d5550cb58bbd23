/*
 * Connects a plain Fragment to Dagger Hilt. It creates one FragmentComponentManager on first use,
 * under a lock. It wraps the host context and the inflater so that views and ViewModels reach the
 * fragment's component, and it injects once on the first attach. getContext and both onAttach
 * overloads go through ensureContextWrapper, which fills contextWrapper and contextReady. Attach
 * casts this to ResidenceFragment, so every instance must be that type.
 */
package com.tordavan.epsmobile.features.residence.views;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;



public abstract class ResidenceFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
   public ContextWrapper contextWrapper;
   public boolean contextReady;
   public boolean injected;
   public final Object componentLock = new Object();

   @Override
   public final Context getContext() {
      // With no host context and contextReady false the answer is null; otherwise the caller
      // receives the wrapper, never the bare host context.
      if (super.getContext() == null && !this.contextReady) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The Hilt factory builds Hilt ViewModels and hands all others to the default factory given
      // here.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void ensureContextWrapper() {
      // The wrapper is created once; later calls keep it even if the host changes, and the
      // Activity overload of onAttach checks for that case.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      // Marking the fragment injected before the call means a second attach, from either overload,
      // will not inject twice.
      if (!this.injected) {
         this.injected = true;
         ResidenceFragmentInjector entryPoint = (ResidenceFragmentInjector) this.generatedComponent();
         ResidenceFragment fragment = (ResidenceFragment) this;
         entryPoint.injectResidenceFragment();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated here get a wrapped context through which they can reach this fragment's
      // component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: the second null check under componentLock stops two threads that
      // both saw null from each creating a manager.
      if (this.componentManager == null) {
         Object object = this.componentLock;
         synchronized (object) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper fragmentContextWrapper = this.contextWrapper;
      // A wrapper left from an earlier attach must belong to this same activity; otherwise
      // IllegalStateException is thrown.
      Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         ResidenceFragmentInjector entryPoint = (ResidenceFragmentInjector) this.generatedComponent();
         ResidenceFragment fragment = (ResidenceFragment) this;
         entryPoint.injectResidenceFragment();
      }
   }

   public ResidenceFragmentBase() {
      this.injected = false;
   }

   /**
    * Null until first requested; volatile, so the unlocked read in generatedComponent sees a fully
    * built manager.
    */
   public volatile FragmentComponentManager componentManager;
}
