/*
 * Prepares a Hilt fragment by giving it a lazily built dependency component, a wrapped context and
 * Hilt's ViewModel factory. One FragmentComponentManager is created on first request and reused;
 * the context wrapper is created once, on attach, and returned by getContext afterwards. Injection
 * can start from either onAttach overload, but the injected flag lets only the first call inject;
 * with an activity host the framework's onAttach(Context) reaches onAttach(Activity) inside its
 * super call.
 */
package com.tordavan.epsmobile.features.signo.views.notifications;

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


public abstract class NotificationsBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean contextAttached;
    /**
     * Volatile so threads reading it outside the lock see the manager only after it is fully
     * constructed.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public NotificationsBaseFragment() {
    }

    public NotificationsBaseFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public final Object generatedComponent() {
        // Unlocked check keeps repeat calls cheap; the locked recheck ensures only one manager is
        // ever created if two threads race.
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
        // A detached fragment has a null super context; null comes back then unless
        // contextAttached is true, which keeps handing out the old wrapper.
        if (super.getContext() == null && !contextAttached) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // Hilt receives the framework default factory and returns the factory used for this
        // fragment's ViewModels.
        return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Must read super.getContext(); calling the getContext override here would loop back
            // into this method.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            // Flag flips before the injection call, so a second attach or the other overload does
            // not inject again.
            injected = true;
            SignoNotificationsFragmentInjector injector = (SignoNotificationsFragmentInjector) generatedComponent();
            // Fails if this is not the expected fragment type.
            SignoRuleNotificationEditFragment fragment = (SignoRuleNotificationEditFragment) this;
            injector.injectSignoNotificationsFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds its own wrapper around the inflater rather than reusing contextWrapper.
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails with IllegalStateException if the existing wrapper belongs to another activity,
        // e.g. built under A, now attaching to B.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            SignoNotificationsFragmentInjector injector = (SignoNotificationsFragmentInjector) generatedComponent();
            // Fails if this is not the expected fragment type.
            SignoRuleNotificationEditFragment fragment = (SignoRuleNotificationEditFragment) this;
            injector.injectSignoNotificationsFragment();
        }
    }
}
