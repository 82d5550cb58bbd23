/*
 * Hilt base class that lazily creates an ActivityComponentManager and exposes its component.
 * HomeReadyCallback calls inject once the context is available, and inject asks the component,
 * seen as a DataRefreshable, to refreshData; the injected flag makes this happen only once.
 * onCreate binds the manager's SavedStateHandleHolder when the application is itself a generated
 * component manager, and onDestroy clears that holder. The default ViewModel factory is wrapped by
 * Hilt's activity factory.
 */
package activitybase;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui2.BaseActivity;

public abstract class BaseInjectedActivity2 extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Declared volatile so that the double-checked locking in generatedComponent and onCreate sees
     * a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public SavedStateHandleHolder viewModelHolder;

    public BaseInjectedActivity2() {
        this.addOnContextAvailableListener(new HomeReadyCallback(this));
    }

    public void inject() {
        if (!injected) {
            injected = true;
            DataRefreshable refreshable = (DataRefreshable) this.generatedComponent();
            TabbedActivity activity = (TabbedActivity) this;
            refreshable.refreshData();
        }
    }

    @Override
    public final Object generatedComponent() {
        // The outer check avoids taking the lock once the manager exists; the inner check, made
        // under componentLock, ensures that two racing threads create only one manager.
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

        // If the application is not a Hilt component manager, this whole step is skipped and
        // viewModelHolder stays null.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            if (componentManager == null) {
                synchronized (componentLock) {
                    if (componentManager == null) {
                        componentManager = new ActivityComponentManager(this);
                    }
                }
            }

            viewModelHolder = componentManager.getSavedStateHandleHolder();

            // Creation extras are supplied only when the holder reports itself invalid.
            if (viewModelHolder.isInvalid()) {
                viewModelHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The holder is null when onCreate skipped the Hilt setup.
        if (viewModelHolder != null) {
            viewModelHolder.clear();
        }
    }
}
