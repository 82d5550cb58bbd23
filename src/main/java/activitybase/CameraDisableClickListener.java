/*
 * Dialog button handler that shows a progress dialog and then asks the network client to set
 * activation to false for the screen's current camera.
 */
package activitybase;

import android.content.DialogInterface;

import com.tordavan.epsmobile.activities.CameraConfigurationActivity_;

public final class CameraDisableClickListener implements DialogInterface.OnClickListener {
    public final CameraLabelFragment screen;

    public CameraDisableClickListener(CameraConfigurationActivity_ screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The progress dialog is shown first, so it is visible while the request is in flight.
        screen.showProgressDialog(null, null);
        screen.networkClient.setCameraActivation(screen.camera.getId(), false);
    }
}
