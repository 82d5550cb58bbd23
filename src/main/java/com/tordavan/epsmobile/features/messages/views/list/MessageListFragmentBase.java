package com.tordavan.epsmobile.features.messages.views.list;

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
 * Fragment base that builds its component lazily and wraps its context, so inflated views and view
 * models resolve through this fragment.
 */
public abstract class MessageListFragmentBase extends Fragment implements Provider {
    public ComponentWrappers.FragmentContextWrapper contextWrapper;

    public boolean hasParentContext;

    public MessageListFragmentBase() {
    }

    public volatile ComponentManager componentManager;

    public final Object componentLock = new Object();

    @Override
    public final Object provide() {
        // This is double-checked locking. The volatile read lets later calls skip the lock, and
        // the second check inside the lock stops concurrent callers from creating two managers.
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
        // Before attach, with no parent context recorded, there is nothing to wrap, so callers get
        // null.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    /**
     * The wrapper is built only once, and later calls keep the first one.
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
        // Both onAttach overloads can run for one attach, so the flag limits injection to a single
        // call.
        if (!injected) {
            injected = true;
            MessageListComponent component = (MessageListComponent) provide();
            // the cast still verifies the concrete fragment type
            MessageListFragment fragment = (MessageListFragment) this;
            component.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get a context that routes back to this fragment.
        return layoutInflater.cloneInContext(new ComponentWrappers.FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing wrapper must unwrap to this same activity, because it is never rebuilt once
        // set.
        v_2.U(contextWrapper == null || ComponentManager.unwrapActivity(
                        contextWrapper) == activity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained."
        );
        initContextWrapper();
        if (!injected) {
            injected = true;
            MessageListComponent component = (MessageListComponent) provide();
            // the cast still verifies the concrete fragment type
            MessageListFragment fragment = (MessageListFragment) this;
            component.inject();
        }
    }
}
