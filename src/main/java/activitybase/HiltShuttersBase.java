/*
 * Provides Hilt setup for the shutter configuration screen: a context-available listener triggers
 * injection, generatedComponent lazily creates the ActivityComponentManager, onCreate obtains its
 * SavedStateHandle holder and onDestroy clears it. HiltShuttersConfigActivity, a subclass through
 * ShuttersConfigActivity, overrides injectIfNeeded, so the listener registered here and the one
 * registered there call the same override, and its own flag lets only the first inject.
 */
package activitybase;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui2.BaseActivity;

/**
 * Same lazy ActivityComponentManager setup as the core bases, used by the shutter configuration screen.
 */
public abstract class HiltShuttersBase extends BaseActivity implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder componentContext;
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Only read by this class's own injectIfNeeded; an overriding subclass keeps its own flag
     * instead.
     */
    public boolean injected = false;

    public HiltShuttersBase() {
        // Registered in the constructor so it exists before the context first becomes available.
        addOnContextAvailableListener(new ShuttersBaseCallback(this));
    }

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before the component is fetched, so a repeated call returns at once;
            // injection then goes through ShuttersConfigInjector.
            injected = true;
            ((ShuttersConfigInjector) generatedComponent()).inject((ShuttersConfigActivity) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Volatile field and lock make sure only one ActivityComponentManager is created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the application is not a GeneratedComponentManager, no manager or holder is set up
        // here and componentContext stays null, which onDestroy tolerates.
        if (getApplication() instanceof GeneratedComponentManager) {
            if (componentManager == null) {
                synchronized (componentLock) {
                    if (componentManager == null) {
                        componentManager = new ActivityComponentManager(this);
                    }
                }
            }
            componentContext = componentManager.getSavedStateHandleHolder();
            // Creation extras are supplied only while the holder reports invalid; a valid holder
            // is left alone.
            if (componentContext.isInvalid()) {
                componentContext.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder componentContext = this.componentContext;
        if (componentContext != null) {
            componentContext.clear();
        }
    }
}
