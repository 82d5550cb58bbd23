/*
 * Adds a one-time injection step for the camera configuration screen, started by a
 * context-available listener registered in the constructor.
 */
package activitybase;

import com.tordavan.epsmobile.activities.CameraConfigurationActivity_;

public abstract class HiltCameraConfigActivity extends CameraLabelFragment {
    public boolean cameraConfigInjected = false;

    public HiltCameraConfigActivity() {
        addOnContextAvailableListener(new CameraConfigCallback(this));
    }

    @Override
    public final void injectIfNeeded() {
        // The flag turns later calls into no-ops, so injection happens at most once per instance.
        if (!cameraConfigInjected) {
            cameraConfigInjected = true;
            StateListener listener = (StateListener) generatedComponent();
            CameraConfigurationActivity_ activity = (CameraConfigurationActivity_) this;
            listener.onStateChanged();
        }
    }
}
