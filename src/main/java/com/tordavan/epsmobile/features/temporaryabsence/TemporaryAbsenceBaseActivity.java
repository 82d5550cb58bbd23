package com.tordavan.epsmobile.features.temporaryabsence;

import com.tordavan.epsmobile.features.common.views.EpsComponentActivity;

/**
 * The subclass must be TemporaryAbsenceActivity and generatedComponent() must return a TemporaryAbsenceActivityInjector,
 * or inject() fails with ClassCastException.
 */
public abstract class TemporaryAbsenceBaseActivity extends EpsComponentActivity {
    public boolean injected = false;

    // Injection runs once the activity's context becomes available.
    public TemporaryAbsenceBaseActivity() {
        addOnContextAvailableListener(new TemporaryAbsenceInjectListener(this));
    }

    @Override
    public final void inject() {
        // The flag is set before injecting, so a second callback skips injection.
        if (!injected) {
            injected = true;
            TemporaryAbsenceActivityInjector entryPoint =
                    (TemporaryAbsenceActivityInjector) generatedComponent();
            // The cast throws ClassCastException unless this is a TemporaryAbsenceActivity.
            TemporaryAbsenceActivity activity = (TemporaryAbsenceActivity) this;
            entryPoint.injectTemporaryAbsenceActivity();
        }
    }
}
