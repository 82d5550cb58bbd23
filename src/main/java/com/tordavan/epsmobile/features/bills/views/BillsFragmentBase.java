package com.tordavan.epsmobile.features.bills.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.v_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import component.ComponentManager;
import component.ComponentWrappers;
import util.provider.Provider;
import util.ContextUtils;
import viewmodel.ViewModelFactories;

/**
 * Base for BillsFragment. On first attach, the provided component injects it.
 */
public abstract class BillsFragmentBase extends Fragment implements Provider {
    /**
     * Volatile so the double-checked creation in provide() publishes a fully built manager.
     */
    public volatile ComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean disableGetContextFix;

    public boolean hasInjected = false;

    public ComponentWrappers.FragmentContextWrapper contextWrapper;

    @Override
    public final Object provide() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock so concurrent callers share one manager.
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
        }}}
        return componentManager.provide();
    }

    @Override
    public final Context getContext() {
        // Null while detached unless the fix is disabled. The flag stays false until the wrapper
        // exists.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context parentContext = super.getContext();
            this.contextWrapper = new ComponentWrappers.FragmentContextWrapper(parentContext, this);
            this.disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentWrappers.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Must precede ensureContextWrapper so it compares the old wrapper's activity. First
        // attach passes.
        v_2.U(contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Keeps injection to once per instance across both onAttach overloads.
        if (!hasInjected) {
            hasInjected = true;
            // Only the concrete fragment may use this base.
            BillsFragment fragment = (BillsFragment) this;
            ((BillsInjector)provide()).injectFragment();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!hasInjected) {
            hasInjected = true;
            // Only the concrete fragment may use this base.
            BillsFragment fragment = (BillsFragment) this;
            ((BillsInjector)provide()).injectFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper per inflater gives inflated views the component-aware context.
        return localInflater.cloneInContext(new ComponentWrappers.FragmentContextWrapper(localInflater, this));
    }
}
