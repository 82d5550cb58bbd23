package app.devicestest;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * Keeps its own wrapper and flag alongside the ones in TimelineFragmentBase.
 */
public abstract class ShutterTimelineFragment extends TimelineFragment {
    public zd.h_2.a_2 componentContext4;
    public boolean injected34 = false;
    public boolean optedOut3;

    private void initComponentContext4() {
        if (this.componentContext4 == null) {
            // super.getContext() returns the TimelineFragmentBase wrapper, so this wraps that one.
            this.componentContext4 = new zd.h_2.a_2(super.getContext(), this);
            this.optedOut3 = wd.a_2.a(super.getContext());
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
        // This override replaces the base inject(), so TimelineFragmentInjector is never used
        // here. The cast needs an EventsFragment.
        if (!this.injected34) {
            this.injected34 = true;
            ((ShutterTimelineInjector) b()).inject((EventsFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach already calls inject(), which dispatches here. The flag makes this second
        // call a no-op.
        super.onAttach(context);
        initComponentContext4();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new zd.h_2.a_2(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Checks this class's own wrapper, not the base one.
        zd.h_2.a_2 fragmentContextWrapper = this.componentContext4;
        androidx.activity.v_2.U(fragmentContextWrapper == null || zd.f_2.c(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext4();
        inject();
    }
}
