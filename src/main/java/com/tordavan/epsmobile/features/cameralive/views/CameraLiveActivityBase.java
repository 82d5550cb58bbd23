/*
 * Makes the camera live list activity inject itself once. The constructor registers a
 * context-available listener that calls inject() when the activity's context becomes usable.
 */
package com.tordavan.epsmobile.features.cameralive.views;

import com.tordavan.epsmobile.features.common.views.EpsComponentActivity;

public abstract class CameraLiveActivityBase extends EpsComponentActivity {
    public boolean hasInjected = false;

    public CameraLiveActivityBase() {
        super();
        addOnContextAvailableListener(new CameraLiveContextListener(this));
    }

    @Override
    public final void inject() {
        // Guard so that repeated context callbacks inject just once.
        if (!hasInjected) {
            hasInjected = true;
            // Only the concrete activity may use this base.
            CameraLiveListActivity activity = (CameraLiveListActivity) this;
            ((CameraLiveActivityInjector) generatedComponent()).injectCameraLiveListActivity();
        }
    }
}
