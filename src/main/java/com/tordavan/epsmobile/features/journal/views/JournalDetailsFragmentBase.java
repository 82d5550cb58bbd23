/*
 * Hilt wiring for a fragment derived directly from Fragment. The first onAttach, of either
 * overload, creates the component through a lazily built FragmentComponentManager, casts it to
 * JournalDetailsFragmentEntryPoint and requests injection. initializeContext builds the
 * fragment-bound context wrapper once and reads the get-context flag. getContext and
 * onGetLayoutInflater then return contexts bound to this fragment.
 */
package com.tordavan.epsmobile.features.journal.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tordavan.protection24.R;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;


public abstract class JournalDetailsFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;

    public JournalDetailsFragmentBase() { }

    // The layout is fixed; the argument is not used.
    public JournalDetailsFragmentBase(int contentLayoutId) {
        super(R.layout.fragment_journal_details);
    }

    /**
     * Double-checked locking on a volatile field creates at most one FragmentComponentManager per
     * fragment.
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
        // Only reached when a framework context exists or the flag is set; the first call builds
        // the wrapper, and later calls reuse it.
        initializeContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models from this fragment's default provider are created through Hilt's factory,
        // which wraps the framework default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeContext() {
        // Computes the wrapper and the flag only on the first call; later calls keep them.
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is false before this runs, so getContext on a fragment that is not yet
            // attached returns null.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        // Both onAttach overloads test this flag, so injection happens once, on whichever runs
        // first.
        if (!injected) {
            injected = true;
            JournalDetailsFragmentEntryPoint entryPoint = (JournalDetailsFragmentEntryPoint) generatedComponent();
            JournalDetailsFragment fragment = (JournalDetailsFragment) this;
            entryPoint.injectJournalDetailsFragment();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if a wrapper already exists for another activity, that is,
        // the fragment is attached to a second host.
        Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeContext();
        if (!injected) {
            injected = true;
            JournalDetailsFragmentEntryPoint entryPoint = (JournalDetailsFragmentEntryPoint) generatedComponent();
            JournalDetailsFragment fragment = (JournalDetailsFragment) this;
            entryPoint.injectJournalDetailsFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone gets a fragment-bound wrapper, so inflated views see this fragment's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
