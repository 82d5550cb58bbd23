package app.devicestest;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui2.AppFragment;

/**
 * Wraps the fragment's context and inflater, and runs the bound callback once on attach.
 */
public abstract class ContextFragment extends AppFragment implements ce.b_2 {
    public zd.h_2.a_2 componentContext;
    public final Object componentLock = new Object();
    public volatile zd.f_2 componentManager;
    public boolean injected = false;
    public boolean optedOut;

    @Override
    public final Object b() {
        // Double-checked locking. The field is volatile so other threads see a fully built
        // manager, and it is only ever created once.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new zd.f_2(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null unless optedOut is set.
        if (super.getContext() == null && !this.optedOut) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return yd.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        // Created once. optedOut is read from the same base context.
        if (this.componentContext == null) {
            this.componentContext = new zd.h_2.a_2(super.getContext(), this);
            this.optedOut = wd.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Both onAttach overloads can run. The flag keeps the callback to a single call, and the
        // cast needs this to be a DevicesTestFragment.
        if (!this.injected) {
            this.injected = true;
            ((TestFragmentListener) b()).onTestFragmentBound((DevicesTestFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the wrapped context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new zd.h_2.a_2(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        zd.h_2.a_2 fragmentContextWrapper = this.componentContext;
        // Passes on first attach, when no wrapper exists yet.
        androidx.activity.v_2.U(fragmentContextWrapper == null || zd.f_2.c(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((TestFragmentListener) b()).onTestFragmentBound((DevicesTestFragment) this);
        }
    }
}
