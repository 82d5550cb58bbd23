/*
 * Opens CameraConfigurationActivity_ for the tapped camera. It passes the Camera itself and the
 * labels of every other camera in the adapter's list.
 */
package app.actions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;

import activitybase.VideoActivity;

import com.tordavan.epsmobile.activities.CameraConfigurationActivity_;
import com.tordavan.epsmobile.models.video.Camera;

import java.util.ArrayList;
import java.util.List;

public  final class CameraConfigClickListener implements View.OnClickListener {
    public final CameraAdapter parent;
    public final CameraAdapter.CameraViewHolder holder;

    public CameraConfigClickListener(CameraAdapter cameraAdapter, CameraAdapter.CameraViewHolder holder) {
        this.parent = cameraAdapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read from the holder at click time, so it follows the row after items
        // move.
        String cameraId = parent.cameras.get(holder.getAdapterPosition()).getId();
        List<String> otherCamerasLabels = new ArrayList<>();
        for (Camera c : parent.cameras) {
            // Cameras are compared by id, so any camera sharing the tapped camera's id is also
            // left out of the labels.
            if (!c.getId().equals(cameraId)) {
                otherCamerasLabels.add(c.getLabel());
            }
        }
        String[] labels = otherCamerasLabels.toArray(new String[0]);

        VideoActivity activity = parent.activity;
        Intent i = new Intent(parent.activity, CameraConfigurationActivity_.class);
        i.putExtra("EXTRA_CAMERAS_LABELS", labels);
        i.putExtra("EXTRA_CAMERA",
                parent.cameras.get(holder.getAdapterPosition()));

        if (activity instanceof Activity) {
            // Android returns no result for a negative request code, so this start behaves like a
            // plain startActivity.
            ActivityCompat.startActivityForResult(activity, i, -1, null);
        } else {
            activity.startActivity(i);
        }
    }
}
