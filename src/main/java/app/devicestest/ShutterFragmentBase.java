/*
 * Supplies the Hilt component for a HomeBaseFragment. generatedComponent lazily creates one
 * FragmentComponentManager, onAttach builds the context wrapper and calls inject(), and inject
 * casts the component to HomeBaseFragmentInjector before injecting this as a HomeBaseFragment.
 * Context, layout inflater and ViewModel factory requests get wrapped versions tied to that
 * component. The attach, inject, getContext and inflater methods can be overridden;
 * generatedComponent, initComponentContext and the ViewModel factory are final.
 */
package app.devicestest;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui2.AppFragment;

public abstract class ShutterFragmentBase extends AppFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;
    public boolean optedOut;

    @Override
    public final Object generatedComponent() {
        // The first unlocked read avoids locking after setup, and re-reading under componentLock
        // makes sure only one manager is ever assigned.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.optedOut) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The opt-out flag is read only here, together with the one-time wrapper creation, so
            // getContext sees its value only after the first attach.
            this.optedOut = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        // Set before injecting so a repeat call from either onAttach overload is ignored; the cast
        // throws ClassCastException if this is not a HomeBaseFragment.
        if (!this.injected) {
            this.injected = true;
            ((HomeBaseFragmentInjector) generatedComponent()).injectHomeBaseFragment((HomeBaseFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.componentContext;
        // A cached wrapper from an earlier attach must point at the same activity, otherwise
        // checkState throws.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
