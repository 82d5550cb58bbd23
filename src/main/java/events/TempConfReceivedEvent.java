package events;

import java.util.List;
import com.tordavan.epsmobile.models.global.Device;

/**
 * Otto event: The temperature devices; error when the call failed.
 */
public final class TempConfReceivedEvent {
    public final List<Device> devices;
    public final boolean error;

    public TempConfReceivedEvent(List<Device> devices) {
        this.devices = devices;
        this.error = false;
    }

    public TempConfReceivedEvent() {
        this.devices = null;
        this.error = true;
    }
}
