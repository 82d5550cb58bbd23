/*
 * Wires a fragment into Hilt injection. generatedComponent lazily builds one
 * FragmentComponentManager, and the first onAttach casts its component to
 * ForgottenLoginFragmentInjector and requests injection. initializeContext wraps the host context
 * on first use and reads the get-context flag. getContext, both onAttach overloads and
 * onGetLayoutInflater then hand out contexts bound to this fragment. The two onAttach overloads
 * share the injected flag, so injection runs on whichever comes first and never again for this
 * instance.
 */
package com.tordavan.epsmobile.features.forgottenlogin.views;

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


public abstract class ForgottenLoginFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;

    public ForgottenLoginFragmentBase() { }

    public ForgottenLoginFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field: the unlocked test skips the lock once a
        // manager exists, and the test inside the lock stops two threads from each building one.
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
        // Builds the wrapper on the first call and returns that same instance on later calls.
        initializeContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory in Hilt's fragment factory, so view models from
        // this fragment's default provider are created through it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeContext() {
        // The body runs once per instance; later calls keep the first wrapper.
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Until this runs the flag is false, so an unattached fragment's getContext returns
            // null.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        if (!injected) {
            injected = true;
            ForgottenLoginFragmentInjector entryPoint = (ForgottenLoginFragmentInjector) generatedComponent();
            // The cast throws ClassCastException unless this instance is a ForgottenLoginFragment.
            ForgottenLoginFragment fragment = (ForgottenLoginFragment) this;
            entryPoint.injectForgottenLoginFragment();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if a wrapper already exists for a different activity, for
        // example when the fragment is attached to a second host.
        Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeContext();
        if (!injected) {
            injected = true;
            ForgottenLoginFragmentInjector entryPoint = (ForgottenLoginFragmentInjector) generatedComponent();
            ForgottenLoginFragment fragment = (ForgottenLoginFragment) this;
            entryPoint.injectForgottenLoginFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get the fragment-bound wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
