package com.tordavan.epsmobile.features.peering;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.v_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import contexts.ContextUtils;
import factories.ViewModelFactories;
import managers.ComponentManager;
import managers.ComponentWrappers;
import util.provider.Provider;

/**
 * Fragment base that builds its component lazily and gives views and view models a context that
 * routes back to this fragment.
 */
public abstract class PeeringStepOneFragmentBase extends Fragment implements Provider {
    public ComponentWrappers.FragmentContextWrapper contextWrapper;

    public boolean hasParentContext;

    public PeeringStepOneFragmentBase() {
    }

    /**
     * The layout id is passed straight to Fragment for default view creation.
     */
    public PeeringStepOneFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public volatile ComponentManager componentManager;

    public final Object componentLock = new Object();

    @Override
    public final Object provide() {
        // The volatile field plus the second check under the lock mean only one manager is ever
        // created, even with concurrent callers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.provide();
    }

    @Override
    public final Context getContext() {
        // This returns null before attach unless a parent context was recorded earlier.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    /**
     * The wrapper is created once, and the first base context seen stays in it.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ComponentWrappers.FragmentContextWrapper(super.getContext(), this);
            hasParentContext = ContextUtils.isParentContext(super.getContext());
        }
    }

    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Both onAttach overloads may run for one attach, and this flag keeps injection to one
        // call.
        if (!injected) {
            injected = true;
            ((PeeringStepOneComponent) provide()).injectStepOneFragment(((PeeringStepOneFragment) this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views see this fragment's wrapper instead of the plain context.
        return layoutInflater.cloneInContext(new ComponentWrappers.FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper kept from an earlier attach must point at this same activity, because it is
        // never replaced.
        v_2.U(contextWrapper == null || ComponentManager.unwrapActivity(
                        contextWrapper) == activity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained."
        );
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((PeeringStepOneComponent) provide()).injectStepOneFragment(((PeeringStepOneFragment) this));
        }
    }
}
