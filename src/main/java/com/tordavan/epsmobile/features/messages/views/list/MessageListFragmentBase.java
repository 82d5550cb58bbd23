/*
 * Fragment base that ties MessageListFragment into Hilt. generatedComponent lazily creates one
 * FragmentComponentManager, initContextWrapper wraps the host context with it, and the first run
 * of either onAttach overload triggers injection. getContext and onGetLayoutInflater hand out the
 * wrapped context, and ViewModels get Hilt's fragment factory layered over the default one.
 */
package com.tordavan.epsmobile.features.messages.views.list;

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


public abstract class MessageListFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;

    /**
     * Set from the get-context fix flag; when true, getContext keeps returning the wrapper even
     * after the host context is gone.
     */
    public boolean hasParentContext;

    public MessageListFragmentBase() {
    }

    /**
     * Volatile for the double-checked locking below: the unlocked null check must see a fully
     * built manager, and componentLock limits creation to one thread.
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
        // Returns null before attach, and after detach unless hasParentContext is set.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        // The wrapper is built once and kept across later attaches, which onAttach(Activity)
        // relies on when it compares activities.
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
        // Both onAttach overloads can run during a single attach, so this flag limits injection to
        // the first call.
        if (!injected) {
            injected = true;
            MessageListFragmentInjector component = (MessageListFragmentInjector) generatedComponent();
            // the cast still verifies the concrete fragment type
            MessageListFragment fragment = (MessageListFragment) this;
            component.injectMessageListFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a wrapper so that views inflated by this fragment resolve
        // their context through its component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach, when no wrapper exists yet; fails if a kept wrapper belongs
        // to a different activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(
                        contextWrapper) == activity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained."
        );
        initContextWrapper();
        if (!injected) {
            injected = true;
            MessageListFragmentInjector component = (MessageListFragmentInjector) generatedComponent();
            // the cast still verifies the concrete fragment type
            MessageListFragment fragment = (MessageListFragment) this;
            component.injectMessageListFragment();
        }
    }
}
