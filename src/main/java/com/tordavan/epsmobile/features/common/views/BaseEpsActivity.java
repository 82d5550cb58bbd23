package com.tordavan.epsmobile.features.common.views;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for EpsActivity. It injects once when the context-available callback fires, and it wraps
 * the default view model factory.
 */
public abstract class BaseEpsActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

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
     * The manager and holder are set up only when the application implements GeneratedComponentManager. Otherwise
     * savedStateHandleHolder stays null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            if (componentManager == null) {
                synchronized (componentManagerLock) {
                    if (componentManager == null) {
                        componentManager = new ActivityComponentManager(this);
                    }
                }
            }
            this.savedStateHandleHolder = componentManager.getSavedStateHandleHolder();
            // Creation extras are stored only when the holder asks for them; onDestroy clears them
            // again.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    // Releases the creation extras held by the holder.
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when the application is not a GeneratedComponentManager, and then there is nothing to clear.
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }

    /**
     * Wraps the default view model factory of this activity.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(this , factory);
    }

    /**
     * Builds the manager on first use if onCreate has not, for example when the application is not
     * a Provider. Double-checked locking on a volatile field keeps it to one instance.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Called from EpsActivityContextListener. The flag is set before generatedComponent(), so a failure in
     * generatedComponent() or in the cast is not retried.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            EpsActivityInjector injector = (EpsActivityInjector) generatedComponent();
            // Fails fast if this base is not an EpsActivity
            EpsActivity activity = (EpsActivity) this;
            injector.injectEpsActivity();
        }
    }

    public boolean injected = false;
}
