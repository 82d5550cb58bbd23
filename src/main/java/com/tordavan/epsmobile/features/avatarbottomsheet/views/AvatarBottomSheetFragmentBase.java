/*
 * Gives the avatar-choosing bottom sheet, built on CommonBottomSheetFragment, its
 * dependency-injection wiring. generatedComponent lazily creates one FragmentComponentManager and
 * returns its component. Attaching builds a ContextWrapper around the host context, records the
 * get-context flag, and injects through the AvatarBottomSheetInjector cast of the component, at
 * most once. Later context and inflater requests reuse that wrapper, so code inside the sheet
 * resolves dependencies from the fragment's component.
 */
package com.tordavan.epsmobile.features.avatarbottomsheet.views;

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


public abstract class AvatarBottomSheetFragmentBase extends CommonBottomSheetFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked creation in generatedComponent() hands other threads a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Monitor taken only while componentManager is still null.
     */
    public final Object componentLock = new Object();

    /**
     * Assigned in ensureContextWrapper alongside the wrapper. Before that it stays false, which
     * makes getContext return null whenever the host context is null.
     */
    public boolean disableGetContextFix;

    /**
     * Flipped to true before injecting, making injection a one-time step per instance across both
     * onAttach overloads.
     */
    public boolean hasInjected = false;

    /**
     * Built once by ensureContextWrapper and then reused by getContext and the attach checks.
     */
    public ContextWrapper contextWrapper;

    public AvatarBottomSheetFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public AvatarBottomSheetFragmentBase(int contentLayoutId, boolean option) {
        super(contentLayoutId, option);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: only the first caller, or threads racing it, enter the lock,
        // and the inner test lets just one of them construct the manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
        }}}
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Mirrors a detached fragment: no host context and no opt-out means null, not a wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so view models requested by this sheet can be created by
        // Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        // Only the first call builds the wrapper, so the flag is read once per instance, from the
        // context present at that moment.
        if (contextWrapper == null) {
            Context parentContext = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(parentContext, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects reattaching to a different activity while a wrapper from the earlier host is
        // still held.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!hasInjected) {
            hasInjected = true;
            // Only the concrete fragment may use this base.
            ChooseAvatarBottomSheetFragment fragment = (ChooseAvatarBottomSheetFragment) this;
            ((AvatarBottomSheetInjector)generatedComponent()).injectAvatarBottomSheet();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Same one-time injection as the Activity overload. Whichever overload reaches here first
        // performs it.
        if (!hasInjected) {
            hasInjected = true;
            // Only the concrete fragment may use this base.
            ChooseAvatarBottomSheetFragment fragment = (ChooseAvatarBottomSheetFragment) this;
            ((AvatarBottomSheetInjector)generatedComponent()).injectAvatarBottomSheet();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so inflated views carry the component-aware wrapper.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }}
