/*
 * Adds dependency-injection wiring to a plain androidx Fragment for the bills screen. One
 * FragmentComponentManager is created on demand and supplies the component. Each attach verifies
 * and, if needed, creates a component-aware ContextWrapper, then injects through
 * BillsFragmentInjector once. getContext, the layout inflater and the view model factory all go
 * through that component context.
 */
package com.tordavan.epsmobile.features.bills.views;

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


public abstract class BillsFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked creation in generatedComponent() publishes a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Held only during the first creation of componentManager.
     */
    public final Object componentLock = new Object();

    public boolean disableGetContextFix;

    public boolean hasInjected = false;

    public ContextWrapper contextWrapper;

    @Override
    public final Object generatedComponent() {
        // The outer test avoids locking after creation. The inner test, under the lock, ensures a
        // single manager even if two threads arrive together.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
        }}}
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // When the host context is gone and the fix is on, null is returned, so callers see the
        // usual detached result instead of a wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt supply view models by wrapping the factory the superclass provides.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        // The flag below is captured at the same time as the wrapper, from the same host context.
        if (contextWrapper == null) {
            Context parentContext = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(parentContext, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails if a retained wrapper points to another activity, because the fragment must not
        // outlive its host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!hasInjected) {
            hasInjected = true;
            // Only the concrete fragment may use this base.
            BillsFragment fragment = (BillsFragment) this;
            ((BillsFragmentInjector)generatedComponent()).injectBillsFragment();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // hasInjected is shared with the Activity overload, so injection happens once whichever
        // overload runs.
        if (!hasInjected) {
            hasInjected = true;
            // Only the concrete fragment may use this base.
            BillsFragment fragment = (BillsFragment) this;
            ((BillsFragmentInjector)generatedComponent()).injectBillsFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater clone is bound to the component-aware context used by the rest of the
        // fragment.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }
}
