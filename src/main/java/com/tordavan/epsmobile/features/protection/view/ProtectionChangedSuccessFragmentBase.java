/*
 * Hilt base for the protection-changed success fragment. It lazily creates a single
 * FragmentComponentManager and builds one context wrapper on the first attach. getContext and the
 * cloned layout inflater both return that wrapper. The first attach also casts the component to
 * ProtectionChangedSuccessCallback and calls onProtectionChangedSuccessReady; the injected flag
 * makes repeat attaches skip it. Calls run in the order super.onAttach, ensureContext, injection,
 * because the wrapper is built from super.getContext().
 */
package com.tordavan.epsmobile.features.protection.view;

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

public abstract class ProtectionChangedSuccessFragmentBase extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Set once under componentLock. It is volatile so the lock-free null check reads a fully
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    /**
     * Taken from FragmentGetContextFix when the wrapper is built. True lets getContext return the
     * wrapper with no framework context.
     */
    public boolean hiltContextReady;
    /**
     * Checked and set by both onAttach overloads; the one that runs first injects.
     */
    public boolean injected = false;

    public ProtectionChangedSuccessFragmentBase() {
    }

    public ProtectionChangedSuccessFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field plus componentLock ensure only one FragmentComponentManager is ever created, even when
        // the first calls race.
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
        // Example: before onAttach, super.getContext() is null and hiltContextReady is false, so
        // the result is null and no wrapper is built.
        if (super.getContext() == null && !hiltContextReady) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to Hilt's fragment factory, wrapping the default one.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContext() {
        if (contextWrapper == null) {
            // Only reached with a non-null framework context; the wrapper is kept for the
            // fragment's lifetime.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // Injection runs only on the first attach
        if (!injected) {
            injected = true;
            ProtectionChangedSuccessCallback injector = (ProtectionChangedSuccessCallback) generatedComponent();
            ProtectionChangedSuccessFragment fragment = (ProtectionChangedSuccessFragment) this;
            injector.onProtectionChangedSuccessReady();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context tied to this fragment instead of the plain activity
        // context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before ensureContext: the first attach always passes, and later ones must equal
        // FragmentComponentManager.c of the kept wrapper.
        ContextWrapper contextWrapper = this.contextWrapper;
        // Failing the check throws IllegalStateException, for example a wrapper for activity A
        // seen while attaching to activity B.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            ProtectionChangedSuccessCallback injector = (ProtectionChangedSuccessCallback) generatedComponent();
            ProtectionChangedSuccessFragment fragment = (ProtectionChangedSuccessFragment) this;
            injector.onProtectionChangedSuccessReady();
        }
    }

}
