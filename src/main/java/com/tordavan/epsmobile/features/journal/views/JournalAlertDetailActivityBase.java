/*
 * Extends JournalDetailActivity and replaces inject() with a final version. That version injects
 * through JournalAlertDetailActivityEntryPoint, guarded by its own flag, and is invoked by a
 * context listener registered in the constructor.
 */
package com.tordavan.epsmobile.features.journal.views;

public abstract class JournalAlertDetailActivityBase extends JournalDetailActivity {
    public boolean alertDetailInjected = false;

    public JournalAlertDetailActivityBase() {
        addOnContextAvailableListener(new JournalAlertDetailActivityContextListener(this));
    }

    @Override
    public final void inject() {
        if (!alertDetailInjected) {
            // Setting the flag first means a repeated call returns without injecting again.
            alertDetailInjected = true;
            JournalAlertDetailActivityEntryPoint entryPoint =
                    (JournalAlertDetailActivityEntryPoint) generatedComponent();
            // Throws ClassCastException unless this activity is a JournalAlertDetailActivity.
            JournalAlertDetailActivity activity = (JournalAlertDetailActivity) this;
            entryPoint.injectJournalAlertDetailActivity();
        }
    }
}
