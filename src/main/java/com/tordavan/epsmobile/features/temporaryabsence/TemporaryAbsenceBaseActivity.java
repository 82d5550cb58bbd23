package com.tordavan.epsmobile.features.temporaryabsence;

import com.tordavan.epsmobile.features.common.views.EpsComponentActivity;

/**
 * The subclass must be TemporaryAbsenceActivity and b() must return a TemporaryAbsenceEntryPoint,
 * or inject() fails with ClassCastException.
 */
public abstract class TemporaryAbsenceBaseActivity extends EpsComponentActivity {
    public boolean injected = false;

    // Injection runs once the activity's context becomes available.
    public TemporaryAbsenceBaseActivity() {
        w(new TemporaryAbsenceInjectListener(this));
    }

    @Override
    public final void inject() {
        // The flag is set before injecting, so a second callback skips injection.
        if (!injected) {
            injected = true;
            TemporaryAbsenceEntryPoint entryPoint =
                    (TemporaryAbsenceEntryPoint) b();
            // The cast throws ClassCastException unless this is a TemporaryAbsenceActivity.
            TemporaryAbsenceActivity activity = (TemporaryAbsenceActivity) this;
            entryPoint.injectTemporaryAbsence();
        }
    }
}
