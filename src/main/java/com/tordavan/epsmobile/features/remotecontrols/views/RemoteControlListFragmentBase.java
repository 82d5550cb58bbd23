package com.tordavan.epsmobile.features.remotecontrols.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.v_2;
import androidx.lifecycle.ViewModelProvider;

import util.provider.Provider;

import com.tordavan.tools.controls.EpsBaseFragment;

import components.ComponentManager;
import components.ComponentWrappers;
import contexts.ContextUtils;
import viewmodels.ViewModelFactories;

/**
 * Base for RemoteControlListFragment only; the casts in onAttach fail for any other subclass.
 */
public abstract class RemoteControlListFragmentBase extends EpsBaseFragment implements Provider {
   public ComponentWrappers.FragmentContextWrapper contextWrapper;
   public boolean contextReady;
   public boolean injected;
   public final Object componentLock;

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
    * Built once from the first attached context and reused after that.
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
      // set first, so a throwing injection is not retried.
      if (!this.injected) {
         this.injected = true;
         RemoteControlListFragmentEntryPoint entryPoint = (RemoteControlListFragmentEntryPoint) this.provide();
         RemoteControlListFragment fragment = (RemoteControlListFragment) this;
         entryPoint.injectRemoteControlListFragment();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Builds a new wrapper on every call, separate from contextWrapper.
      return inflater.cloneInContext(new ComponentWrappers.FragmentContextWrapper(inflater, this));
   }

   public RemoteControlListFragmentBase() {
      // componentLock is final and provide() synchronizes on it, so every constructor must assign
      // it.
      this.componentLock = new Object();
      this.injected = false;
   }

   public RemoteControlListFragmentBase(int contentLayoutId) {
      super(contentLayoutId);
      this.componentLock = new Object();
      this.injected = false;
   }

   public RemoteControlListFragmentBase(int contentLayoutId, int titleId) {
      super(contentLayoutId, titleId);
      this.componentLock = new Object();
      this.injected = false;
   }

   @Override
   public final Object provide() {
      // Double-checked under componentLock. The volatile field lets other threads see a fully
      // built manager, and only one is created.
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
      // Read before ensureContextWrapper, so a second attach is checked against the wrapper from
      // the first context. The condition holds only when no wrapper exists yet or it resolves to
      // this same activity.
      v_2.U(fragmentContextWrapper == null
                      || ComponentManager.findActivity(fragmentContextWrapper) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         RemoteControlListFragmentEntryPoint entryPoint = (RemoteControlListFragmentEntryPoint) this.provide();
         RemoteControlListFragment fragment = (RemoteControlListFragment) this;
         entryPoint.injectRemoteControlListFragment();
      }
   }

   public volatile ComponentManager componentManager;
}
