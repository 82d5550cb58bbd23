package com.tordavan.epsmobile.features.uploadposition;

import d.b_2;

/**
 * Runs the owning activity's inject() when a() is called back.
 */
public final class UploadPositionInjectListener implements b_2 {
    public final UploadPositionBaseActivity activity;

    public UploadPositionInjectListener(UploadPositionBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.inject();
    }
}
