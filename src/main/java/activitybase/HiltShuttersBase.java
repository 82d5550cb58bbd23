package activitybase;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui2.BaseActivity;

/**
 * Same lazy zd.a_2 setup as the core bases, used by the shutter configuration screen.
 */
public abstract class HiltShuttersBase extends BaseActivity implements ce.b_2 {
    public zd.g_2 componentContext;
    public volatile zd.a_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltShuttersBase() {
        w(new ShuttersBaseCallback(this));
    }

    public void injectIfNeeded() {
        // The flag is set before the call, so injection runs once. The cast requires this to be a
        // ShuttersConfigActivity.
        if (!injected) {
            injected = true;
            ((ShuttersConfigInjector) b()).inject((ShuttersConfigActivity) this);
        }
    }

    @Override
    public final Object b() {
        // Volatile field and lock make sure only one zd.a_2 is created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new zd.a_2(this);
                }
            }
        }
        return componentManager.b();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return yd.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup needs the application to implement ce.b_2. Otherwise componentContext stays null.
        if (getApplication() instanceof ce.b_2) {
            if (componentManager == null) {
                synchronized (componentLock) {
                    if (componentManager == null) {
                        componentManager = new zd.a_2(this);
                    }
                }
            }
            componentContext = componentManager.c();
            // The creation extras are set only when a() returns true.
            if (componentContext.a()) {
                componentContext.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate skipped setup.
        zd.g_2 componentContext = this.componentContext;
        if (componentContext != null) {
            componentContext.a = null;
        }
    }
}
