package activitybase;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui2.BaseActivity;

/**
 * Base screen that creates the zd.a_2 instance lazily and injects through the object returned by
 * b().
 */
public abstract class HiltCoreFragment extends BaseActivity implements ce.b_2 {
    public zd.g_2 viewModelContext;
    public volatile zd.a_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltCoreFragment() {
        w(new TitleRefreshListener(this));
    }

    /**
     * The flag is set before the listener call, so a repeated call does nothing. The cast requires
     * this to be a CameraLabelFragment.
     */
    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            RefreshListener listener = (RefreshListener) b();
            CameraLabelFragment screen = (CameraLabelFragment) this;
            listener.onRefresh();
        }
    }

    @Override
    public final Object b() {
        // Volatile field plus lock means only one zd.a_2 is created when b() and onCreate race.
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
        // Setup runs only when the application implements ce.b_2. Otherwise viewModelContext stays
        // null and onDestroy skips clearing it.
        if (getApplication() instanceof ce.b_2) {
            if (componentManager == null) {
                synchronized (componentLock) {
                    if (componentManager == null) {
                        componentManager = new zd.a_2(this);
                    }
                }
            }
            viewModelContext = componentManager.c();
            // The extras are stored only when a() returns true.
            if (viewModelContext.a()) {
                viewModelContext.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Reads the field into a local once, then clears its a reference after the screen is
        // destroyed.
        zd.g_2 viewModelContext = this.viewModelContext;
        if (viewModelContext != null) {
            viewModelContext.a = null;
        }
    }
}
