/*
 * Hooks a bottom-sheet fragment into Hilt. Its context and layout inflater are wrapped in Hilt
 * context wrappers, a FragmentComponentManager is built lazily, and members are injected once, on
 * whichever onAttach overload runs first. Inside onAttach, initContextWrapper runs before
 * injection, so the wrapper exists when the component is first requested. getContext hands out the
 * wrapper rather than the raw host context, and the default ViewModel factory is routed through
 * Hilt's fragment factory.
 */
package com.tordavan.epsmobile.features.webcallback.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.tordavan.epsmobile.features.common.views.CommonBottomSheetFragment;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;



/**
 * The subclass must be WebCallBackFragment, and b() must return a WebCallbackFragmentInjector.
 */
public abstract class WebCallBackBaseFragment extends CommonBottomSheetFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Set before the injector runs, so both onAttach overloads, and any later attach, inject at
     * most once.
     */
    public boolean injected = false;

    /**
     * Built on the first initContextWrapper call and never replaced afterwards; getContext returns
     * it in place of the host context.
     */
    public ContextWrapper contextWrapper;

    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled, computed together with the
     * wrapper; when true, getContext keeps returning the wrapper after the host context is gone.
     */
    public boolean contextChecked;

    @Override
    public final Context getContext() {
        // Example: after detach, super.getContext() is null, so this returns null when
        // contextChecked is false and the existing wrapper when it is true.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        // Only the first call builds the wrapper and reads the flag, so a later, different host
        // context is not picked up here.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public WebCallBackBaseFragment(int contentViewLayoutResourceId) {
        super(contentViewLayoutResourceId);
    }

    public WebCallBackBaseFragment(int contentViewLayoutResourceId, boolean actionBarBackground) {
        super(contentViewLayoutResourceId,actionBarBackground);
        }

    /**
     * volatile so that the unlocked first check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    // Lazily creates the component manager using double-checked locking.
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

    /**
     * Guards the one-time creation of componentManager.
     */
    public final Object componentLock = new Object();

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // The wrapper is created before the first injection in this overload.
        initContextWrapper();
        if (!injected) {
            injected = true;
            WebCallbackFragmentInjector entryPoint = (WebCallbackFragmentInjector) generatedComponent();
            WebCallBackFragment fragment = (WebCallBackFragment) this;
            entryPoint.injectWebcallbackFragment();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Once a wrapper exists, its activity must be the one now attaching; otherwise checkState
        // fails with this message.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initContextWrapper();
        if (!injected) {
            injected = true;
            WebCallbackFragmentInjector entryPoint = (WebCallbackFragmentInjector) generatedComponent();
            WebCallBackFragment fragment = (WebCallBackFragment) this;
            entryPoint.injectWebcallbackFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater in a new ContextWrapper rather than reusing contextWrapper.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to Hilt's DefaultViewModelFactories as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
