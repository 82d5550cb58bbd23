package com.tordavan.epsmobile.features.appointment.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.v_2;
import androidx.lifecycle.ViewModelProvider;

import com.tordavan.tools.controls.EpsBaseFragment;

import component.ComponentManager;
import component.ComponentWrappers;
import util.provider.Provider;
import util.ContextUtils;
import viewmodel.ViewModelFactories;

/**
 * Base for AppointmentListFragment. On first attach, the provided component injects it.
 */
public abstract class AppointmentListFragmentBase extends EpsBaseFragment implements Provider {
    /**
     * Volatile so the double-checked creation in provide() hands other threads a fully built
     * manager.
     */
    public volatile ComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean disableGetContextFix;

    public boolean hasInjected = false;

    public ComponentWrappers.FragmentContextWrapper contextWrapper;

    public AppointmentListFragmentBase() {
    }

    public AppointmentListFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public AppointmentListFragmentBase(int contentLayoutId, int option) {
        super(contentLayoutId, option);
    }

    @Override
    public final Object provide() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock so concurrent callers do not each create a manager.
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
        }}}
        return componentManager.provide();
    }

    @Override
    public final Context getContext() {
        // Null while detached unless the fix is disabled. That flag stays false until the wrapper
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
            // Built once and reused by later getContext calls.
            this.contextWrapper = new ComponentWrappers.FragmentContextWrapper(parentContext, this);
            this.disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentWrappers.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Must come before ensureContextWrapper because it compares the old wrapper's activity
        // with the new one. On first attach there is no wrapper, so it passes.
        v_2.U(contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Both onAttach overloads may run, and this flag keeps injection to once per instance.
        if (!hasInjected) {
            hasInjected = true;
            // Only the concrete fragment may use this base.
            AppointmentListFragment fragment = (AppointmentListFragment) this;
            ((AppointmentListener)provide()).onAppointmentEvent();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!hasInjected) {
            hasInjected = true;
            // Only the concrete fragment may use this base.
            AppointmentListFragment fragment = (AppointmentListFragment) this;
            ((AppointmentListener)provide()).onAppointmentEvent();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater gets a fresh wrapper, so inflated views see the component-aware context.
        return localInflater.cloneInContext(new ComponentWrappers.FragmentContextWrapper(localInflater, this));
    }
}
