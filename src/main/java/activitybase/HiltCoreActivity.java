package activitybase;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui2.BaseChartActivity;

/**
 * Same lazy zd.a_2 setup as the other bases, but it derives from BaseChartActivity.
 */
public abstract class HiltCoreActivity extends BaseChartActivity implements ce.b_2 {
    public zd.g_2 componentContext;
    public volatile zd.a_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltCoreActivity() {
        w(new WaterActivityCallback(this));
    }

    public void injectActivity() {
        // Guarded by injected, which is set before the call. The cast requires this to be a
        // WaterFollowupFragment.
        if (!injected) {
            injected = true;
            ((WaterFollowupListener) b()).onFollowupAttached((WaterFollowupFragment) this);
        }
    }

    @Override
    public final Object b() {
        // Double-checked on the volatile field, so concurrent calls to b() and onCreate create one
        // zd.a_2.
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
        // Skipped when the application does not implement ce.b_2. componentContext then stays
        // null.
        if (getApplication() instanceof ce.b_2) {
            if (componentManager == null) {
                synchronized (componentLock) {
                    if (componentManager == null) {
                        componentManager = new zd.a_2(this);
                    }
                }
            }
            componentContext = componentManager.c();
            // The creation extras are assigned only when a() returns true.
            if (componentContext.a()) {
                componentContext.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null check is needed because onCreate may have skipped setup.
        zd.g_2 componentContext = this.componentContext;
        if (componentContext != null) {
            componentContext.a = null;
        }
    }
}
