/*
 * Base class for the home activity. The constructor registers an ActivityCallbackC as a
 * context-available listener. inject casts the generated component to HomeActivityInjector and
 * injects this activity as HomeActivity_, and it does so only on its first call, guarded by
 * injected4.
 */
package activitybase;

import com.tordavan.epsmobile.activities.HomeActivity_;

public abstract class BaseHomeActivity extends BaseInjectedActivity {
    public boolean injected4 = false;

    public BaseHomeActivity() {
        this.addOnContextAvailableListener(new ActivityCallbackC(this));
    }

    @Override
    public final void inject() {
        if (!injected4) {
            injected4 = true;
            ((HomeActivityInjector) generatedComponent()).injectHome((HomeActivity_) this);
        }
    }
}
