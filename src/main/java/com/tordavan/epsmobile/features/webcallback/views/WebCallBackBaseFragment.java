package com.tordavan.epsmobile.features.webcallback.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.v_2;
import androidx.lifecycle.ViewModelProvider;

import com.tordavan.epsmobile.features.common.views.CommonBottomSheetFragment;

import util.provider.b_2;

import zd.f_2;
import zd.h_2;

/**
 * The subclass must be WebCallBackFragment, and b() must return a WebCallBackEntryPoint.
 */
public abstract class WebCallBackBaseFragment extends CommonBottomSheetFragment
        implements b_2 {
    public boolean injected = false;

    public h_2.a_2 contextWrapper;

    public boolean contextChecked;

    @Override
    public final Context getContext() {
        // Before attach this returns null unless contextChecked was set by an earlier wrapper
        // init.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    /**
     * Builds the wrapper only once, from the context seen at first call. Later calls keep that
     * wrapper and the contextChecked value.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new h_2.a_2(super.getContext(), this);
            contextChecked = wd.a_2.a(super.getContext());
        }
    }

    public WebCallBackBaseFragment(int contentViewLayoutResourceId) {
        super(contentViewLayoutResourceId);
    }

    public WebCallBackBaseFragment(int contentViewLayoutResourceId, boolean actionBarBackground) {
        super(contentViewLayoutResourceId,actionBarBackground);
        }

    /**
     * Volatile so that other threads see a fully built manager through the unlocked first check.
     */
    public volatile f_2 componentManager;

    // Lazily creates the component manager using double-checked locking.
    @Override
    public final Object b() {
        // The second null check inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }

        return componentManager.b();
    }

    public final Object componentLock = new Object();

    @Override
    public final void onAttach(Context context) {
        // The framework's onAttach(Context) also calls onAttach(Activity), so both paths can run
        // on one attach. The injected flag keeps injection to a single run.
        super.onAttach(context);

        initContextWrapper();
        if (!injected) {
            injected = true;
            WebCallBackEntryPoint entryPoint = (WebCallBackEntryPoint) b();
            WebCallBackFragment fragment = (WebCallBackFragment) this;
            entryPoint.injectWebCallBack();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check passes only when no wrapper exists yet or the wrapper's base is this same
        // activity.
        v_2.U(
                contextWrapper == null || f_2.c(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initContextWrapper();
        if (!injected) {
            injected = true;
            WebCallBackEntryPoint entryPoint = (WebCallBackEntryPoint) b();
            WebCallBackFragment fragment = (WebCallBackFragment) this;
            entryPoint.injectWebCallBack();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater in a new h_2.a_2 rather than reusing contextWrapper.
        return layoutInflater.cloneInContext(
                new h_2.a_2(layoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework default factory is passed to yd.a_2.b.
        return yd.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
