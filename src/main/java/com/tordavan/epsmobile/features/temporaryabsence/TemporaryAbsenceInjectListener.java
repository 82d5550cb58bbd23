package com.tordavan.epsmobile.features.temporaryabsence;

import d.b_2;

/**
 * Runs the owning activity's inject() when a() is called back.
 */
public final class TemporaryAbsenceInjectListener implements b_2 {
    public final TemporaryAbsenceBaseActivity activity;

    public TemporaryAbsenceInjectListener(TemporaryAbsenceBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // inject() guards itself with a flag, so a repeated a() call does no work twice.
        activity.inject();
    }
}
