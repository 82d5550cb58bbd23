/*
 * Wires dependency injection into the appointment-cancel fragment. A lazily built
 * FragmentComponentManager supplies the component, and both onAttach overloads create a context
 * wrapper and then run the injector once. getContext, the layout inflater and the view-model
 * factory all go through component-aware wrappers. ensureContextWrapper reads the host context, so
 * it must run after super.onAttach.
 */
package com.tordavan.epsmobile.features.appointment.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;


/**
 * Base that injects this fragment once, on first attach, through the component from generatedComponent().
 */
public abstract class BaseAppointmentCancelFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Created once by ensureContextWrapper and handed out by getContext after that.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set when the wrapper is created; while it is true, getContext keeps returning the wrapper
     * after the host context is gone.
     */
    public boolean hasParentContext;
    /**
     * Keeps injection to a single run when both onAttach overloads fire for one attach.
     */
    public boolean injected = false;
    public BaseAppointmentCancelFragment() {
    }

    public BaseAppointmentCancelFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        // The manager is built at most once under the lock; later calls skip the lock and go
        // straight to its component.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, with no host context and the flag false, this returns null; otherwise it
        // returns the lazily created wrapper.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the cloned inflater get a context wrapped for this fragment
        // instead of the host's plain context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails with this message when the fragment is attached to a different activity from the
        // one its existing wrapper belongs to.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            AppointmentCancelFragmentInjector injector = (AppointmentCancelFragmentInjector) generatedComponent();
            AppointmentCancelFragment appointmentCancelFragment = (AppointmentCancelFragment) this;
            injector.injectAppointmentCancelFragment();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach runs first so that ensureContextWrapper can read the host context.
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            AppointmentCancelFragmentInjector injector = (AppointmentCancelFragmentInjector) generatedComponent();
            AppointmentCancelFragment appointmentCancelFragment = (AppointmentCancelFragment) this;
            injector.injectAppointmentCancelFragment();
        }
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass's default factory to DefaultViewModelFactories and uses what it
        // returns for this fragment's view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
