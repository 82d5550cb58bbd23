/*
 * Sets up Hilt for a BaseActivity screen: a context-available listener triggers one-time
 * injection, generatedComponent builds the ActivityComponentManager on first use, onCreate fetches
 * its SavedStateHandle holder and onDestroy clears it. The manager field is shared by
 * generatedComponent and onCreate under one lock, so whichever runs first creates it and the other
 * reuses it.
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
 * Base screen that creates the ActivityComponentManager instance lazily and injects through the object returned by
 * b().
 */
public abstract class HiltCoreFragment extends BaseActivity implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder viewModelContext;
    /**
     * Volatile so the unlocked null check sees a manager written under the lock by another thread.
     */
    public volatile ActivityComponentManager componentManager;

    /**
     * One lock per instance, so separate screens never block each other.
     */
    public final Object componentLock = new Object();

    /**
     * Set before the component is asked for, so a repeated call cannot enter the injection again.
     */
    public boolean injected = false;

    public HiltCoreFragment() {
        // Registered in the constructor so the listener is in place before the activity's context
        // first becomes available.
        addOnContextAvailableListener(new TitleRefreshListener(this));
    }

    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            RefreshListener listener = (RefreshListener) generatedComponent();
            CameraLabelFragment screen = (CameraLabelFragment) this;
            listener.onRefresh();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Volatile field plus lock means only one ActivityComponentManager is created when b() and onCreate race.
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
        // Hilt's factory wraps the superclass factory, keeping view models Hilt does not provide
        // working.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup runs only when the application implements GeneratedComponentManager<Object>. Otherwise viewModelContext stays
        // null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            if (componentManager == null) {
                synchronized (componentLock) {
                    if (componentManager == null) {
                        componentManager = new ActivityComponentManager(this);
                    }
                }
            }
            viewModelContext = componentManager.getSavedStateHandleHolder();
            // Creation extras are set only while the holder reports invalid; a valid holder keeps
            // its own.
            if (viewModelContext.isInvalid()) {
                viewModelContext.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder viewModelContext = this.viewModelContext;
        if (viewModelContext != null) {
            viewModelContext.clear();
        }
    }
}
