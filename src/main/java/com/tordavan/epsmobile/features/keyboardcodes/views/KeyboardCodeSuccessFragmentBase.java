package com.tordavan.epsmobile.features.keyboardcodes.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Gives the fragment a wrapped context and inflater, and injects it once when it is first
 * attached.
 */
public abstract class KeyboardCodeSuccessFragmentBase extends Fragment implements ce.b_2 {

    public volatile zd.f_2 componentManager;
    public zd.h_2.a_2 componentContext;
    // When set, getContext() returns the wrapper even without a host context.
    public boolean hasContext;
    public final Object componentLock = new Object();

    public KeyboardCodeSuccessFragmentBase() {}

    public KeyboardCodeSuccessFragmentBase(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    public boolean injected = false;

    @Override
    public final Object b() {
        // Double-checked locking on a volatile field: at most one instance is created, even across
        // threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new zd.f_2(this);
                }
            }
        }
        return componentManager.b();
    }

    @Override
    public final Context getContext() {
        // With no host and no wrapper flag this returns null like a plain Fragment; otherwise it
        // returns the wrapper.
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new zd.h_2.a_2(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return yd.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        // Built once from the first host context and kept for later attaches.
        if (componentContext == null) {
            componentContext = new zd.h_2.a_2(super.getContext(), this);
            hasContext = wd.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // super.onAttach(context) can already call the Activity overload; the flag keeps injection
        // to one run.
        if (!injected) {
            injected = true;
            KeyboardCodeSuccessInjector injector = (KeyboardCodeSuccessInjector) b();
            KeyboardCodeSuccessFragment fragment = (KeyboardCodeSuccessFragment) this;
            injector.injectKeyboardCodeSuccessFragment();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        zd.h_2.a_2 wrapper = componentContext;
        // Holds only on first attach, or when the existing wrapper came from this same activity.
        androidx.activity.v_2.U(
                wrapper == null || zd.f_2.c(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");

        initComponentContext();
        if (!injected) {
            injected = true;
            KeyboardCodeSuccessInjector injector = (KeyboardCodeSuccessInjector) b();
            KeyboardCodeSuccessFragment fragment = (KeyboardCodeSuccessFragment) this;
            injector.injectKeyboardCodeSuccessFragment();
        }
    }
}
