/*
 * Hilt-style base for the list fragment, built on EpsBaseFragment, with three constructors that
 * pass their arguments straight up. It lazily creates a component manager, wraps the host context
 * and inflater around it, and sends default view-model creation through Hilt's fragment factory.
 * On attach it builds the wrapper and then passes this fragment to injectKeyboardCodeListFragment.
 * The shared injected flag makes sure only the first attach overload to run does the injection.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.lifecycle.ViewModelProvider;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import com.tordavan.tools.controls.EpsBaseFragment;

public abstract class KeyboardCodeListFragmentBase extends EpsBaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Created on first use by generatedComponent(); volatile so the double-checked null test is
     * reliable across threads.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;
    // When set, getContext() returns the wrapper even without a host context.
    public boolean hasContext;
    public final Object componentLock = new Object();

    public KeyboardCodeListFragmentBase() {
    }

    public KeyboardCodeListFragmentBase(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    public KeyboardCodeListFragmentBase(@LayoutRes int contentLayoutId, int oof) {
        super(contentLayoutId, oof);
    }

    /**
     * Shared by both onAttach overloads, and set before the injector is called so a second attach
     * skips injection.
     */
    public boolean injected = false;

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
        // Returns null while there is no host context, unless hasContext was set when the wrapper
        // was built. In that case the cached wrapper is still returned.
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone see the wrapped context and can reach the fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is layered over the one EpsBaseFragment supplies, which it keeps as its
        // fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        // The wrapper and the hasContext flag are fixed by the first host context seen and never
        // rebuilt.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // The fragment passes itself to the injector cast to KeyboardCodeListFragment, so a
        // subclass of any other type throws ClassCastException here.
        if (!injected) {
            injected = true;
            ((KeyboardCodeListFragmentInjector) generatedComponent()).injectKeyboardCodeListFragment((KeyboardCodeListFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // If a wrapper already exists, it must wrap this same activity; otherwise the check throws
        // with the message below rather than keep the old activity's context.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");

        initComponentContext();
        if (!injected) {
            injected = true;
            ((KeyboardCodeListFragmentInjector) generatedComponent()).injectKeyboardCodeListFragment((KeyboardCodeListFragment) this);
        }
    }
}
