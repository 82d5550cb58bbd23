package com.tordavan.epsmobile.features.journal.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.v_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tordavan.protection24.R;

import components.ComponentManager;
import components.ComponentWrappers;
import contexts.ContextUtils;
import factories.ViewModelFactories;
import util.provider.Provider;

/**
 * Lazily built component, wrapped context and a single injection on attach. Subclasses must be
 * JournalDetailsFragment, or the cast throws.
 */
public abstract class JournalDetailsFragmentBase extends Fragment implements Provider {
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ComponentWrappers.FragmentContextWrapper contextWrapper;
    public boolean disableGetContextFix;

    public JournalDetailsFragmentBase() { }

    // The layout is fixed; the argument is not used.
    public JournalDetailsFragmentBase(int contentLayoutId) {
        super(R.layout.fragment_journal_details);
    }

    /**
     * Double-checked locking on a volatile field creates at most one ComponentManager per
     * fragment.
     */
    @Override
    public final Object provide() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.getComponent();
    }

    /**
     * The flag is false until initializeContext runs, so null is returned before attach. If it
     * becomes true, the cached wrapper is returned even after detach.
     */
    @Override
    public final Context getContext() {
        // Not attached yet: keep the framework's null unless the fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Runs its body once. The wrapper and the flag both reflect the context present at that first
     * call.
     */
    public final void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper =
                    new ComponentWrappers.FragmentContextWrapper(super.getContext(), this);
            disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The injected flag makes the two onAttach overloads inject only once. It is set before
     * injecting, so a throwing injection is not retried.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        if (!injected) {
            injected = true;
            JournalDetailsFragmentEntryPoint entryPoint = (JournalDetailsFragmentEntryPoint) provide();
            JournalDetailsFragment fragment = (JournalDetailsFragment) this;
            entryPoint.injectJournalDetailsFragment();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // True on first attach or when the wrapper's activity is this same activity, so this check
        // has to come before initializeContext.
        v_2.U(contextWrapper == null
                        || ComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeContext();
        if (!injected) {
            injected = true;
            JournalDetailsFragmentEntryPoint entryPoint = (JournalDetailsFragmentEntryPoint) provide();
            JournalDetailsFragment fragment = (JournalDetailsFragment) this;
            entryPoint.injectJournalDetailsFragment();
        }
    }

    /**
     * Each call wraps the inflater in a new wrapper rather than reusing contextWrapper.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new ComponentWrappers.FragmentContextWrapper(inflater, this));
    }
}
