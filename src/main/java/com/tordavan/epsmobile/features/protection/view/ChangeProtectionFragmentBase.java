/*
 * Base that wires the change-protection fragment into Hilt. generatedComponent lazily builds one
 * FragmentComponentManager. ensureContext wraps the framework context once, and getContext and the
 * layout inflater both hand out that wrapper. On the first attach the component is cast to
 * ChangeProtectionFragmentCallback and onChangeProtectionFragmentReady is called, so the component
 * must implement that interface. ensureContext reads super.getContext(), so it has to follow
 * super.onAttach, as both attach overloads do.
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

public abstract class ChangeProtectionFragmentBase extends Fragment implements GeneratedComponentManager<Object> {

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Built once by ensureContext and never reset, so later calls to getContext return the same
     * wrapper.
     */
    public ContextWrapper contextWrapper;
    /**
     * Copied from the Hilt flag when the wrapper is built. When true, getContext keeps returning
     * the wrapper even after the framework context becomes null.
     */
    public boolean hiltContextReady;
    public boolean injected = false;

    public ChangeProtectionFragmentBase() {
    }

    public ChangeProtectionFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        // Volatile read plus the lock give a single FragmentComponentManager per fragment, even when the first calls
        // race.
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
        // Before the first attach both checks hold, so null comes back and ensureContext never
        // wraps a null base context.
        if (super.getContext() == null && !hiltContextReady) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // AndroidX's onAttach(Context) forwards to onAttach(Activity) when an activity hosts the
        // fragment. Injection usually happens there, and this block then finds injected already
        // true.
        super.onAttach(context);
        ensureContext();
        // Injection runs only on the first attach
        if (!injected) {
            injected = true;
            ChangeProtectionFragmentCallback injector = (ChangeProtectionFragmentCallback) generatedComponent();
            ChangeProtectionFragment fragment = (ChangeProtectionFragment) this;
            injector.onChangeProtectionFragmentReady();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapper tied to this fragment, so views inflated through it resolve
        // against the fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before ensureContext, so the first attach passes and later ones must match
        // FragmentComponentManager.c of the kept wrapper.
        ContextWrapper contextWrapper = this.contextWrapper;
        // A mismatch makes checkState throw IllegalStateException: after attaching to activity A
        // and then to B, findActivity still yields A.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            ChangeProtectionFragmentCallback injector = (ChangeProtectionFragmentCallback) generatedComponent();
            ChangeProtectionFragment fragment = (ChangeProtectionFragment) this;
            injector.onChangeProtectionFragmentReady();
        }
    }

}
