package com.tordavan.epsmobile.features.protection.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Only DisableProtectionOptionFragment may extend this: both attach paths cast this to it, so
 * other subclasses throw ClassCastException.
 */
public abstract class DisableProtectionOptionFragmentBase extends Fragment implements ce.b_2 {

    public volatile zd.f_2 componentManager;
    public final Object componentLock = new Object();
    public zd.h_2.a_2 contextWrapper;
    public boolean hiltContextReady;
    public boolean injected = false;

    public DisableProtectionOptionFragmentBase() {
    }

    public DisableProtectionOptionFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object b() {
        // The volatile read plus the lock give a single zd.f_2 per fragment, even when the first
        // calls race.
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
        // Returns null only while hiltContextReady is false. Once it is true, the cached wrapper
        // outlives the base context.
        if (super.getContext() == null && !hiltContextReady) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return yd.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContext() {
        // Created from the first attached context only. Later calls keep the same wrapper and
        // flag.
        if (contextWrapper == null) {
            contextWrapper = new zd.h_2.a_2(super.getContext(), this);
            hiltContextReady = wd.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // Injection runs only on the first attach
        if (!injected) {
            // Shared with onAttach(Activity): the callback fires exactly once, whichever overload
            // runs first.
            injected = true;
            DisableProtectionOptionCallback injector = (DisableProtectionOptionCallback) b();
            DisableProtectionOptionFragment fragment = (DisableProtectionOptionFragment) this;
            injector.onDisableOptionReady();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper per call, not contextWrapper, becomes the context of every view this
        // inflater creates.
        return layoutInflater.cloneInContext(new zd.h_2.a_2(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before ensureContext, so the first attach passes and later ones must match
        // zd.f_2.c of the kept wrapper.
        zd.h_2.a_2 contextWrapper = this.contextWrapper;
        androidx.activity.v_2.U(
                contextWrapper == null
                        || zd.f_2.c(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            DisableProtectionOptionCallback injector = (DisableProtectionOptionCallback) b();
            DisableProtectionOptionFragment fragment = (DisableProtectionOptionFragment) this;
            injector.onDisableOptionReady();
        }
    }

}
