package activitybase;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import util.provider.Provider;

import app.ui2.BaseActivity;

import yd.ViewModelFactories;

import zd.ActivityComponentManager;
import zd.ComponentHolder;

public abstract class BaseInjectedActivity extends BaseActivity implements Provider {
    public ComponentHolder componentManager;
    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentSupplier;
    public boolean injected = false;

    public BaseInjectedActivity() {
        this.addOnContextAvailableListener(new ActivityCallbackA(this));
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a re-entrant call does nothing. The cast
            // requires this instance to be a HomeActivity.
            this.injected = true;
            ((MainMenuInjector) this.provide()).injectMenu((HomeActivity) this);
        }
    }

    @Override
    public final Object provide() {
        // Double-checked locking on a volatile field, so the supplier is created only once even if
        // several threads ask.
        if (this.componentSupplier == null) {
            synchronized (this.componentLock) {
                if (this.componentSupplier == null) {
                    this.componentSupplier = new ActivityComponentManager(this);
                }
            }
        }

        return this.componentSupplier.provide();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory viewModelFactory = super.getDefaultViewModelProviderFactory();
        return ViewModelFactories.createFactory(this, viewModelFactory);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Component setup happens only when the Application is itself a Provider.
        if (this.getApplication() instanceof Provider) {
            if (this.componentSupplier == null) {
                synchronized (this.componentLock) {
                    if (this.componentSupplier == null) {
                        this.componentSupplier = new ActivityComponentManager(this);
                    }
                }
            }

            ComponentHolder componentManager = this.componentSupplier.getHolder();
            this.componentManager = componentManager;
            // Creation extras are handed to the holder only when it is ready; onDestroy clears
            // them again.
            if (componentManager.isReady()) {
                this.componentManager.extras = this.getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.componentManager != null) {
            this.componentManager.extras = null;
        }
    }
}
