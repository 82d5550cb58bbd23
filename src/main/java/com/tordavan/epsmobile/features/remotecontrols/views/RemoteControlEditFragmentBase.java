/*
 * Connects a fragment to Dagger Hilt. It creates a FragmentComponentManager the first time one is
 * needed, and wraps the host context and the layout inflater so that views and ViewModels can
 * reach the fragment's component. It also runs the injector once per instance, on the first
 * attach. Both onAttach overloads and getContext go through ensureContextWrapper, which fills the
 * shared contextWrapper and contextReady fields. Subclasses must be RemoteControlEditFragment,
 * because attach casts this to that type.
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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;



public abstract class RemoteControlEditFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
   public ContextWrapper contextWrapper;
   public boolean contextReady;
   public boolean injected;
   public final Object componentLock = new Object();

   @Override
   public final Context getContext() {
      // Before attach, and after detach unless contextReady is true, this reports no context. In
      // every other case callers get the Hilt wrapper, never the raw host context.
      if (super.getContext() == null && !this.contextReady) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory so that Hilt can build this fragment's ViewModels, and passes
      // other ViewModels to the original factory.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void ensureContextWrapper() {
      // Builds the wrapper only once, so later calls keep the first one; onAttach(Activity) is
      // what rejects a different host. contextReady stores the fix flag read from the host
      // context.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      // The flag is set before the injector runs, so a second attach through either overload does
      // not inject again.
      if (!this.injected) {
         this.injected = true;
         RemoteControlDetailFragmentInjector entryPoint = (RemoteControlDetailFragmentInjector) this.generatedComponent();
         RemoteControlEditFragment fragment = (RemoteControlEditFragment) this;
         entryPoint.injectRemoteControlDetailFragment();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Cloning the inflater with a wrapped context lets views inflated here find this fragment's
      // component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public RemoteControlEditFragmentBase() {
      this.injected = false;
   }

   public RemoteControlEditFragmentBase(int contentLayoutId) {
      super(contentLayoutId);
      this.injected = false;
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: the unlocked read skips the lock once the manager exists, and the
      // second check under componentLock stops two threads from each creating a manager.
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
      // Throws IllegalStateException if an earlier attach wrapped a context whose activity is not
      // this one, for example when a retained fragment is reattached to a new activity.
      Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         RemoteControlDetailFragmentInjector entryPoint = (RemoteControlDetailFragmentInjector) this.generatedComponent();
         RemoteControlEditFragment fragment = (RemoteControlEditFragment) this;
         entryPoint.injectRemoteControlDetailFragment();
      }
   }

   public volatile FragmentComponentManager componentManager;
}
