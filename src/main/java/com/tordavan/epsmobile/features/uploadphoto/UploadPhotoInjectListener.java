package com.tordavan.epsmobile.features.uploadphoto;

import d.b_2;

/**
 * Runs the owning activity's inject() when a() is called back.
 */
public final class UploadPhotoInjectListener implements b_2 {
    public final UploadPhotoBaseActivity activity;

    public UploadPhotoInjectListener(UploadPhotoBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.inject();
    }
}
