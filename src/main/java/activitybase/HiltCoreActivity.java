/*
 * Gives a chart-based screen lazy creation of its Hilt ActivityComponentManager, hooks injection
 * to the moment the context becomes available, and wires Hilt's view-model factory and
 * SavedStateHandle holder into the lifecycle. generatedComponent and onCreate share the manager
 * through one volatile field and one lock. onDestroy releases the holder that onCreate obtained.
 */
package activitybase;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui2.BaseChartActivity;

/**
 * Same lazy ActivityComponentManager setup as the other bases, but it derives from BaseChartActivity.
 */
public abstract class HiltCoreActivity extends BaseChartActivity implements GeneratedComponentManager<Object> {
    /**
     * Set only by onCreate when the application is a GeneratedComponentManager; otherwise it stays
     * null.
     */
    public SavedStateHandleHolder componentContext;
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Stops a repeated context-available dispatch from injecting twice.
     */
    public boolean injected = false;

    public HiltCoreActivity() {
        // The listener calls injectActivity when the context becomes available, which is why
        // generatedComponent may be the first place the manager is created.
        addOnContextAvailableListener(new WaterActivityCallback(this));
    }

    public void injectActivity() {
        if (!injected) {
            injected = true;
            ((WaterFollowupListener) generatedComponent()).onFollowupAttached((WaterFollowupFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked on the volatile field, so concurrent calls to b() and onCreate create one
        // ActivityComponentManager.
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
        // Hilt's activity factory wraps the superclass factory, so view models Hilt does not
        // provide still come from the default one.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            if (componentManager == null) {
                synchronized (componentLock) {
                    if (componentManager == null) {
                        componentManager = new ActivityComponentManager(this);
                    }
                }
            }
            componentContext = componentManager.getSavedStateHandleHolder();
            // Creation extras are supplied only while the holder reports itself invalid; a valid
            // holder keeps what it has.
            if (componentContext.isInvalid()) {
                componentContext.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null holder, as when the application is not a GeneratedComponentManager, is skipped.
        SavedStateHandleHolder componentContext = this.componentContext;
        if (componentContext != null) {
            componentContext.clear();
        }
    }
}
