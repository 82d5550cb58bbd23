package com.tordavan.epsmobile.features.uploadphoto;

import com.tordavan.epsmobile.features.common.views.EpsComponentActivity;

/**
 * The subclass must be UploadPhotoActivity and generatedComponent() must return an UploadPhotoActivityInjector, or
 * inject() fails with ClassCastException.
 */
public abstract class UploadPhotoBaseActivity extends EpsComponentActivity {
    public boolean injected = false;

    // Injection runs once the activity's context becomes available.
    public UploadPhotoBaseActivity() {
        addOnContextAvailableListener(new UploadPhotoInjectListener(this));
    }

    @Override
    public final void inject() {
        // The flag is set before injecting, so a second callback skips injection.
        if (!injected) {
            injected = true;
            UploadPhotoActivityInjector entryPoint =
                    (UploadPhotoActivityInjector) generatedComponent();
            UploadPhotoActivity activity = (UploadPhotoActivity) this;
            entryPoint.injectUploadPhotoActivity();
        }
    }
}
