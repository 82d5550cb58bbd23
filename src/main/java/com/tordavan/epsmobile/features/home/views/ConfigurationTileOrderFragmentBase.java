package com.tordavan.epsmobile.features.home.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.v_2;
import androidx.lifecycle.ViewModelProvider;

import com.tordavan.protection24.R;
import com.tordavan.tools.controls.EpsBaseFragment;
import components.ComponentManager;
import components.ComponentWrappers;
import contexts.ContextUtils;
import factories.ViewModelFactories;
import util.provider.Provider;

/**
 * Lazily built component, wrapped context and a single injection on attach. Subclasses must be
 * ConfigurationTileOrderFragment, or the cast throws.
 */
public abstract class ConfigurationTileOrderFragmentBase extends EpsBaseFragment implements Provider {
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ComponentWrappers.FragmentContextWrapper contextWrapper;
    public boolean disableGetContextFix;

    public ConfigurationTileOrderFragmentBase() { }

    // The layout is fixed; the argument is not used.
    public ConfigurationTileOrderFragmentBase(int contentLayoutId) {
        super(R.layout.fragment_conf_home_widgets_order);
    }

    /**
     * The volatile field with double-checked locking yields at most one ComponentManager per
     * fragment, even when called from several threads.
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
     * The flag stays false until initializeContext runs, so an unattached fragment yields null.
     * Once the flag is true, the cached wrapper outlives detachment.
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
     * The wrapper and the flag are taken once, from the first context seen, and never refreshed.
     */
    public final void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper =
                    new ComponentWrappers.FragmentContextWrapper(super.getContext(), this);
            disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Both overloads may run. The injected flag is set before injecting, so injection happens at
     * most once and is not retried after a throw.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        if (!injected) {
            injected = true;
            ConfigurationTileOrderFragmentEntryPoint entryPoint =
                    (ConfigurationTileOrderFragmentEntryPoint) provide();
            ConfigurationTileOrderFragment fragment = (ConfigurationTileOrderFragment) this;
            entryPoint.injectConfigurationTileOrderFragment();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // True on first attach (no wrapper yet) or when re-attached to the same activity the
        // wrapper came from. It must run before initializeContext.
        v_2.U(contextWrapper == null
                        || ComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeContext();
        if (!injected) {
            injected = true;
            ConfigurationTileOrderFragmentEntryPoint entryPoint =
                    (ConfigurationTileOrderFragmentEntryPoint) provide();
            ConfigurationTileOrderFragment fragment = (ConfigurationTileOrderFragment) this;
            entryPoint.injectConfigurationTileOrderFragment();
        }
    }

    /**
     * A new wrapper around the inflater is made on every call, separate from contextWrapper.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new ComponentWrappers.FragmentContextWrapper(inflater, this));
    }
}
