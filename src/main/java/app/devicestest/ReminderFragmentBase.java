package app.devicestest;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * Keeps its own wrapper and injection flag, separate from those its parents hold.
 */
public abstract class ReminderFragmentBase extends ConfigurationFragment {
    public zd.h_2.a_2 componentContext3;
    public boolean injected33 = false;
    public boolean optedOut2;

    private void initComponentContext3() {
        if (this.componentContext3 == null) {
            // super.getContext() may already be a wrapper, in which case this wraps it again.
            this.componentContext3 = new zd.h_2.a_2(super.getContext(), this);
            this.optedOut2 = wd.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null unless optedOut2 is set.
        if (super.getContext() == null && !this.optedOut2) {
            return null;
        }
        initComponentContext3();
        return this.componentContext3;
    }

    @Override
    public final void inject() {
        // Runs at most once, however often inject() is reached. The cast needs this to be a
        // ConfigurationFragment2.
        if (!this.injected33) {
            this.injected33 = true;
            ((ConfigurationCallback) b()).onConfigurationAttached((ConfigurationFragment2) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext3();
        // If super.onAttach already reached inject(), this call does nothing.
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
        zd.h_2.a_2 fragmentContextWrapper = this.componentContext3;
        // Checks this class's own wrapper, which is null on first attach.
        androidx.activity.v_2.U(fragmentContextWrapper == null || zd.f_2.c(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext3();
        inject();
    }
}
