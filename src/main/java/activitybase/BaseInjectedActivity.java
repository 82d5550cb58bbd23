/*
 * Hilt-style base activity that lazily builds an ActivityComponentManager, uses its component to
 * inject the activity, and wires Hilt's view-model factory and saved-state holder into the
 * lifecycle. The constructor registers ActivityCallbackA, whose callback calls inject() when the
 * context becomes available; inject() asks generatedComponent() for the component, which creates
 * the manager on first use. onCreate takes the SavedStateHandleHolder from the same manager and
 * onDestroy clears it. componentLock and the volatile componentSupplier let both paths create the
 * manager without building two.
 */
package activitybase;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;


import app.ui2.BaseActivity;



public abstract class BaseInjectedActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder componentManager;
    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentSupplier;
    public boolean injected = false;

    public BaseInjectedActivity() {
        this.addOnContextAvailableListener(new ActivityCallbackA(this));
    }

    /**
     * The injected flag makes this a one-time step: later context callbacks or direct calls do
     * nothing.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MainMenuInjector) this.generatedComponent()).injectMenu((HomeActivity) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile read skips locking once the manager exists, and
        // the second check under componentLock stops two threads from each creating one.
        if (this.componentSupplier == null) {
            synchronized (this.componentLock) {
                if (this.componentSupplier == null) {
                    this.componentSupplier = new ActivityComponentManager(this);
                }
            }
        }

        return this.componentSupplier.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory viewModelFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(this, viewModelFactory);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is set up only when the Application is a GeneratedComponentManager; otherwise
        // componentManager stays null and onDestroy skips clearing it.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            if (this.componentSupplier == null) {
                synchronized (this.componentLock) {
                    if (this.componentSupplier == null) {
                        this.componentSupplier = new ActivityComponentManager(this);
                    }
                }
            }

            SavedStateHandleHolder componentManager = this.componentSupplier.getSavedStateHandleHolder();
            this.componentManager = componentManager;
            // Only an invalid holder is given this activity's default view-model creation extras.
            if (componentManager.isInvalid()) {
                this.componentManager.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.componentManager != null) {
            this.componentManager.clear();
        }
    }
}
