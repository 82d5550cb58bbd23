/*
 * Runs injection for WhatsNewActivity at most once per instance. The constructor registers a
 * WhatsNewInjectListener, and when the context becomes available, inject() casts the generated
 * component to WhatsNewActivityInjector and calls it.
 */
package com.tordavan.epsmobile.features.whatsnew.views;

import com.tordavan.epsmobile.features.common.views.EpsComponentActivity;

public abstract class WhatsNewBaseActivity extends EpsComponentActivity {
    public boolean injected = false;

    // Injection runs once the activity's context becomes available.
    public WhatsNewBaseActivity() {
        addOnContextAvailableListener(new WhatsNewInjectListener(this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            // Set before injecting, so repeated or re-entrant calls do nothing.
            injected = true;
            WhatsNewActivityInjector entryPoint =
                    (WhatsNewActivityInjector) generatedComponent();
            // Throws ClassCastException unless the concrete class is WhatsNewActivity.
            WhatsNewActivity activity = (WhatsNewActivity) this;
            entryPoint.injectWhatsNewActivity();
        }
    }
}
