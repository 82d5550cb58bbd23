package com.tordavan.epsmobile.features.common.views;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import components.ActivityComponentManager;
import components.ComponentHolder;
import factories.ViewModelFactories;
import host.FragmentHost;
import util.provider.Provider;

/**
 * Base for EpsActivity. It injects once when the context-available callback fires, and it wraps
 * the default view model factory.
 */
public abstract class BaseEpsActivity extends FragmentHost implements Provider {

    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public BaseEpsActivity() {
        super();
        // Injects once a context is available
        addOnContextAvailableListener(new EpsActivityContextListener(this));
    }

    public BaseEpsActivity(int contentLayoutId) {
        super(contentLayoutId);
        // Injects once a context is available
        addOnContextAvailableListener(new EpsActivityContextListener(this));
    }

    /**
     * The manager and holder are set up only when the application implements Provider. Otherwise
     * savedStateHandleHolder stays null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof Provider) {
            if (componentManager == null) {
                synchronized (componentManagerLock) {
                    if (componentManager == null) {
                        componentManager = new ActivityComponentManager(this);
                    }
                }
            }
            this.savedStateHandleHolder = componentManager.createHolder();
            // Creation extras are stored only when the holder asks for them; onDestroy clears them
            // again.
            if (this.savedStateHandleHolder.needsExtras()) {
                this.savedStateHandleHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    // Releases the creation extras held by the holder.
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when the application is not a Provider, and then there is nothing to clear.
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.extras = null;
        }
    }

    /**
     * Wraps the default view model factory of this activity.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        return ViewModelFactories.fromActivity(this , factory);
    }

    /**
     * Builds the manager on first use if onCreate has not, for example when the application is not
     * a Provider. Double-checked locking on a volatile field keeps it to one instance.
     */
    @Override
    public final Object provide() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.provide();
    }

    public ComponentHolder savedStateHandleHolder;
    /**
     * Called from EpsActivityContextListener. The flag is set before provide(), so a failure in
     * provide() or in the cast is not retried.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            EpsActivityInjector injector = (EpsActivityInjector) provide();
            // Fails fast if this base is not an EpsActivity
            EpsActivity activity = (EpsActivity) this;
            injector.injectEpsActivity();
        }
    }

    public boolean injected = false;
}
