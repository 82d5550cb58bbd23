/*
 * Lists temperature devices in a RecyclerView under a header row. The user can activate devices up
 * to maxActive and can mark activated ones as favorites up to maxFavorites. Row clicks go to
 * DeviceToggleClickListener and star clicks to FavoriteClickListener; both change the shared
 * Device objects in devices and then ask this adapter to redraw. Each bind recounts active and
 * favorite devices, so the limits follow the current state. The header shows the active count out
 * of the total, and its validate button uses ProtectionToggleClickListener, which reaches the host
 * through listener.
 */
package app.actions;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.contracts.TemperatureHost;

import com.tordavan.epsmobile.core.utils.extensions.ContextExtensionsKt;
import com.tordavan.epsmobile.features.common.data.model.DeviceType;
import com.tordavan.epsmobile.models.global.Device;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;

import java.util.Iterator;
import java.util.List;

public final class TemperatureSensorAdapter extends HeaderFooterAdapter {
    public final Context context;
    /**
     * If the constructor's string does not parse, this falls back to the device count at
     * construction time.
     */
    public final int maxActive;
    /**
     * If the string does not parse, this becomes Integer.MAX_VALUE, which removes the favorites
     * limit.
     */
    public final int maxFavorites;
    public final List<Device> devices;
    public final TemperatureHost listener;
    /**
     * Theme colorAccent, used to tint the stars of favorite devices.
     */
    public final int accentColor;

    /**
     * Only the views for the holder's own type are looked up, and the rest stay null. Type 2 (the
     * placeholder FrameLayout) sets none of them, so binding must follow the same type.
     */
    public final class SensorViewHolder extends RecyclerView.ViewHolder {
        public View clickableLayout;
        public View deviceMask;
        public View headerDescription;
        public TextView headerTitle;
        public ImageView favoriteIcon;
        public TextView labelText;
        public CheckBox stateCheckbox;
        public TextView typeText;
        public MaterialButton validateButton;

        public SensorViewHolder(View view, int viewType) {
            super(view);
            if (viewType == 0) {
                this.headerTitle = (TextView) view.findViewById(R.id.temp_sensors_header);
                this.headerDescription = view.findViewById(R.id.temp_sensor_header_desc);
                this.validateButton = (MaterialButton) view.findViewById(R.id.temp_sensor_validate_button);
            } else if (viewType == 1) {
                this.stateCheckbox = (CheckBox) view.findViewById(R.id.temperature_state_checkbox);
                this.clickableLayout = view.findViewById(R.id.clickable_layout);
                this.labelText = (TextView) view.findViewById(R.id.temperature_label_text_view);
                this.typeText = (TextView) view.findViewById(R.id.temperature_type_text_view);
                this.favoriteIcon = (ImageView) view.findViewById(R.id.temperature_favorite_star);
                this.deviceMask = view.findViewById(R.id.device_mask);
            }
        }
    }

    public TemperatureSensorAdapter(Context context, List<Device> devices, String maxActive, String maxFavorite, TemperatureHost listener) {
        // A header and no footer, so data rows start at position 1. An empty list shows the header
        // followed by the placeholder.
        super(true, false);
        int favoriteLimit;
        this.context = context;
        this.devices = devices;
        this.listener = listener;
        try {
            favoriteLimit = Integer.parseInt(maxFavorite);
        } catch (NumberFormatException e) {
            favoriteLimit = Integer.MAX_VALUE;
        }
        this.maxFavorites = favoriteLimit;
        this.accentColor = ContextExtensionsKt.resolveAttributeData(context, android.R.attr.colorAccent, new TypedValue(), true);
        int activeLimit;
        try {
            activeLimit = Integer.parseInt(maxActive);
        } catch (NumberFormatException e2) {
            activeLimit = this.devices.size();
        }
        this.maxActive = activeLimit;
    }

    @Override // app.actions.HeaderFooterAdapter
    public final int getDataItemCount() {
        return this.devices.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SensorViewHolder viewHolder = (SensorViewHolder) holder;
        int itemViewType = getItemViewType(position);
        if (itemViewType != 0) {
            if (itemViewType != 1) {
                return;
            }
            // Shifted by one because the header is at position 0.
            Device device = this.devices.get(position - 1);
            viewHolder.labelText.setText(device.getLabel());
            viewHolder.typeText.setText(device.getType().toLabel());
            viewHolder.stateCheckbox.setChecked(device.isActivated());
            // Each bind starts masked and unclickable, because views are recycled. The branch
            // below unmasks only the rows the user may toggle.
            viewHolder.deviceMask.setVisibility(0);
            viewHolder.clickableLayout.setOnClickListener(null);
            // A row can be toggled while the active limit is not reached, or when the device is
            // already active, except that an active TEMPERATURE device stays masked. Example: with
            // maxActive 2 and 2 active devices, inactive rows are masked, active rows of other
            // types can be toggled off, and active TEMPERATURE rows stay masked.
            if (countActive() < this.maxActive || viewHolder.stateCheckbox.isChecked()) {
                if (device.getType() != DeviceType.TEMPERATURE || !viewHolder.stateCheckbox.isChecked()) {
                    viewHolder.deviceMask.setVisibility(8);
                    viewHolder.clickableLayout.setOnClickListener(new DeviceToggleClickListener(this, device, viewHolder));
                }
            } else {
                viewHolder.deviceMask.setVisibility(0);
                viewHolder.clickableLayout.setOnClickListener(null);
            }
            viewHolder.favoriteIcon.setVisibility(0);
            // Inactive devices get a grey outline star with no click listener, so they cannot be
            // made favorites.
            if (device.getDeviceStatus() == Device.DeviceStatus.NOT_ACTIVATED) {
                viewHolder.favoriteIcon.setImageResource(R.drawable.ic_star_outline);
                viewHolder.favoriteIcon.setColorFilter(this.context.getResources().getColor(R.color.grey_blue_light));
                viewHolder.favoriteIcon.setOnClickListener(null);
                return;
            }
            // Favorites are counted across the whole list, whatever each device's status.
            int num = 0;
            for (Device item : this.devices) {
                num += item.isFavorite() ? 1 : 0;
            }
            // Example: with maxFavorites 3 and 3 favorites, isFlag is true, so non-favorite stars
            // turn grey_blue_light and their clicks open the limit dialog. Below the limit they
            // are grey_dark and can be toggled.
            boolean isFlag = num >= this.maxFavorites;
            viewHolder.favoriteIcon.setImageResource(device.isFavorite() ? R.drawable.ic_star : R.drawable.ic_star_outline);
            if (device.isFavorite()) {
                viewHolder.favoriteIcon.setColorFilter(this.accentColor);
            } else {
                viewHolder.favoriteIcon.setColorFilter(this.context.getResources().getColor(isFlag ? R.color.grey_blue_light : R.color.grey_dark));
            }
            viewHolder.favoriteIcon.setOnClickListener(new FavoriteClickListener(this, device, isFlag, viewHolder));
            return;
        }
        // Header title formatted with the active count and the total, for example 2 and 5.
        viewHolder.headerTitle.setText(this.context.getString(R.string.ihm_temp_detecteur_actif, Integer.valueOf(countActive()), Integer.valueOf(this.devices.size())));
        // The description is hidden as soon as any device is both a favorite and active.
        // Otherwise, including for an empty list, it is shown.
        Iterator<Device> iterator = this.devices.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                viewHolder.headerDescription.setVisibility(0);
                break;
            } else {
                Device candidate = iterator.next();
                if (candidate.isFavorite() && candidate.isActivated()) {
                    viewHolder.headerDescription.setVisibility(8);
                    break;
                }
            }
        }
        viewHolder.validateButton.setOnClickListener(new ProtectionToggleClickListener(this));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layerId;
        if (viewType == 0) {
            layerId = R.layout.item_conf_temperature_header;
        } else if (viewType == 1) {
            layerId = R.layout.item_conf_temperature;
        } else {
            // Any other type, such as the placeholder (2), gets an empty FrameLayout with no views
            // looked up.
            FrameLayout layout = new FrameLayout(this.context);
            return new SensorViewHolder(layout, viewType);
        }
        View contentView = LayoutInflater.from(this.context).inflate(layerId, parent, false);
        return new SensorViewHolder(contentView, viewType);
    }

    /**
     * Scans the whole list each time it is called. onBindViewHolder calls it on every data-row and
     * header bind, so the counts never go stale.
     */
    public final int countActive() {
        int number = 0;
        for (Device item : this.devices) {
            number += item.isActivated() ? 1 : 0;
        }
        return number;
    }
}
