/*
 * Base that hooks the enable-protection option fragment into Hilt. It holds one lazily made
 * FragmentComponentManager and one context wrapper. getContext returns that wrapper, and
 * onGetLayoutInflater clones the inflater around it. The first onAttach to run casts the component
 * to EnableProtectionOptionCallback and calls onEnableOptionReady, and the injected flag blocks
 * any repeat. Each overload calls super.onAttach before ensureContext, since the wrapper is built
 * from super.getContext().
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

public abstract class EnableProtectionOptionFragmentBase extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Null until generatedComponent first runs. It is volatile so the unlocked null check sees a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean hiltContextReady;
    /**
     * True after the ready callback has run and never reset, so a reattached instance is not
     * injected again.
     */
    public boolean injected = false;

    public EnableProtectionOptionFragmentBase() {
    }

    public EnableProtectionOptionFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked with a volatile field, so at most one FragmentComponentManager is created and the lock is
        // skipped once set.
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
        // Returning null here avoids wrapping a null base: before attach, super.getContext() is
        // null and hiltContextReady is still false.
        if (super.getContext() == null && !hiltContextReady) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory around the default one, so the component can supply view models for this
        // fragment.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, next to building the wrapper; later calls leave both fields as they are.
            hiltContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Usually a no-op, because onAttach(Activity), reached through super.onAttach above, has
        // already built the wrapper.
        ensureContext();
        // Injection runs only on the first attach
        if (!injected) {
            injected = true;
            EnableProtectionOptionCallback injector = (EnableProtectionOptionCallback) generatedComponent();
            EnableProtectionOptionFragment fragment = (EnableProtectionOptionFragment) this;
            injector.onEnableOptionReady();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before ensureContext: the first attach always passes, and later ones must equal
        // FragmentComponentManager.c of the kept wrapper.
        ContextWrapper contextWrapper = this.contextWrapper;
        // Example: the wrapper was built while attached to activity A and the fragment is now
        // attached to B. findActivity gives A, the check fails and IllegalStateException is
        // thrown.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            EnableProtectionOptionCallback injector = (EnableProtectionOptionCallback) generatedComponent();
            EnableProtectionOptionFragment fragment = (EnableProtectionOptionFragment) this;
            injector.onEnableOptionReady();
        }
    }

}
