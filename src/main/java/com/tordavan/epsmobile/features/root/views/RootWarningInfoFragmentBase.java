/*
 * Connects a Fragment to Dagger Hilt, for use as a RootWarningInfoFragment. On first need it
 * creates a FragmentComponentManager under componentLock. It wraps the host context and the layout
 * inflater so that views and ViewModels reach that component. On the first attach it runs the
 * injector; the injected flag stops repeat runs. Both onAttach overloads and getContext share
 * ensureContextWrapper, which sets contextWrapper and contextReady together.
 */
package com.tordavan.epsmobile.features.root.views;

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



public abstract class RootWarningInfoFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
   public ContextWrapper contextWrapper;
   public boolean contextReady;
   public boolean injected;
   /**
    * Guards the one-time creation of componentManager in generatedComponent.
    */
   public final Object componentLock = new Object();

   @Override
   public final Context getContext() {
      // The result is null before attach, and after detach while contextReady is false; in every
      // other case it is the Hilt wrapper.
      if (super.getContext() == null && !this.contextReady) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt ViewModels come from the returned factory; every other ViewModel goes to the default
      // factory passed in.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void ensureContextWrapper() {
      // Runs its body only once per instance, so the first host context decides the wrapper and
      // the contextReady flag.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      // Because the flag is set before injection, an attach through the other overload does not
      // repeat it.
      if (!this.injected) {
         this.injected = true;
         RootFragmentInjector entryPoint = (RootFragmentInjector) this.generatedComponent();
         // Any instance that is not a RootWarningInfoFragment makes this cast throw
         // ClassCastException.
         RootWarningInfoFragment fragment = (RootWarningInfoFragment) this;
         entryPoint.injectRootFragment();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Gives inflated views a context that can reach this fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public RootWarningInfoFragmentBase() {
      this.injected = false;
   }

   public RootWarningInfoFragmentBase(int contentLayoutId) {
      super(contentLayoutId);
      this.injected = false;
   }

   @Override
   public final Object generatedComponent() {
      // After the first call the manager is returned without locking; the repeated check inside
      // the lock keeps creation to a single manager.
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
      // If a wrapper already exists, it must resolve to this activity; otherwise
      // IllegalStateException reports that the fragment was attached to two hosts.
      Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         RootFragmentInjector entryPoint = (RootFragmentInjector) this.generatedComponent();
         RootWarningInfoFragment fragment = (RootWarningInfoFragment) this;
         entryPoint.injectRootFragment();
      }
   }

   /**
    * Volatile, so the unlocked null check in generatedComponent never sees a half-built manager.
    */
   public volatile FragmentComponentManager componentManager;
}
