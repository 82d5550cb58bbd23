/*
 * Layers a further injection step over ConfigurationFragment. It adds a private wrapper built from
 * the superclass context, its own opted-out flag, and an inject() override that casts the
 * inherited component to ConfigurationFragment2Injector and injects this as a
 * ConfigurationFragment2. The getContext, inject and attach overrides are final, so this is the
 * last level that can change them.
 */
package app.devicestest;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class ReminderFragmentBase extends ConfigurationFragment {
    public ContextWrapper componentContext3;
    public boolean injected33 = false;
    public boolean optedOut2;

    private void initComponentContext3() {
        if (this.componentContext3 == null) {
            this.componentContext3 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.optedOut2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless optedOut2 was set when the wrapper was built; the
        // wrapper itself is created only once.
        if (super.getContext() == null && !this.optedOut2) {
            return null;
        }
        initComponentContext3();
        return this.componentContext3;
    }

    @Override
    public final void inject() {
        // Because inject() is overridden, a superclass onAttach that calls inject() lands here,
        // and injected33 stops the later call from this class's onAttach from injecting again.
        if (!this.injected33) {
            this.injected33 = true;
            ((ConfigurationFragment2Injector) generatedComponent()).injectConfigurationFragment2((ConfigurationFragment2) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext3();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.componentContext3;
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext3();
        inject();
    }
}
