package com.tordavan.epsmobile.features.temporaryabsence;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Runs the owning activity's inject() when the context becomes available.
 */
public final class TemporaryAbsenceInjectListener implements OnContextAvailableListener {
    public final TemporaryAbsenceBaseActivity activity;

    public TemporaryAbsenceInjectListener(TemporaryAbsenceBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // inject() guards itself with a flag, so a repeated call does no work twice.
        activity.inject();
    }
}
