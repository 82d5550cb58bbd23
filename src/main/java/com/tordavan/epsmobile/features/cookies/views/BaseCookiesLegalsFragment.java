package com.tordavan.epsmobile.features.cookies.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.v_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import components.ComponentManager;
import components.ComponentWrappers;
import contexts.ContextUtils;
import factories.ViewModelFactories;
import util.provider.Provider;

/**
 * Base for CookiesLegalsFragment. It wraps the fragment's context and layout inflater and injects
 * the fragment once, on its first attach.
 */
public abstract class BaseCookiesLegalsFragment extends Fragment implements Provider {

    public BaseCookiesLegalsFragment() {
        super();
    }

    public BaseCookiesLegalsFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Wraps the default view model factory of this fragment.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        return ViewModelFactories.fromFragment(this , factory);
    }

    /**
     * Returns null only while nothing has been attached. Once contextAvailable is true, the same
     * wrapper is returned even if the base context is gone.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    /**
     * Initializes the context that will be returned by getContext().
     */
    public final void initializeContext() {
        // The wrapper is built once and keeps the first base context. Later calls change neither
        // it nor contextAvailable.
        if (componentContext == null) {
            componentContext = new ComponentWrappers.FragmentContextWrapper(super.getContext(), this);
            contextAvailable = ContextUtils.isAvailable(super.getContext());
        }
    }

    /**
     * Both onAttach overloads share the injected flag, so injection runs at most once per
     * instance. The flag is set before provide(), so a throw there is not retried.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        if (!injected) {
            injected = true;
            CookiesLegalsFragmentInjector injector = (CookiesLegalsFragmentInjector) provide();
            // Fails fast if this base is not a CookiesLegalsFragment
            CookiesLegalsFragment fragment = (CookiesLegalsFragment) this;
            injector.inject();
        }
    }

    /**
     * Inflates views with a context wrapped around this fragment.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is made on every call, unlike componentContext, which is built once.
        return layoutInflater.cloneInContext(new ComponentWrappers.FragmentContextWrapper(layoutInflater, this));
    }

    /**
     * The check passes on the first attach, when there is no wrapper yet. On a later attach it
     * passes only if the unwrapped base is this same activity.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment must not be re-attached to a different activity.
        v_2.U(
                componentContext == null || ComponentManager.unwrap(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initializeContext();
        if (!injected) {
            injected = true;
            CookiesLegalsFragmentInjector injector = (CookiesLegalsFragmentInjector) provide();
            // Fails fast if this base is not a CookiesLegalsFragment
            CookiesLegalsFragment fragment = (CookiesLegalsFragment) this;
            injector.inject();
        }
    }

    /**
     * Builds one ComponentManager per fragment, lazily. The volatile field and the lock keep
     * concurrent first calls from creating two.
     */
    @Override
    public final Object provide() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.provide();
    }

    public volatile ComponentManager componentManager;
    public ComponentWrappers.FragmentContextWrapper componentContext;
    public boolean contextAvailable;
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

}
