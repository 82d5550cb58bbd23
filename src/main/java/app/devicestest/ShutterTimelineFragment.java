/*
 * Injects a TimelineFragment subclass as an EventsFragment. Its final inject() replaces
 * TimelineFragmentBase's, so the base onAttach, reached through super, already calls this version,
 * and the TimelineFragment injection never runs. It keeps its own wrapper built on the base
 * getContext result, plus its own injected and opted-out flags.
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

public abstract class ShutterTimelineFragment extends TimelineFragment {
    public ContextWrapper componentContext4;
    public boolean injected34 = false;
    public boolean optedOut3;

    private void initComponentContext4() {
        if (this.componentContext4 == null) {
            // super.getContext() resolves to TimelineFragmentBase.getContext, since
            // TimelineFragment does not override it, so this wraps that class's wrapper rather
            // than the raw host context.
            this.componentContext4 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.optedOut3 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.optedOut3) {
            return null;
        }
        initComponentContext4();
        return this.componentContext4;
    }

    @Override
    public final void inject() {
        // super.onAttach already reaches this method once, and the flag turns the direct call that
        // follows in onAttach into a no-op.
        if (!this.injected34) {
            this.injected34 = true;
            ((EventsFragmentInjector) generatedComponent()).injectEventsFragment((EventsFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext4();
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
        // Runs after the base class has made the same activity check against its own wrapper.
        ContextWrapper fragmentContextWrapper = this.componentContext4;
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext4();
        inject();
    }
}
