package com.tordavan.epsmobile.features.journal.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.v_2;
import androidx.lifecycle.ViewModelProvider;

import com.tordavan.tools.controls.EpsBaseFragment;
import components.ComponentManager;
import components.ComponentWrappers;
import contexts.ContextUtils;
import factories.ViewModelFactories;
import util.provider.Provider;

/**
 * Declares no constructor, so only the implicit no-argument one exists. Subclasses must be
 * AlertsProceduresFragment, or the cast in onAttach throws.
 */
public abstract class AlertsProceduresFragmentBase extends EpsBaseFragment implements Provider {
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ComponentWrappers.FragmentContextWrapper contextWrapper;
    public boolean disableGetContextFix;

    /**
     * The volatile field and double-checked lock give at most one ComponentManager per fragment.
     */
    @Override
    public final Object provide() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.getComponent();
    }

    /**
     * The flag is false until initializeContext runs, so null is returned before attach. Once it
     * is true, the cached wrapper survives detachment.
     */
    @Override
    public final Context getContext() {
        // Not attached yet: keep the framework's null unless the fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The wrapper and the flag are computed once, from the first context seen.
     */
    public final void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper =
                    new ComponentWrappers.FragmentContextWrapper(super.getContext(), this);
            disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Either overload may run first. The injected flag, set before injecting, allows a single
     * injection that is not retried after a throw.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        if (!injected) {
            injected = true;
            AlertsProceduresFragmentEntryPoint entryPoint = (AlertsProceduresFragmentEntryPoint) provide();
            AlertsProceduresFragment fragment = (AlertsProceduresFragment) this;
            entryPoint.injectAlertsProceduresFragment();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // True on first attach or when the wrapper's activity matches, which is why it precedes
        // initializeContext.
        v_2.U(contextWrapper == null
                        || ComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeContext();
        if (!injected) {
            injected = true;
            AlertsProceduresFragmentEntryPoint entryPoint = (AlertsProceduresFragmentEntryPoint) provide();
            AlertsProceduresFragment fragment = (AlertsProceduresFragment) this;
            entryPoint.injectAlertsProceduresFragment();
        }
    }

    /**
     * A fresh wrapper around the inflater is built on every call.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new ComponentWrappers.FragmentContextWrapper(inflater, this));
    }
}
