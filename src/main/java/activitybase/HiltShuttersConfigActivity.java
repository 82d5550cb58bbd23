/*
 * Registers a second context-available listener for the shutter configuration screen; both
 * listeners reach this injectIfNeeded, whose own flag lets ShuttersActivityInjector inject only
 * once.
 */
package activitybase;

import com.tordavan.epsmobile.activities.ConfigurationShuttersActivity_;

public abstract class HiltShuttersConfigActivity extends ShuttersConfigActivity {
    public boolean shuttersInjected = false;

    public HiltShuttersConfigActivity() {
        addOnContextAvailableListener(new ShuttersCallback(this));
    }

    @Override
    public final void injectIfNeeded() {
        if (!shuttersInjected) {
            shuttersInjected = true;
            ((ShuttersActivityInjector) generatedComponent()).injectShutters((ConfigurationShuttersActivity_) this);
        }
    }
}
