package com.tordavan.epsmobile.features.uploadposition;

import com.tordavan.epsmobile.features.common.views.EpsComponentActivity;

/**
 * The subclass must be UploadPositionActivity and generatedComponent() must return an UploadPositionActivityInjector, or
 * inject() fails with ClassCastException.
 */
public abstract class UploadPositionBaseActivity extends EpsComponentActivity {
    public boolean injected = false;

    // Injection runs once the activity's context becomes available.
    public UploadPositionBaseActivity() {
        addOnContextAvailableListener(new UploadPositionInjectListener(this));
    }

    @Override
    public final void inject() {
        // The flag is set before injecting, so a second callback skips injection.
        if (!injected) {
            injected = true;
            UploadPositionActivityInjector entryPoint =
                    (UploadPositionActivityInjector) generatedComponent();
            UploadPositionActivity activity = (UploadPositionActivity) this;
            entryPoint.injectUploadPositionActivity();
        }
    }
}
