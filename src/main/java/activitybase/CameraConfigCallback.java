/*
 * Passes the androidx context-available callback to HiltCameraConfigActivity, so its flag-guarded
 * injectIfNeeded runs as soon as the context exists.
 */
package activitybase;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class CameraConfigCallback implements OnContextAvailableListener {
    public final HiltCameraConfigActivity activity;

    public CameraConfigCallback(HiltCameraConfigActivity hiltCameraConfigActivity) {
        this.activity = hiltCameraConfigActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectIfNeeded();
    }
}
