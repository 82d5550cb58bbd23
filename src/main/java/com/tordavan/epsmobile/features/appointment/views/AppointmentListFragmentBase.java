/*
 * Supplies the dependency-injection wiring for the appointment list fragment, on top of
 * EpsBaseFragment. A FragmentComponentManager is built lazily the first time the component is
 * requested. On attach, the host context is wrapped in a component-aware ContextWrapper, and then
 * the component is asked to inject, at most once per instance. getContext and onGetLayoutInflater
 * hand out that wrapper in place of the raw host context. View model creation is routed through
 * Hilt's fragment factory.
 */
package com.tordavan.epsmobile.features.appointment.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.tordavan.tools.controls.EpsBaseFragment;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;


public abstract class AppointmentListFragmentBase extends EpsBaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked creation in generatedComponent() hands other threads a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Lock object used only for the one-time creation of componentManager in generatedComponent().
     */
    public final Object componentLock = new Object();

    /**
     * Read from FragmentGetContextFix when the wrapper is first built. It is false until then, so
     * getContext returns null for a fragment with no host context.
     */
    public boolean disableGetContextFix;

    /**
     * Set before the injection call, so a later onAttach through either overload does not inject a
     * second time.
     */
    public boolean hasInjected = false;

    public ContextWrapper contextWrapper;

    public AppointmentListFragmentBase() {
    }

    public AppointmentListFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public AppointmentListFragmentBase(int contentLayoutId, int option) {
        super(contentLayoutId, option);
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked read skips synchronization once the manager exists. The locked re-check
        // stops two racing threads from each building one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
        }}}
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no host context and the fix enabled, this returns null as a detached fragment
        // normally would, rather than an older wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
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
        // A wrapper left from an earlier attach must resolve to this same activity, otherwise
        // checkState throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!hasInjected) {
            hasInjected = true;
            // Only the concrete fragment may use this base.
            AppointmentListFragment fragment = (AppointmentListFragment) this;
            ((AppointmentListFragmentInjector)generatedComponent()).injectAppointmentListFragment();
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
            ((AppointmentListFragmentInjector)generatedComponent()).injectAppointmentListFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see the fragment's component-aware context instead
        // of the plain inflater context.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }
}
