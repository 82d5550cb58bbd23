/*
 * Hilt wiring for a fragment built on EpsBaseFragment. The component comes from a lazily created
 * FragmentComponentManager, and the first of the two onAttach overloads to run casts it to
 * ConfigurationTileOrderFragmentEntryPoint and requests injection. initializeContext creates the
 * fragment-bound context wrapper once and reads the get-context flag. getContext and
 * onGetLayoutInflater then expose wrappers bound to this fragment instead of the raw host context.
 */
package com.tordavan.epsmobile.features.home.views;

import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.tordavan.protection24.R;
import com.tordavan.tools.controls.EpsBaseFragment;

public abstract class ConfigurationTileOrderFragmentBase extends EpsBaseFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;

    public ConfigurationTileOrderFragmentBase() { }

    // The layout is fixed; the argument is not used.
    public ConfigurationTileOrderFragmentBase(int contentLayoutId) {
        super(R.layout.fragment_conf_home_widgets_order);
    }

    /**
     * The volatile field with double-checked locking yields at most one FragmentComponentManager per
     * fragment, even when called from several threads.
     */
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
        // Not attached yet: keep the framework's null unless the fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Past the null check; the wrapper is created on first use, and later calls return the
        // same wrapper.
        initializeContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the framework default, so view models requested through
        // the default provider are built by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeContext() {
        // Guarded by the null test, so the wrapper and the flag are computed only once, from the
        // context present at that moment.
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag stays false until this line runs, which makes getContext on an unattached
            // fragment return null.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        // The injected flag is shared with the other onAttach overload, so only the first attach
        // injects.
        if (!injected) {
            injected = true;
            ConfigurationTileOrderFragmentEntryPoint entryPoint =
                    (ConfigurationTileOrderFragmentEntryPoint) generatedComponent();
            // Throws ClassCastException unless this instance is a ConfigurationTileOrderFragment.
            ConfigurationTileOrderFragment fragment = (ConfigurationTileOrderFragment) this;
            entryPoint.injectConfigurationTileOrderFragment();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with IllegalStateException when an earlier attach built a wrapper around a
        // different activity than the one now passed.
        Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeContext();
        if (!injected) {
            injected = true;
            ConfigurationTileOrderFragmentEntryPoint entryPoint =
                    (ConfigurationTileOrderFragmentEntryPoint) generatedComponent();
            ConfigurationTileOrderFragment fragment = (ConfigurationTileOrderFragment) this;
            entryPoint.injectConfigurationTileOrderFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a fragment-bound context, so views inflated here see this fragment's
        // wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
