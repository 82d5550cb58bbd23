/*
 * Holds one UploadPositionBaseActivity and forwards each context-available callback to its
 * inject(), ignoring the Context; that activity's constructor registers it.
 */
package com.tordavan.epsmobile.features.uploadposition;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Runs the owning activity's inject() when the context becomes available.
 */
public final class UploadPositionInjectListener implements OnContextAvailableListener {
    public final UploadPositionBaseActivity activity;

    public UploadPositionInjectListener(UploadPositionBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Repeat callbacks cost nothing, since inject() returns early once its injected flag is
        // set.
        activity.inject();
    }
}
