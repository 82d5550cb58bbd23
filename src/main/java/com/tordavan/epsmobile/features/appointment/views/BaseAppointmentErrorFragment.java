package com.tordavan.epsmobile.features.appointment.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.v_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import component.ComponentProvider;
import contexts.ContextUtils;
import fragmentcomponent.FragmentComponentHolder;
import fragmentcomponent.ViewComponentHolder;
import viewmodels.ViewModelFactories;

/**
 * Base that injects this fragment once, on first attach, through the component from provide().
 */
public abstract class BaseAppointmentErrorFragment extends Fragment implements ComponentProvider {
    public ViewComponentHolder.FragmentContextWrapper contextWrapper;
    public volatile FragmentComponentHolder componentManager;
    public final Object componentManagerLock = new Object();
    public boolean hasParentContext;
    public boolean injected = false;
    public BaseAppointmentErrorFragment() {
    }

    public BaseAppointmentErrorFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object provide() {
        // Double-checked locking; the volatile field keeps other threads from seeing a partly
        // built holder, and only one holder is ever created.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentHolder(this);
                }
            }
        }
        return componentManager.component();
    }

    @Override
    public final Context getContext() {
        // While detached with no recorded parent context this returns null; otherwise callers
        // always get the wrapper, never the raw context.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment see the wrapper as their context.
        return inflater.cloneInContext(new ViewComponentHolder.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentHolder.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Passes only when no wrapper exists yet or the wrapper's activity is the one now
        // attached; re-attaching to another activity fails it.
        v_2.U(contextWrapper == null || FragmentComponentHolder.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Both onAttach overloads can run for one attach; the flag keeps injection to a single
        // call.
        if (!injected) {
            injected = true;
            AppointmentErrorFragmentInjector injector = (AppointmentErrorFragmentInjector) provide();
            AppointmentErrorFragment appointmentErrorFragment = (AppointmentErrorFragment) this;
            injector.injectAppointmentErrorFragment();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            AppointmentErrorFragmentInjector injector = (AppointmentErrorFragmentInjector) provide();
            AppointmentErrorFragment appointmentErrorFragment = (AppointmentErrorFragment) this;
            injector.injectAppointmentErrorFragment();
        }
    }

    public final void ensureContextWrapper() {
        // The wrapper is built once from the first attached context; hasParentContext is recorded
        // alongside it.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new ViewComponentHolder.FragmentContextWrapper(context, this);
            hasParentContext = ContextUtils.hasParentContext(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory rather than replacing it.
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }
}
