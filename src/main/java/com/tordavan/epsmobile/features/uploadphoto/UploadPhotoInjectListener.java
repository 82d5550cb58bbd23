/*
 * Holds one UploadPhotoBaseActivity and forwards each context-available callback to its inject(),
 * ignoring the Context; that activity's constructor registers it.
 */
package com.tordavan.epsmobile.features.uploadphoto;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Runs the owning activity's inject() when the context becomes available.
 */
public final class UploadPhotoInjectListener implements OnContextAvailableListener {
    public final UploadPhotoBaseActivity activity;

    public UploadPhotoInjectListener(UploadPhotoBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Repeat callbacks are harmless, since inject() returns early once injected is set.
        activity.inject();
    }
}
