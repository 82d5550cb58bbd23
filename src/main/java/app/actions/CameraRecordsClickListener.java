/*
 * Opens SimpleFragmentActivity_ hosting JournalSdCardFragment in standalone mode. It passes every
 * camera in the adapter and preselects the id of the tapped one.
 */
package app.actions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;

import activitybase.VideoActivity;

import app.devicestest.JournalSdCardFragment;

import com.tordavan.epsmobile.activities.SimpleFragmentActivity_;
import com.tordavan.epsmobile.models.video.Camera;

import java.io.Serializable;

public  final class CameraRecordsClickListener implements View.OnClickListener {

    public final CameraAdapter parent;
    public final CameraAdapter.CameraViewHolder holder;

    public CameraRecordsClickListener(CameraAdapter cameraAdapter, CameraAdapter.CameraViewHolder holder) {
        this.parent = cameraAdapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        VideoActivity activity = parent.activity;
        Intent intent = new Intent(activity, SimpleFragmentActivity_.class);
        intent.putExtra("EXTRA_FRAGMENT_CLASS", JournalSdCardFragment.class);
        intent.putExtra("extraIsStandalone", true);
        // The cast makes putExtra take its Serializable overload, so the whole Camera array
        // travels as one extra, in the adapter's order.
        intent.putExtra("extraCameras", (Serializable) parent.cameras.toArray(new Camera[]{

        }));
        // This is read at click time, so the id matches the camera the row currently shows.
        intent.putExtra("extraSelectedCameraId",
                parent.cameras.get(holder.getAdapterPosition()).getId());
        if (activity instanceof Activity) {
            // With request code -1, no result is delivered back to the activity.
            ActivityCompat.startActivityForResult(activity, intent, -1, null);
        } else {
            activity.startActivity(intent);
        }
    }

}
