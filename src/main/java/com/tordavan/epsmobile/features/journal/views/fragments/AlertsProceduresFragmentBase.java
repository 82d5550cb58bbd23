/*
 * Hilt wiring for an EpsBaseFragment subclass that has only the implicit no-argument constructor.
 * On the first onAttach it builds a FragmentComponentManager, casts the component to
 * AlertsProceduresFragmentEntryPoint and requests injection. initializeContext creates a single
 * fragment-bound context wrapper and reads the get-context flag. getContext and
 * onGetLayoutInflater then return contexts bound to this fragment.
 */
package com.tordavan.epsmobile.features.journal.views.fragments;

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

public abstract class AlertsProceduresFragmentBase extends EpsBaseFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;

    /**
     * The volatile field and double-checked lock give at most one FragmentComponentManager per fragment.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Not attached yet: keep the framework's null unless the fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // After the null check the wrapper is created once and reused on every later call.
        initializeContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models from the default provider are created by Hilt's factory, which wraps the
        // framework default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeContext() {
        // The null test limits this to the first call; later calls keep the wrapper and flag
        // computed then.
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is false until this runs, so getContext returns null before the fragment is
            // attached.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        // Checked by both onAttach overloads, so only the first attach injects.
        if (!injected) {
            injected = true;
            AlertsProceduresFragmentEntryPoint entryPoint = (AlertsProceduresFragmentEntryPoint) generatedComponent();
            // Throws ClassCastException unless this instance is an AlertsProceduresFragment.
            AlertsProceduresFragment fragment = (AlertsProceduresFragment) this;
            entryPoint.injectAlertsProceduresFragment();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when an earlier attach wrapped a different activity than
        // the one given now.
        Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeContext();
        if (!injected) {
            injected = true;
            AlertsProceduresFragmentEntryPoint entryPoint = (AlertsProceduresFragmentEntryPoint) generatedComponent();
            AlertsProceduresFragment fragment = (AlertsProceduresFragment) this;
            entryPoint.injectAlertsProceduresFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here see the fragment-bound wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
