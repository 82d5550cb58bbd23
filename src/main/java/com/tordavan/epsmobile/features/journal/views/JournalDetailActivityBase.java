/*
 * Activity base for the journal detail screen. Each constructor registers a listener that calls
 * inject() once the context is available, and inject() injects once through
 * JournalDetailActivityEntryPoint, obtained from the inherited generatedComponent.
 */
package com.tordavan.epsmobile.features.journal.views;

import com.tordavan.epsmobile.features.common.views.EpsActivity;
import com.tordavan.protection24.R;

public abstract class JournalDetailActivityBase extends EpsActivity {
    public boolean detailInjected = false;

    public JournalDetailActivityBase() {
        addOnContextAvailableListener(new JournalDetailActivityContextListener(this));
    }

    /**
     * Not final, so a subclass may replace it; the listener registered here then calls that
     * override instead, because the call dispatches on the runtime class.
     */
    @Override
    public void inject() {
        if (!detailInjected) {
            detailInjected = true;
            JournalDetailActivityEntryPoint entryPoint =
                    (JournalDetailActivityEntryPoint) generatedComponent();
            // Throws ClassCastException unless this activity is a JournalDetailActivity.
            JournalDetailActivity activity = (JournalDetailActivity) this;
            entryPoint.injectJournalDetailActivity();
        }
    }

    // The layout is fixed; the argument is not used.
    public JournalDetailActivityBase(int contentLayoutId) {
        super(R.layout.activity_journal_details);
        addOnContextAvailableListener(new JournalDetailActivityContextListener(this));
    }
}
