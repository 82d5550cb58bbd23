/*
 * Flips a device between ACTIVATED and NOT_ACTIVATED when its row in TemperatureSensorAdapter is
 * clicked, then asks the adapter to redraw that row and the header.
 */
package app.actions;

import android.view.View;

import com.tordavan.epsmobile.models.global.Device;

public final class DeviceToggleClickListener implements View.OnClickListener {
    public final TemperatureSensorAdapter outer;
    public final Device device;
    public final TemperatureSensorAdapter.SensorViewHolder holder;

    public DeviceToggleClickListener(TemperatureSensorAdapter outer, Device device, TemperatureSensorAdapter.SensorViewHolder holder) {
        this.outer = outer;
        this.device = device;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Device.DeviceStatus deviceStatus;
        if (this.device.isActivated()) {
            deviceStatus = Device.DeviceStatus.NOT_ACTIVATED;
        } else {
            deviceStatus = Device.DeviceStatus.ACTIVATED;
        }
        this.device.setDeviceStatus(deviceStatus);
        // The clicked row is redrawn for its new checkbox state. Position 0 is the header, whose
        // title counts the active devices.
        this.outer.notifyItemChanged(this.holder.getAdapterPosition());
        this.outer.notifyItemChanged(0);
    }
}
