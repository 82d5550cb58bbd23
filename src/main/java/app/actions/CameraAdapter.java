/*
 * Binds cameras into a RecyclerView. Each row shows the label, the model, a Wi-Fi or wired icon
 * and an optional records button, and a CameraFooterConfigView bound to the VideoActivity follows
 * the rows. View type 1 is a camera row, 3 is the footer, and any other type gets an empty View.
 * Row taps go to CameraConfigClickListener and records-button taps go to
 * CameraRecordsClickListener; both read the cameras list and the activity back from this adapter.
 */
package app.actions;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import activitybase.VideoActivity;

import app.views.CameraFooterConfigView;

import com.tordavan.epsmobile.models.video.Camera;
import com.tordavan.epsmobile.models.video.CameraSdCard;
import com.tordavan.epsmobile.tools.Flavor;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;

import java.util.List;

public  final class CameraAdapter extends HeaderFooterAdapter {
    /**
     * When false, the records button stays hidden whatever the SD card state.
     */
    public final boolean showRecords;
    public final List<Camera> cameras;
    public final VideoActivity activity;
    /**
     * Holds the same instance as activity; this is the one handed to the footer's bindState.
     */
    public final VideoActivity host;

    public CameraAdapter(VideoActivity activity, List<Camera> cameras, boolean showRecords) {
        super(false, true);
        this.activity = activity;
        this.host = activity;
        this.cameras = cameras;
        this.showRecords = showRecords;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int j) {
        CameraViewHolder holder = (CameraViewHolder) holder1;

        // Camera rows index cameras with j directly, with no header offset.
        if (getItemViewType(j) == 3) {
            ((CameraFooterConfigView) holder.itemView).bindState(host);
        } else if (getItemViewType(j) == 1) {
            Camera camera = cameras.get(j);
            holder.labelView.setText(camera.getLabel());
            holder.modelView.setText(camera.getModel());

            // Wi-Fi signal icon by strength
            if (camera.getWifiSignal() == 0) {
                // Strength bands are 0, under 25, under 50, under 75, then 75 and up. A signal of
                // 60 picks the fourth icon, and a negative value falls in the under-25 band.
                holder.signalView.setImageResource(2131231327);
            } else if (camera.getWifiSignal() < 25) {
                holder.signalView.setImageResource(2131231328);
            } else if (camera.getWifiSignal() < 50) {
                holder.signalView.setImageResource(2131231329);
            } else if (camera.getWifiSignal() < 75) {
                holder.signalView.setImageResource(2131231330);
            } else {
                holder.signalView.setImageResource(2131231331);
            }

            // A wired camera replaces whichever signal icon was just chosen.
            if (camera.getWifiStatus() != null) {
                if (camera.getWifiStatus() == Camera.WifiStatus.WIRED) {
                    holder.signalView.setImageResource(2131231354);
                }
            }

            // hasSdCard is checked first, so getCameraSdCard is only read for cameras that have a
            // card. All four conditions must hold for the button to show.
            boolean difRecord = showRecords
                    && camera.hasSdCard()
                    && camera.getCameraSdCard().isCorrecltyFormated()
                    && camera.getCameraSdCard().getSdCardState() != CameraSdCard.SdCardState.DISABLED_SDCARD_TOO_SMALL;
            holder.recordsButton.setVisibility(difRecord ? View.VISIBLE : View.GONE);
            // New listeners are attached on each bind. They keep the holder and read its adapter
            // position at click time, so a recycled row acts on the camera it currently shows.
            holder.recordsButton.setOnClickListener(new CameraRecordsClickListener(this, holder));

            holder.itemView.setOnClickListener(new CameraConfigClickListener(this, holder));
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 3) {
            CameraFooterConfigView footer = new CameraFooterConfigView(activity);
            // The footer is built in code rather than inflated, so onFinishInflate is called by
            // hand to run its setup.
            footer.onFinishInflate();
            holder = new CameraViewHolder(footer, viewType);
        } else if (viewType == 1) {
            holder = new CameraViewHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.item_conf_camera, viewGroup, false), viewType);
        } else {
            // Any other view type gets a bare View, and its holder fields stay null.
            holder = new CameraViewHolder(new View(activity), viewType);
        }
        return holder;
    }

    @Override
    public int getDataItemCount() {
        return cameras.size();
    }


    public final class CameraViewHolder extends RecyclerView.ViewHolder {
        public ImageView signalView;
        public TextView labelView;
        public TextView modelView;
        public MaterialButton recordsButton;

        public CameraViewHolder(View itemView, int viewType) {
            super(itemView);
            // Only camera rows look up child views, so the four fields are null in footer and
            // placeholder holders.
            if (viewType == 1) {
                signalView = (ImageView) itemView.findViewById(R.id.camera_image);
                labelView = (TextView) itemView.findViewById(R.id.camera_label);
                modelView = (TextView) itemView.findViewById(R.id.camera_sub_label);
                recordsButton = (MaterialButton) itemView.findViewById(R.id.camera_records_button);
                // For the SEPSAD flavor the signal icon is tinted red; the tint also covers the
                // wired icon set later in bind.
                if (Flavor.bySlub("p24") == Flavor.SEPSAD) {
                    ImageViewCompat.setImageTintList(signalView, ColorStateList.valueOf(CameraAdapter.this.activity.getResources()
                            .getColor(R.color.sepsad_red)));
                }
            }
        }
    }

}
