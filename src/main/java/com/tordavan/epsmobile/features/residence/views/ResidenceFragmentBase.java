package com.tordavan.epsmobile.features.residence.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.v_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import util.provider.Provider;

import components.ComponentManager;
import components.ComponentWrappers;
import contexts.ContextUtils;
import viewmodels.ViewModelFactories;

public abstract class ResidenceFragmentBase extends Fragment implements Provider {
   public ComponentWrappers.FragmentContextWrapper contextWrapper;
   public boolean contextReady;
   public boolean injected;
   public final Object componentLock = new Object();

   @Override
   public final Context getContext() {
      // Returns null only while detached and the first context was not marked as kept after
      // detach.
      if (super.getContext() == null && !this.contextReady) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * The wrapper comes from the first attached context and is kept after that.
    */
   public final void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = new ComponentWrappers.FragmentContextWrapper(super.getContext(), this);
         this.contextReady = ContextUtils.keepsDetachedContext(super.getContext());
      }

   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      // Both onAttach overloads can run for one attach; the flag keeps injection to once. It is
      // set first, so a failed injection is not retried.
      if (!this.injected) {
         this.injected = true;
         ResidenceFragmentEntryPoint entryPoint = (ResidenceFragmentEntryPoint) this.provide();
         ResidenceFragment fragment = (ResidenceFragment) this;
         entryPoint.injectResidenceFragment();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // A new wrapper is built on each call; contextWrapper is left as is.
      return inflater.cloneInContext(new ComponentWrappers.FragmentContextWrapper(inflater, this));
   }

   @Override
   public final Object provide() {
      // Double-checked under componentLock. The volatile field publishes a fully built manager,
      // and only one is created per fragment.
      if (this.componentManager == null) {
         Object object = this.componentLock;
         synchronized (object) {
            if (this.componentManager == null) {
               this.componentManager = new ComponentManager(this);
            }
         }
      }

      return this.componentManager.provide();
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ComponentWrappers.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
      // Checked before ensureContextWrapper, so a re-attach is compared with the wrapper from the
      // first context. The condition holds only when none exists yet or it resolves to this
      // activity.
      v_2.U(fragmentContextWrapper == null || ComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         ResidenceFragmentEntryPoint entryPoint = (ResidenceFragmentEntryPoint) this.provide();
         ResidenceFragment fragment = (ResidenceFragment) this;
         entryPoint.injectResidenceFragment();
      }
   }

   public ResidenceFragmentBase() {
      this.injected = false;
   }

   public volatile ComponentManager componentManager;
}
