/*
 * Connects an EpsBaseFragment subclass to Dagger Hilt. It creates a FragmentComponentManager the
 * first time one is needed, and exposes a context and an inflater wrapped so that views and
 * ViewModels can reach that component. It injects once per instance, on the first attach.
 * getContext and both onAttach overloads share ensureContextWrapper, which sets contextWrapper and
 * contextReady. Because attach casts this, every instance must be a RemoteControlListFragment.
 */
package com.tordavan.epsmobile.features.remotecontrols.views;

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

import androidx.lifecycle.ViewModelProvider;


import com.tordavan.tools.controls.EpsBaseFragment;


public abstract class RemoteControlListFragmentBase extends EpsBaseFragment implements GeneratedComponentManager<Object> {
   /**
    * Created lazily from the host context and kept for the life of the instance.
    */
   public ContextWrapper contextWrapper;
   /**
    * When true, getContext keeps returning the wrapper after the host context has gone.
    */
   public boolean contextReady;
   public boolean injected;
   public final Object componentLock;

   @Override
   public final Context getContext() {
      // Returns null before the first attach, and after detach when contextReady is false. In
      // every other case it returns the wrapper, creating it on first use.
      if (super.getContext() == null && !this.contextReady) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Lets Hilt create this fragment's ViewModels; other ViewModels go to the factory passed in.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         // Both values are read only on the first call; a wrapper that already exists is never
         // replaced.
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      // Setting the flag before calling the injector means a repeated attach, through either
      // overload, skips injection.
      if (!this.injected) {
         this.injected = true;
         // A component that does not implement RemoteControlListFragmentInjector makes this cast
         // throw ClassCastException.
         RemoteControlListFragmentInjector entryPoint = (RemoteControlListFragmentInjector) this.generatedComponent();
         RemoteControlListFragment fragment = (RemoteControlListFragment) this;
         entryPoint.injectRemoteControlListFragment();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Inflated views receive a context that leads back to this fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public RemoteControlListFragmentBase() {
      // componentLock is final and generatedComponent() synchronizes on it, so every constructor must assign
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
   public final Object generatedComponent() {
      // The manager is read without the lock when it already exists; the check is repeated under
      // componentLock so that only one manager is ever assigned.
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
      // An existing wrapper must belong to the same activity; otherwise checkState throws
      // IllegalStateException instead of reusing a wrapper tied to the old activity.
      Preconditions.checkState(fragmentContextWrapper == null
                      || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         RemoteControlListFragmentInjector entryPoint = (RemoteControlListFragmentInjector) this.generatedComponent();
         RemoteControlListFragment fragment = (RemoteControlListFragment) this;
         entryPoint.injectRemoteControlListFragment();
      }
   }

   /**
    * Stays null until the first generatedComponent call; volatile, so the unlocked read sees a
    * fully built manager.
    */
   public volatile FragmentComponentManager componentManager;
}
