/*
 * Adds a second injection layer on top of HomeBaseFragment. It keeps its own wrapper, flag and
 * opt-out state, wraps whatever the superclass getContext returns, and injects this as a
 * HomeFragment through the inherited generatedComponent cast to HomeFragmentInjector. Because
 * getContext, inject and the attach callbacks are final here, subclasses cannot replace this
 * layer.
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

public abstract class ReminderFragment extends HomeBaseFragment {
    public ContextWrapper componentContext5;
    public boolean injected35 = false;
    public boolean optedOut4;

    private void initComponentContext5() {
        if (this.componentContext5 == null) {
            // super.getContext() runs the superclass's own override where there is one, so this
            // wrapper may sit on top of another wrapper.
            this.componentContext5 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.optedOut4 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.optedOut4) {
            return null;
        }
        initComponentContext5();
        return this.componentContext5;
    }

    @Override
    public final void inject() {
        // injected35 is separate from any flag in the superclasses, so this injection runs once
        // however many times inject() is reached during attach.
        if (!this.injected35) {
            this.injected35 = true;
            ((HomeFragmentInjector) generatedComponent()).injectHomeFragment((HomeFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext5();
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
        ContextWrapper fragmentContextWrapper = this.componentContext5;
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext5();
        inject();
    }
}
