/*
 * Fragment base that connects PeeringCheckFragment to Hilt. generatedComponent lazily builds one
 * FragmentComponentManager, initContextWrapper wraps the host context with it, and the first
 * onAttach of either overload injects the fragment through that component. getContext and
 * onGetLayoutInflater expose the wrapped context, and the ViewModel factory is passed through
 * Hilt's fragment factory.
 */
package com.tordavan.epsmobile.features.peering;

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


public abstract class PeeringCheckFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;

    public boolean hasParentContext;

    public PeeringCheckFragmentBase() {
    }

    /**
     * Passes the layout resource id to Fragment, which inflates it as the default view.
     */
    public PeeringCheckFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Volatile so that threads skipping the lock in generatedComponent see a fully constructed
     * manager; the second check inside the lock prevents a duplicate.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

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
        // Before attach, and after detach, this returns null unless hasParentContext is true;
        // otherwise the wrapper is built if needed and returned.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        // Built only once, so later attaches keep the first wrapper; this is why
        // onAttach(Activity) checks that the wrapper belongs to the same activity.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Shared with the other onAttach overload, so injection happens once per instance,
        // whichever overload runs first.
        if (!injected) {
            injected = true;
            ((PeeringCheckFragmentInjector) generatedComponent()).injectPeeringCheckFragment(((PeeringCheckFragment) this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning rebinds the inflater to the wrapper, so views inflated here resolve through this
        // fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(
                        contextWrapper) == activity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained."
        );
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((PeeringCheckFragmentInjector) generatedComponent()).injectPeeringCheckFragment(((PeeringCheckFragment) this));
        }
    }
}
